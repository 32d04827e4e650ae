// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: the send-message callback.
package io.openim.android.sdk.listener;

public interface OnMsgSendCallback {
    void onError(long code, String error);

    void onProgress(long progress);

    void onSuccess(String s);
}
