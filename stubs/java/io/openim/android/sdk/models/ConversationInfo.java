// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: one row of a user's conversation list (conversationID
// "single_" + peer userID; latestMsg is the JSON of the newest Message).
package io.openim.android.sdk.models;

public class ConversationInfo {
    public String conversationID;
    public int conversationType = 1;
    public String userID;
    public String groupID = "";
    public String showName;
    public String faceURL;
    public int recvMsgOpt;
    public int unreadCount;
    public String latestMsg;
    public long latestMsgSendTime;
    public String draftText = "";
    public long draftTimestamp;
    public boolean isPinned;
}
