/*
 * Proxies a Go value holding one string, Info, through native accessors keyed by the refnum
 * handle. Equality, hashing and printing all read that string live from Go.
 */
package alveria;

import go.Seq;

public final class LogInfo implements Seq.Proxy {
    static { Alveria.touch(); }
    
    /**
     * Final handle of the Go value behind getInfo and setInfo.
     */
    public final int refnum;
    
    /**
     * Registers one more Go reference before the handle is returned.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts a given handle and tracks it with Seq.
     */
    public LogInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates a fresh Go value and tracks it.
     */
    public LogInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public static native int __New();
    
    public final native String getInfo();
    public final native void setInfo(String v);
    
    /**
     * Equal when both Info values are null or both are equal strings; the handle is not compared.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof LogInfo)) {
            return false;
        }
        LogInfo that = (LogInfo)o;
        java.lang.String thisInfo = getInfo();
        java.lang.String thatInfo = that.getInfo();
        if (thisInfo == null) {
            if (thatInfo != null) {
                return false;
            }
        } else if (!thisInfo.equals(thatInfo)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // A null Info hashes to 31 * 1 + 0 = 31. Otherwise the result is 31 plus the string's
        // hash.
        return java.util.Arrays.hashCode(new Object[] {getInfo()});
    }
    
    /**
     * A null Info prints as "LogInfo{Info:null,}".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("LogInfo").append("{");
        b.append("Info:").append(getInfo()).append(",");
        return b.append("}").toString();
    }
}
