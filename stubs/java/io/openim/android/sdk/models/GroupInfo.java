// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: a group (the stand-in has none).
package io.openim.android.sdk.models;

public class GroupInfo {
    public String groupID;
    public String groupName;
    public String faceUrl;
}
