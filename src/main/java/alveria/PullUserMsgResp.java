/*
 * Carries a pull-messages reply (error code, error message, request identifier and a message
 * increment) inside a native object named by refnum. Java reads and writes each field only through
 * native calls, and equals, hashCode and toString compare, hash and print those four values.
 */
package alveria;

import go.Seq;

// PullUserMsgResp 拉取消息返回
public final class PullUserMsgResp implements Seq.Proxy {
    static {
        alveria.Alveria.touch();
    }

    public final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public PullUserMsgResp(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    public static native int __New();
    
    public PullUserMsgResp() { this(__New()); }
    
    public final native long getErrCode();
    public final native void setErrCode(long p0);
    public final native String getErrMsg();
    public final native void setErrMsg(String p0);
    public final native long getReqIdentifier();
    public final native void setReqIdentifier(long p0);
    public final native long getMsgIncr();
    public final native void setMsgIncr(long p0);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof PullUserMsgResp)) {
            return false;
        }
        PullUserMsgResp that = (PullUserMsgResp)o;
        if (getErrCode() != that.getErrCode())
            return false;
        // A null message equals only a null message; otherwise String.equals compares the text.
        if (getErrMsg() == null) {
            if (that.getErrMsg() != null) {
                return false;
            }
        } else if (!getErrMsg().equals(that.getErrMsg())) {
            return false;
        }
        if (getReqIdentifier() != that.getReqIdentifier())
            return false;
        if (getMsgIncr() != that.getMsgIncr())
            return false;
        return true;
    }

    @Override public int hashCode() {
        // The three longs are boxed before Arrays.hashCode combines them with the message in field
        // order.
        return java.util.Arrays.hashCode(new Object[] { getErrCode(), getErrMsg(), getReqIdentifier(), getMsgIncr() });
    }

    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("PullUserMsgResp").append("{");
        b.append("ErrCode:").append(getErrCode()).append(",");
        b.append("ErrMsg:").append(getErrMsg()).append(",");
        b.append("ReqIdentifier:").append(getReqIdentifier()).append(",");
        b.append("MsgIncr:").append(getMsgIncr()).append(",");
        return b.append("}").toString();
    }
}
