// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: a user's profile.
package io.openim.android.sdk.models;

public class UserInfo {
    public String uid;
    public String name;
    public String icon;
}
