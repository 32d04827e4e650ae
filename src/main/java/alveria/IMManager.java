/*
 * Proxies a Go value whose only exposed field is a long LoginState, accessed natively through the
 * refnum handle. Construction, Seq tracking, equality, hashing and printing all follow the pattern
 * of the other proxies, applied to that single field.
 */
package alveria;

import go.Seq;

public final class IMManager implements Seq.Proxy {
    static { Alveria.touch(); }
    
    /**
     * Final Go handle; equality ignores it.
     */
    public final int refnum;
    
    /**
     * Adds a Go reference before returning the handle.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps an existing handle and tracks it with Seq.
     */
    public IMManager(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates a new Go value, then tracks its handle.
     */
    public IMManager() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public static native int __New();
    
    public final native long getLoginState();
    public final native void setLoginState(long v);
    
    /**
     * Two managers are equal exactly when their LoginState values are the same number.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof IMManager)) {
            return false;
        }
        IMManager that = (IMManager)o;
        {
            long thisLoginState = getLoginState();
            long thatLoginState = that.getLoginState();
            if (thisLoginState != thatLoginState) {
                return false;
            }
        }
        return true;
    }
    
    @Override public int hashCode() {
        // For a single boxed Long this is 31 plus Long.hashCode. For example, LoginState 5 gives
        // 31 + 5 = 36.
        return java.util.Arrays.hashCode(new Object[] {getLoginState()});
    }
    
    /**
     * LoginState 5 prints as "IMManager{LoginState:5,}".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("IMManager").append("{");
        b.append("LoginState:").append(getLoginState()).append(",");
        return b.append("}").toString();
    }
}
