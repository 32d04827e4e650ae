/*
 * Re-logs into the OpenIM client when it reports a status of 0: checkIm posts a reset message to a
 * static Handler, which clears anything still queued and runs _checkIm, reading the login status
 * and, for status 0, logging in again with the cached user's IM name and token.
 */
package com.ralvanix.fish.managers;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ralvanix.fish.App;
import com.ralvanix.fish.entity.User;

import io.openim.android.sdk.OpenIMClient;

public class ImManager {

    public static int mTimeOut;

    public static int WHAT_NORMAL = 0x0000;
    public static int WHAT_RESET = 0x0100;

    /**
     * The no-argument Handler binds to the Looper of whichever thread first loads this class.
     */
    public static Handler mHandler = new Handler() {
        @Override public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Dropping all pending messages first means a burst of queued checks runs only once.
            removeCallbacksAndMessages(null);
            _checkIm(msg.what == WHAT_RESET);

        }
    };

    /***
     *
     * @param ext 是否重置超时时间
     */
    public static void _checkIm(boolean ext) {

        if (ext) {
            mTimeOut = 0;
        }

        long loginStatus = OpenIMClient.getInstance().getLoginStatus();
        Log.e("----loginStatus---", "登录状态" + loginStatus);

        if (loginStatus == 0) {
            User user = App.getUser_2();
            if (user != null) {
                Log.i("开始重新登录IM", "开始重新登录IM：");
                // The null callback means the login result is not observed here.
                OpenIMClient.getInstance().login(null, user.getImUserName(), user.getToken());
            }
        }


    }

    public static void checkIm() {
        mHandler.sendEmptyMessage(WHAT_RESET);
    }
}
