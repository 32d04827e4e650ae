/*
 * Holds a pull-messages request (user ID, group ID, start message and count) as a native object
 * reached through refnum, with every field read and written by a native getter or setter. The
 * constructors register the handle with go.Seq. equals, hashCode and toString are built from the
 * same four getters, so each of them makes one native call per field.
 */
package alveria;

import go.Seq;

// PullMsgReq 拉取消息请求
public final class PullMsgReq implements Seq.Proxy {
    static {
        // Calling a static method of alveria.Alveria forces that class to initialize before this
        // class is used.
        alveria.Alveria.touch();
    }

    public final int refnum;

    /**
     * Adds a go.Seq reference for this proxy and returns the same refnum, so callers can hand the
     * handle on.
     */
    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public PullMsgReq(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public static native int __New();
    
    public PullMsgReq() { this(__New()); }
    
    public final native String getUserID();
    public final native void setUserID(String p0);
    public final native String getGroupID();
    public final native void setGroupID(String p0);
    public final native MsgStruct getStartMsg();
    public final native void setStartMsg(MsgStruct p0);
    public final native long getCount();
    public final native void setCount(long p0);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PullMsgReq)) {
            return false;
        }
        PullMsgReq that = (PullMsgReq)o;
        if (getUserID() == null) {
            if (that.getUserID() != null) {
                return false;
            }
        } else if (!getUserID().equals(that.getUserID())) {
            return false;
        }
        if (getGroupID() == null) {
            if (that.getGroupID() != null) {
                return false;
            }
        } else if (!getGroupID().equals(that.getGroupID())) {
            return false;
        }
        // The start message is compared with MsgStruct's own equals, so its notion of equality
        // decides this field.
        if (getStartMsg() == null) {
            if (that.getStartMsg() != null) {
                return false;
            }
        } else if (!getStartMsg().equals(that.getStartMsg())) {
            return false;
        }
        if (getCount() != that.getCount())
            return false;
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] { getUserID(), getGroupID(), getStartMsg(), getCount() });
    }

    @Override public String toString() {
        // Builds text such as PullMsgReq{UserID:u1,GroupID:g1,StartMsg:null,Count:20,}, with a
        // comma left after the last field.
        StringBuilder b = new StringBuilder();
        b.append("PullMsgReq").append("{");
        b.append("UserID:").append(getUserID()).append(",");
        b.append("GroupID:").append(getGroupID()).append(",");
        b.append("StartMsg:").append(getStartMsg()).append(",");
        b.append("Count:").append(getCount()).append(",");
        return b.append("}").toString();
    }
}
