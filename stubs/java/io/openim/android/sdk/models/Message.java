// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: one chat message. sendTime and createTime are in nanoseconds;
// seq orders the messages of the shared store (ImStore); contentType codes: 101 text, 103 voice,
// 109 location, 110 custom.
package io.openim.android.sdk.models;

public class Message {
    public String clientMsgID;
    public String serverMsgID;
    public long createTime;
    public long sendTime;
    public int sessionType;
    public String sendID = "";
    public String recvID = "";
    public int msgFrom = 100;
    public int contentType;
    public int platformID = 2;
    public String senderNickname = "";
    public String senderFaceUrl = "";
    public String groupID = "";
    public String content = "";
    public long seq;
    public boolean isRead;
    /** 1 sending, 2 sent, 3 failed. */
    public int status = 1;
    public SoundElem soundElem;
    public LocationElem locationElem;
    public CustomElem customElem;
}
