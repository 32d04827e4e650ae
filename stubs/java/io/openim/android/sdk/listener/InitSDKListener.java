// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: connection events.
package io.openim.android.sdk.listener;

import io.openim.android.sdk.models.UserInfo;

public interface InitSDKListener {
    void onConnecting();

    void onConnectSuccess();

    void onConnectFailed(long code, String error);

    void onKickedOffline();

    void onUserTokenExpired();

    void onSelfInfoUpdated(UserInfo info);
}
