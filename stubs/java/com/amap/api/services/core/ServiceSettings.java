// Stand-in for the AMap search SDK (com.amap.api.services), which can't be used here: the privacy
// consent. As in the SDK, search objects can only be made after the consent was shown and agreed.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private static boolean sShown, sAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) { sShown = isContains && isShow; }

    public static void updatePrivacyAgree(Context context, boolean isAgree) { sAgreed = isAgree; }

    /** Used by the stand-in's search classes. */
    public static void checkPrivacy() throws AMapException {
        if (!sShown || !sAgreed) throw new AMapException(AMapException.AMAP_CLIENT_PRIVACY_ERROR, 555570);
    }
}
