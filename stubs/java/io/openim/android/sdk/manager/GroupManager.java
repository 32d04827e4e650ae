// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: groups (the stand-in has none; it only keeps the listener).
package io.openim.android.sdk.manager;

import io.openim.android.sdk.listener.OnGroupListener;

public class GroupManager {
    private OnGroupListener mListener;

    public void setOnGroupListener(OnGroupListener listener) { mListener = listener; }
}
