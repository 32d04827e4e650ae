// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which can't be used here (native renderer,
// AMap's servers and key): the privacy consent flags.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    private static boolean sShown, sAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) { sShown = isContains && isShow; }

    public static void updatePrivacyAgree(Context context, boolean isAgree) { sAgreed = isAgree; }

    public static boolean isPrivacyAgreed() { return sShown && sAgreed; }
}
