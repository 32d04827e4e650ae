// Stand-in for the OpenIM Android SDK (io.openim.android.sdk), which can't be had here: the result callback of SDK calls.
package io.openim.android.sdk.listener;

public interface OnBase<T> {
    void onError(long code, String error);

    void onSuccess(T data);
}
