// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: friends (the stand-in has no friend lists; it only keeps the listener).
package io.openim.android.sdk.manager;

import io.openim.android.sdk.listener.OnFriendshipListener;

public class FriendshipManager {
    private OnFriendshipListener mListener;

    public void setOnFriendshipListener(OnFriendshipListener listener) { mListener = listener; }
}
