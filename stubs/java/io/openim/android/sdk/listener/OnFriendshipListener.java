// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: friendship events (the stand-in has no friend lists, so none are raised).
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.UserInfo;

public interface OnFriendshipListener {
    void onBlackListAdd(UserInfo u);

    void onBlackListDeleted(UserInfo u);

    void onFriendApplicationListAccept(UserInfo u);

    void onFriendApplicationListAdded(UserInfo u);

    void onFriendApplicationListDeleted(UserInfo u);

    void onFriendApplicationListReject(UserInfo u);

    void onFriendInfoChanged(UserInfo u);

    void onFriendListAdded(UserInfo u);

    void onFriendListDeleted(UserInfo u);
}
