// Stand-in for XUpdate (com.xuexiang.xupdate), which can't be had here: the entry point.
package com.xuexiang.xupdate;

import android.content.Context;

public class XUpdate {
    public static UpdateManager.Builder newBuild(Context context) { return new UpdateManager.Builder(context); }
}
