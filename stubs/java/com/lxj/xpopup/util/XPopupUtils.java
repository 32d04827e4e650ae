// Stand-in for XPopup (com.lxj:xpopup, not served by the registry here): only the members this app calls.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    /** Height of the app window area (the display height) in px. */
    public static int getAppHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
