/*
 * Wraps a natively held pull-by-seq response so Java code can read and set its min and max seq,
 * its unrecognized bytes and its size cache through native accessors, and can reset, size, marshal
 * or unmarshal it. Each instance is only a handle: refnum names the native object, and the
 * constructors register that handle with go.Seq so the native value stays reachable while the
 * proxy lives.
 */
package alveria;

import go.Seq;

// PullMessageBySeqListResp 通过seq拉取消息响应
public final class PullMessageBySeqListResp implements Seq.Proxy {
    static {
        alveria.Alveria.touch();
    }

    /**
     * Handle of the native object; every native method below acts on the object it names.
     */
    public final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Registers this proxy against refnum with go.Seq; the no-argument constructor passes the
     * refnum that __New returns.
     */
    public PullMessageBySeqListResp(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public static native int __New();
    
    public PullMessageBySeqListResp() { this(__New()); }
    
    public native void reset();
    public native String string();
    public native void protoMessage();
    public native byte[] xxX_Marshal(byte[] p0, boolean p1) throws Exception;
    public native void xxX_Unmarshal(byte[] p0) throws Exception;
    public native void xxX_DiscardUnknown();
    public native long xxX_Size();
    public final native long getMinSeq();
    public final native void setMinSeq(long p0);
    public final native long getMaxSeq();
    public final native void setMaxSeq(long p0);
    public final native byte[] getXXX_unrecognized();
    public final native void setXXX_unrecognized(byte[] p0);
    public final native int getXXX_sizecache();
    public final native void setXXX_sizecache(int p0);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PullMessageBySeqListResp)) {
            return false;
        }
        PullMessageBySeqListResp that = (PullMessageBySeqListResp)o;
        if (getMaxSeq() != that.getMaxSeq())
            return false;
        if (getMinSeq() != that.getMinSeq())
            return false;
        // Null arrays are equal only to null; otherwise Arrays.equals compares contents, so two
        // distinct arrays holding the same bytes match.
        if (getXXX_unrecognized() == null) {
            if (that.getXXX_unrecognized() != null) {
                return false;
            }
        } else if (!java.util.Arrays.equals(getXXX_unrecognized(), that.getXXX_unrecognized())) {
            return false;
        }
        if (getXXX_sizecache() != that.getXXX_sizecache())
            return false;
        return true;
    }

    @Override public int hashCode() {
        // deepHashCode hashes the byte array by content, matching the content comparison in
        // equals; the longs and the int are boxed first.
        return java.util.Arrays.deepHashCode(new Object[] { getMaxSeq(), getMinSeq(), getXXX_unrecognized(), getXXX_sizecache() });
    }

    @Override public String toString() {
        return string();
    }
}
