// Stand-in for Aliyun real-person verification (com.alibaba.security.realidentity), which can't be
// had here. No face can be checked on this machine, so every start() ends, on the main thread, with
// RPResult.AUDIT_NOT (not verified); nothing is ever reported as passed.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {
    private static Context sContext;

    public static void init(Context context) { sContext = context.getApplicationContext(); }

    public static void start(Context context, String verifyToken, final RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                if (listener != null) listener.onFinish(RPResult.AUDIT_NOT, "-1", "face verification is not available here");
            }
        });
    }
}
