/*
 * Represents the server's reply to a message sent over a socket: error code, error message and
 * request identifier, stored in a native object named by refnum. Accessors cross into native code,
 * and equals, hashCode and toString are built from those three getters.
 */
package alveria;

import go.Seq;

// SendMsgRespFromServer socket发送消息服务器返回
public final class SendMsgRespFromServer implements Seq.Proxy {
    static {
        alveria.Alveria.touch();
    }

    public final int refnum;

    @Override public final int incRefnum() {
        go.Seq.incGoRef(refnum, this);
        return refnum;
    }

    public SendMsgRespFromServer(int refnum) { this.refnum = refnum; go.Seq.trackGoRef(refnum, this); }

    /**
     * Creates a new native value and returns its handle; the no-argument constructor feeds it to
     * the refnum constructor.
     */
    public static native int __New();
    
    public SendMsgRespFromServer() { this(__New()); }
    
    public final native long getErrCode();
    public final native void setErrCode(long p0);
    public final native String getErrMsg();
    public final native void setErrMsg(String p0);
    public final native long getReqIdentifier();
    public final native void setReqIdentifier(long p0);
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof SendMsgRespFromServer)) {
            return false;
        }
        SendMsgRespFromServer that = (SendMsgRespFromServer)o;
        // Fields are compared in order and the first mismatch returns false, so later native
        // getters are not called.
        if (getErrCode() != that.getErrCode())
            return false;
        if (getErrMsg() == null) {
            if (that.getErrMsg() != null) {
                return false;
            }
        } else if (!getErrMsg().equals(that.getErrMsg())) {
            return false;
        }
        if (getReqIdentifier() != that.getReqIdentifier())
            return false;
        return true;
    }

    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] { getErrCode(), getErrMsg(), getReqIdentifier() });
    }

    @Override public String toString() {
        // For code 0, message ok and identifier 7 this yields
        // SendMsgRespFromServer{ErrCode:0,ErrMsg:ok,ReqIdentifier:7,}.
        StringBuilder b = new StringBuilder();
        b.append("SendMsgRespFromServer").append("{");
        b.append("ErrCode:").append(getErrCode()).append(",");
        b.append("ErrMsg:").append(getErrMsg()).append(",");
        b.append("ReqIdentifier:").append(getReqIdentifier()).append(",");
        return b.append("}").toString();
    }
}
