/*
 * Proxy for a native value with no exposed fields: it only holds refnum, registers it with go.Seq
 * and can create a new value through __New.
 */
package alveria;

import go.Seq;

public final class SliceMock implements Seq.Proxy {
    static {
        alveria.Alveria.touch();
    }

    public final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public SliceMock(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public static native int __New();
    
    public SliceMock() { this(__New()); }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SliceMock)) {
            return false;
        }
        SliceMock that = (SliceMock)o;
        // With no fields to compare, any two SliceMock instances are equal.
        return true;
    }

    @Override public int hashCode() {
        // Arrays.hashCode of an empty array is 1, so every instance hashes to 1, consistent with
        // equals.
        return java.util.Arrays.hashCode(new Object[] {  });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("SliceMock").append("{");
        return b.append("}").toString();
    }
}
