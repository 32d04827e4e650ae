/*
 * Wraps a Go-side record of a group request list entry and reaches its sixteen fields through
 * native getters and setters keyed by the refnum handle. Like the other proxies here, a
 * constructor either adopts a given handle or allocates one through __New, then registers the
 * wrapper with Seq. Values are never copied into Java, so equals, hashCode and toString each read
 * the live Go state on every call. The native key method is the only member beyond the field
 * accessors and the object contract.
 */
package alveria;

import go.Seq;

public final class GroupReqListInfo implements Seq.Proxy {
    static { Alveria.touch(); }
    
    /**
     * Final handle of the Go value that every native accessor reads and writes. It is excluded
     * from equals and hashCode.
     */
    public final int refnum;
    
    /**
     * Raises the Go-side reference count for this handle before returning it, so a holder of the
     * bare number keeps the Go value alive.
     */
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Wraps a handle that already exists and has Seq track this wrapper for it; no new Go value is
     * created.
     */
    public GroupReqListInfo(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Creates the Go value through __New before tracking, so the tracked handle is always the new
     * one.
     */
    public GroupReqListInfo() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    public static native int __New();
    
    /**
     * Native accessors cross into Go on every call and hold nothing in Java. String getters may
     * yield null, which the methods below handle.
     */
    public final native String getID();
    public final native void setID(String v);
    
    public final native String getGroupID();
    public final native void setGroupID(String v);
    
    public final native String getFromUserID();
    public final native void setFromUserID(String v);
    
    public final native String getToUserID();
    public final native void setToUserID(String v);
    
    /**
     * Flag is an int, like Type, HandleStatus and HandleResult, and each is compared by exact
     * value in equals.
     */
    public final native int getFlag();
    public final native void setFlag(int v);
    
    public final native String getRequestMsg();
    public final native void setRequestMsg(String v);
    
    public final native String getHandledMsg();
    public final native void setHandledMsg(String v);
    
    public final native long getAddTime();
    public final native void setAddTime(long v);
    
    public final native String getFromUserNickname();
    public final native void setFromUserNickname(String v);
    
    public final native String getToUserNickname();
    public final native void setToUserNickname(String v);
    
    public final native String getFromUserFaceUrl();
    public final native void setFromUserFaceUrl(String v);
    
    public final native String getToUserFaceUrl();
    public final native void setToUserFaceUrl(String v);
    
    public final native String getHandledUser();
    public final native void setHandledUser(String v);
    
    public final native int getType();
    public final native void setType(int v);
    
    public final native int getHandleStatus();
    public final native void setHandleStatus(int v);
    
    public final native int getHandleResult();
    public final native void setHandleResult(int v);
    
    /**
     * Native and not final. Its result takes no part in equals, hashCode or toString, which work
     * from the individual fields.
     */
    public native String key();
    /**
     * Checks all sixteen fields in declaration order and stops at the first difference. Handles
     * are ignored, so two separate Go values with the same contents compare equal.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof GroupReqListInfo)) {
            return false;
        }
        GroupReqListInfo that = (GroupReqListInfo)o;
        java.lang.String thisID = getID();
        java.lang.String thatID = that.getID();
        // A null field equals only null. For example, null against "x" returns false, while null
        // against null moves on to the next field.
        if (thisID == null) {
            if (thatID != null) {
                return false;
            }
        } else if (!thisID.equals(thatID)) {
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
        java.lang.String thisToUserID = getToUserID();
        java.lang.String thatToUserID = that.getToUserID();
        if (thisToUserID == null) {
            if (thatToUserID != null) {
                return false;
            }
        } else if (!thisToUserID.equals(thatToUserID)) {
            return false;
        }
        {
            // Flag is widened to long before comparing; every int fits, so this is the same as
            // comparing the ints directly.
            long thisFlag = getFlag();
            long thatFlag = that.getFlag();
            if (thisFlag != thatFlag) {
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
            long thisAddTime = getAddTime();
            long thatAddTime = that.getAddTime();
            if (thisAddTime != thatAddTime) {
                return false;
            }
        }
        java.lang.String thisFromUserNickname = getFromUserNickname();
        java.lang.String thatFromUserNickname = that.getFromUserNickname();
        if (thisFromUserNickname == null) {
            if (thatFromUserNickname != null) {
                return false;
            }
        } else if (!thisFromUserNickname.equals(thatFromUserNickname)) {
            return false;
        }
        java.lang.String thisToUserNickname = getToUserNickname();
        java.lang.String thatToUserNickname = that.getToUserNickname();
        if (thisToUserNickname == null) {
            if (thatToUserNickname != null) {
                return false;
            }
        } else if (!thisToUserNickname.equals(thatToUserNickname)) {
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
        java.lang.String thisToUserFaceUrl = getToUserFaceUrl();
        java.lang.String thatToUserFaceUrl = that.getToUserFaceUrl();
        if (thisToUserFaceUrl == null) {
            if (thatToUserFaceUrl != null) {
                return false;
            }
        } else if (!thisToUserFaceUrl.equals(thatToUserFaceUrl)) {
            return false;
        }
        // HandledUser is compared with the same null-aware rule as the other strings.
        java.lang.String thisHandledUser = getHandledUser();
        java.lang.String thatHandledUser = that.getHandledUser();
        if (thisHandledUser == null) {
            if (thatHandledUser != null) {
                return false;
            }
        } else if (!thisHandledUser.equals(thatHandledUser)) {
            return false;
        }
        {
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
        // Only reached when every field, strings and numbers, matched.
        return true;
    }
    
    @Override public int hashCode() {
        // Hashes exactly the fields equals compares, keeping the two consistent. Because the hash
        // reads live Go values, changing any field through a setter changes the hash, so do not
        // mutate an instance while it is a key in a hash-based collection.
        return java.util.Arrays.hashCode(new Object[] {getID(), getGroupID(), getFromUserID(), getToUserID(), getFlag(), getRequestMsg(), getHandledMsg(), getAddTime(), getFromUserNickname(), getToUserNickname(), getFromUserFaceUrl(), getToUserFaceUrl(), getHandledUser(), getType(), getHandleStatus(), getHandleResult()});
    }
    
    /**
     * Prints each field as Name:value followed by a comma, in declaration order; a null string
     * appears as "null".
     */
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("GroupReqListInfo").append("{");
        b.append("ID:").append(getID()).append(",");
        b.append("GroupID:").append(getGroupID()).append(",");
        b.append("FromUserID:").append(getFromUserID()).append(",");
        b.append("ToUserID:").append(getToUserID()).append(",");
        b.append("Flag:").append(getFlag()).append(",");
        b.append("RequestMsg:").append(getRequestMsg()).append(",");
        b.append("HandledMsg:").append(getHandledMsg()).append(",");
        b.append("AddTime:").append(getAddTime()).append(",");
        b.append("FromUserNickname:").append(getFromUserNickname()).append(",");
        b.append("ToUserNickname:").append(getToUserNickname()).append(",");
        b.append("FromUserFaceUrl:").append(getFromUserFaceUrl()).append(",");
        b.append("ToUserFaceUrl:").append(getToUserFaceUrl()).append(",");
        b.append("HandledUser:").append(getHandledUser()).append(",");
        b.append("Type:").append(getType()).append(",");
        b.append("HandleStatus:").append(getHandleStatus()).append(",");
        b.append("HandleResult:").append(getHandleResult()).append(",");
        return b.append("}").toString();
    }
}
