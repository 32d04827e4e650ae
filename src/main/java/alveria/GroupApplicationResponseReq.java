/*
 * Wraps a Go-side record of a reply to a group application and exposes its fields to Java through
 * native getter and setter pairs, all keyed by the refnum handle. A constructor either adopts an
 * existing handle or allocates a new Go value through __New. Either way it registers the proxy
 * with Seq, so the Go reference is held for as long as this wrapper is tracked. No field value is
 * kept in Java, so every accessor reads or writes the current Go state, and so do equals, hashCode
 * and toString. Equality and hashing cover all fifteen fields and ignore the handle itself.
 */
package alveria;

import go.Seq;

public final class GroupApplicationResponseReq implements Seq.Proxy {
    static { Alveria.touch(); }
    
    /**
     * Handle that names the Go value behind this proxy. It is final, so one wrapper stays bound to
     * one Go value for its whole life, and every native accessor acts on the value it names.
     */
    public final int refnum;
    
    /**
     * Seq counts one more Go reference for this handle before the number is handed out, so the Go
     * value stays alive while the receiver of the number still uses it.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts a handle that already exists, for example one passed from Go, and registers this
     * wrapper with Seq instead of allocating a new value.
     */
    public GroupApplicationResponseReq(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Allocates a new Go value first and only then tracks it, so refnum is set before Seq sees
     * this object.
     */
    public GroupApplicationResponseReq() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    /**
     * Returns the reference number of a freshly allocated Go value. The no-argument constructor is
     * its only caller shown.
     */
    public static native int __New();
    
    /**
     * Each native getter crosses into Go on every call and caches nothing, so two reads can differ
     * if a setter runs in between. String getters may return null; equals and hashCode both handle
     * that case.
     */
    public final native String getOperationID();
    public final native void setOperationID(String v);
    
    public final native String getOwnerID();
    public final native void setOwnerID(String v);
    
    public final native String getGroupID();
    public final native void setGroupID(String v);
    
    public final native String getFromUserID();
    public final native void setFromUserID(String v);
    
    public final native String getFromUserNickName();
    public final native void setFromUserNickName(String v);
    
    public final native String getFromUserFaceUrl();
    public final native void setFromUserFaceUrl(String v);
    
    public final native String getToUserID();
    public final native void setToUserID(String v);
    
    public final native String getToUserNickName();
    public final native void setToUserNickName(String v);
    
    public final native String getToUserFaceUrl();
    public final native void setToUserFaceUrl(String v);
    
    /**
     * AddTime is a 64-bit value and is compared exactly. No unit or conversion is applied on the
     * Java side.
     */
    public final native long getAddTime();
    public final native void setAddTime(long v);
    
    public final native String getRequestMsg();
    public final native void setRequestMsg(String v);
    
    public final native String getHandledMsg();
    public final native void setHandledMsg(String v);
    
    public final native int getType();
    public final native void setType(int v);
    
    public final native int getHandleStatus();
    public final native void setHandleStatus(int v);
    
    public final native int getHandleResult();
    public final native void setHandleResult(int v);
    
    /**
     * Compares field by field in declaration order and returns false at the first mismatch, so
     * later getters are not called once a difference is found. The refnum is never compared, so
     * two distinct Go values holding the same fields are equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GroupApplicationResponseReq)) {
            return false;
        }
        GroupApplicationResponseReq that = (GroupApplicationResponseReq)o;
        java.lang.String thisOperationID = getOperationID();
        java.lang.String thatOperationID = that.getOperationID();
        // Null counts as equal only to null. For example, this ID null and that ID "" gives false,
        // both null passes on to the next field, and non-null uses String.equals.
        if (thisOperationID == null) {
            if (thatOperationID != null) {
                return false;
            }
        } else if (!thisOperationID.equals(thatOperationID)) {
            return false;
        }
        java.lang.String thisOwnerID = getOwnerID();
        java.lang.String thatOwnerID = that.getOwnerID();
        if (thisOwnerID == null) {
            if (thatOwnerID != null) {
                return false;
            }
        } else if (!thisOwnerID.equals(thatOwnerID)) {
            return false;
        }
        java.lang.String thisGroupID = getGroupID();
        java.lang.String thatGroupID = that.getGroupID();
        if (thisGroupID == null) {
            if (thatGroupID != null) {
                return false;
            }
        } else if (!thisGroupID.equals(thatGroupID)) {
            return false;
        }
        java.lang.String thisFromUserID = getFromUserID();
        java.lang.String thatFromUserID = that.getFromUserID();
        if (thisFromUserID == null) {
            if (thatFromUserID != null) {
                return false;
            }
        } else if (!thisFromUserID.equals(thatFromUserID)) {
            return false;
        }
        java.lang.String thisFromUserNickName = getFromUserNickName();
        java.lang.String thatFromUserNickName = that.getFromUserNickName();
        if (thisFromUserNickName == null) {
            if (thatFromUserNickName != null) {
                return false;
            }
        } else if (!thisFromUserNickName.equals(thatFromUserNickName)) {
            return false;
        }
        java.lang.String thisFromUserFaceUrl = getFromUserFaceUrl();
        java.lang.String thatFromUserFaceUrl = that.getFromUserFaceUrl();
        if (thisFromUserFaceUrl == null) {
            if (thatFromUserFaceUrl != null) {
                return false;
            }
        } else if (!thisFromUserFaceUrl.equals(thatFromUserFaceUrl)) {
            return false;
        }
        java.lang.String thisToUserID = getToUserID();
        java.lang.String thatToUserID = that.getToUserID();
        if (thisToUserID == null) {
            if (thatToUserID != null) {
                return false;
            }
        } else if (!thisToUserID.equals(thatToUserID)) {
            return false;
        }
        java.lang.String thisToUserNickName = getToUserNickName();
        java.lang.String thatToUserNickName = that.getToUserNickName();
        if (thisToUserNickName == null) {
            if (thatToUserNickName != null) {
                return false;
            }
        } else if (!thisToUserNickName.equals(thatToUserNickName)) {
            return false;
        }
        java.lang.String thisToUserFaceUrl = getToUserFaceUrl();
        java.lang.String thatToUserFaceUrl = that.getToUserFaceUrl();
        if (thisToUserFaceUrl == null) {
            if (thatToUserFaceUrl != null) {
                return false;
            }
        } else if (!thisToUserFaceUrl.equals(thatToUserFaceUrl)) {
            return false;
        }
        {
            // Scalar fields are checked inside their own blocks so the local names stay scoped. A
            // difference in AddTime alone is enough to make the objects unequal.
            long thisAddTime = getAddTime();
            long thatAddTime = that.getAddTime();
            if (thisAddTime != thatAddTime) {
                return false;
            }
        }
        java.lang.String thisRequestMsg = getRequestMsg();
        java.lang.String thatRequestMsg = that.getRequestMsg();
        if (thisRequestMsg == null) {
            if (thatRequestMsg != null) {
                return false;
            }
        } else if (!thisRequestMsg.equals(thatRequestMsg)) {
            return false;
        }
        java.lang.String thisHandledMsg = getHandledMsg();
        java.lang.String thatHandledMsg = that.getHandledMsg();
        if (thisHandledMsg == null) {
            if (thatHandledMsg != null) {
                return false;
            }
        } else if (!thisHandledMsg.equals(thatHandledMsg)) {
            return false;
        }
        {
            // The int is widened to long before comparing. Widening keeps every int value, so the
            // result matches a plain int comparison.
            long thisType = getType();
            long thatType = that.getType();
            if (thisType != thatType) {
                return false;
            }
        }
        {
            long thisHandleStatus = getHandleStatus();
            long thatHandleStatus = that.getHandleStatus();
            if (thisHandleStatus != thatHandleStatus) {
                return false;
            }
        }
        {
            long thisHandleResult = getHandleResult();
            long thatHandleResult = that.getHandleResult();
            if (thisHandleResult != thatHandleResult) {
                return false;
            }
        }
        // Reached only when all fifteen fields matched.
        return true;
    }
    
    @Override public int hashCode() {
        // Hashes the same fields that equals compares, in the same order, so equal objects give
        // equal hashes. The primitives are boxed, and Arrays.hashCode gives a null string 0.
        // Because the values live in Go, a setter call changes the hash, so an instance already
        // stored in a hash-based collection should not be mutated.
        return java.util.Arrays.hashCode(new Object[] {getOperationID(), getOwnerID(), getGroupID(), getFromUserID(), getFromUserNickName(), getFromUserFaceUrl(), getToUserID(), getToUserNickName(), getToUserFaceUrl(), getAddTime(), getRequestMsg(), getHandledMsg(), getType(), getHandleStatus(), getHandleResult()});
    }
    
    /**
     * Builds Name:value pairs in field order, each followed by a comma. A null string prints as
     * "null", for example "OperationID:null,".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GroupApplicationResponseReq").append("{");
        b.append("OperationID:").append(getOperationID()).append(",");
        b.append("OwnerID:").append(getOwnerID()).append(",");
        b.append("GroupID:").append(getGroupID()).append(",");
        b.append("FromUserID:").append(getFromUserID()).append(",");
        b.append("FromUserNickName:").append(getFromUserNickName()).append(",");
        b.append("FromUserFaceUrl:").append(getFromUserFaceUrl()).append(",");
        b.append("ToUserID:").append(getToUserID()).append(",");
        b.append("ToUserNickName:").append(getToUserNickName()).append(",");
        b.append("ToUserFaceUrl:").append(getToUserFaceUrl()).append(",");
        b.append("AddTime:").append(getAddTime()).append(",");
        b.append("RequestMsg:").append(getRequestMsg()).append(",");
        b.append("HandledMsg:").append(getHandledMsg()).append(",");
        b.append("Type:").append(getType()).append(",");
        b.append("HandleStatus:").append(getHandleStatus()).append(",");
        b.append("HandleResult:").append(getHandleResult()).append(",");
        // The closing brace follows the comma of the last field, so the output ends in ",}".
        return b.append("}").toString();
    }
}
