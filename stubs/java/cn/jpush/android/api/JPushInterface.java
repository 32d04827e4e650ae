// Stand-in for the JPush SDK (cn.jpush.android.api), which can't be had here. No push service is
// reachable: init only records that it ran; pushes reach the app as a "push_data" intent instead.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean inited;

    public static void init(Context context) {
        inited = true;
        Log.i("JPush", "stand-in init: no push service here");
    }

    public static boolean isInited() { return inited; }
}
