/*
 * Proxies a Go receipt record made of a user ID string, a long read time and three int codes.
 * Native accessors keyed by the refnum handle read and write each field. equals and hashCode cover
 * all five fields and read them from Go on every call, so a setter can change both results.
 */
package alveria;

import go.Seq;

public final class MessageReceipt implements Seq.Proxy {
    static { Alveria.touch(); }
    
    /**
     * Final Go handle used by every accessor; it is left out of equality and hashing.
     */
    public final int refnum;
    
    /**
     * Counts another Go reference for the handle before handing it out.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Tracks an existing handle without allocating a new Go value.
     */
    public MessageReceipt(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates a new Go value through __New and tracks it.
     */
    public MessageReceipt() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public static native int __New();
    
    public final native String getUserID();
    public final native void setUserID(String v);
    
    public final native long getReadTime();
    public final native void setReadTime(long v);
    
    public final native int getMsgFrom();
    public final native void setMsgFrom(int v);
    
    public final native int getContentType();
    public final native void setContentType(int v);
    
    public final native int getSessionType();
    public final native void setSessionType(int v);
    
    /**
     * Checks UserID with null equal only to null, then ReadTime, MsgFrom, ContentType and
     * SessionType by exact value, returning false at the first difference.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof MessageReceipt)) {
            return false;
        }
        MessageReceipt that = (MessageReceipt)o;
        java.lang.String thisUserID = getUserID();
        java.lang.String thatUserID = that.getUserID();
        if (thisUserID == null) {
            if (thatUserID != null) {
                return false;
            }
        } else if (!thisUserID.equals(thatUserID)) {
            return false;
        }
        {
            long thisReadTime = getReadTime();
            long thatReadTime = that.getReadTime();
            if (thisReadTime != thatReadTime) {
                return false;
            }
        }
        {
            // The int codes are widened to long; no int value is lost, so the test matches plain
            // int equality.
            long thisMsgFrom = getMsgFrom();
            long thatMsgFrom = that.getMsgFrom();
            if (thisMsgFrom != thatMsgFrom) {
                return false;
            }
        }
        {
            long thisContentType = getContentType();
            long thatContentType = that.getContentType();
            if (thisContentType != thatContentType) {
                return false;
            }
        }
        {
            long thisSessionType = getSessionType();
            long thatSessionType = that.getSessionType();
            if (thisSessionType != thatSessionType) {
                return false;
            }
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Hashes the same five fields equals checks, in the same order, keeping equal receipts'
        // hashes equal.
        return java.util.Arrays.hashCode(new Object[] {getUserID(), getReadTime(), getMsgFrom(), getContentType(), getSessionType()});
    }
    
    /**
     * Prints each field as Name:value followed by a comma, closing with ",}"; a null UserID shows
     * as "null".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MessageReceipt").append("{");
        b.append("UserID:").append(getUserID()).append(",");
        b.append("ReadTime:").append(getReadTime()).append(",");
        b.append("MsgFrom:").append(getMsgFrom()).append(",");
        b.append("ContentType:").append(getContentType()).append(",");
        b.append("SessionType:").append(getSessionType()).append(",");
        return b.append("}").toString();
    }
}
