// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: a group member (the stand-in has no groups).
package io.openim.android.sdk.models;

public class GroupMembersInfo {
    public String groupID;
    public String userId;
    public String nickName;
    public String faceUrl;
}
