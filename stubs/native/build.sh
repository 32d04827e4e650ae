#!/bin/sh
# Builds the stand-in libmoon-sign (see moon_sign.c) for the host (x86_64 or Arm) with gcc.
# Usage: stubs/native/build.sh [output-dir]   (default: target/native). Needs JAVA_HOME or javac on PATH.
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
OUT=${1:-target/native}
if [ -z "$JAVA_HOME" ]; then JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(which javac)")")"); fi
mkdir -p "$OUT"
${CC:-gcc} -O2 -shared -fPIC -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$OUT/libmoon-sign.so" "$HERE/moon_sign.c"
echo "built $OUT/libmoon-sign.so"
