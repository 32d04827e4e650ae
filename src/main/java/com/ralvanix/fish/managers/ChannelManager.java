/*
 * Reads the InstallChannel value from the application's manifest meta-data once and caches it in a
 * lazily created shared instance; if the lookup throws, such as when there is no meta-data bundle,
 * the default "fish" is kept.
 */
package com.ralvanix.fish.managers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelManager {

    public static ChannelManager mInstance;

    public String mChannel = "fish";

    public ChannelManager(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key yields the string "null" rather than the default, because
            // String.valueOf is given a null Object.
            mChannel = String.valueOf(appInfo.metaData.get("InstallChannel"));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public static ChannelManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ChannelManager(context);
        }
        return mInstance;
    }

    public String getChannel() {
        return mChannel;
    }
}
