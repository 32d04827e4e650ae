/*
 * Keeps app version details and launch flags in a private SharedPreferences file and caches them
 * in fields. The constructor loads both the current build values (the app label, name "1.0.1",
 * code 7) and the values saved earlier, so callers can compare getCurrentInfo with getSaveInfo.
 * updateInfo writes the current values to storage and into mSaveInfo. Each flag has a field, and
 * its setter changes the field and the stored value together. One process-wide instance comes from
 * getInstance.
 */
package com.ralvanix.fish.managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

public class VersionManager {

    public final String DEV = "dev";

    public final String ONLINE = "online";

    public String SP_NAME = "version.app";

    public String CONFIG_VERSION_NAME = "version_name";

    public String CONFIG_VERSION_CODE = "version_code";

    public String CONFIG_APP_NAME = "app_name";

    public String CONFIG_LAST_OPEN = "last_open";

    public String CONFIG_FIRST_INSTALL = "first_install";

    public String CONFIG_DEV_OR_ONLINE = "dev_or_online";

    /**
     * Wall-clock milliseconds from the last updateOpenTime call, or 0 when nothing was ever saved.
     */
    public long mLastOpen;

    public boolean mIsFirstInstall;

    public boolean mIsDev;

    public AppInfo mCurrentInfo;

    public AppInfo mSaveInfo;

    public Context mContext;

    public SharedPreferences mSp;

    /**
     * volatile makes the fully built instance visible to other threads that pass the
     * unsynchronized null check in getInstance.
     */
    public static volatile VersionManager instance;

    /**
     * Double-checked locking creates the instance once and stores the application context, so no
     * Activity is held. The context passed on later calls is ignored.
     */
    public static VersionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VersionManager.class) {
                if (instance == null)
                    instance = new VersionManager(context.getApplicationContext());
            }
        }
        return instance;
    }

    private String _getSaveVersionName() {
        return mSp.getString(CONFIG_VERSION_NAME, null);
    }

    private String _getSaveAppName() {
        return mSp.getString(CONFIG_APP_NAME, null);
    }

    private int _getSaveVersionCode() {
        // Gives 0 when no code was ever saved, so a saved code of 0 means nothing was stored yet;
        // the current code is 7.
        return mSp.getInt(CONFIG_VERSION_CODE, 0);
    }

    private long _getLastOpenTime() {
        return mSp.getLong(CONFIG_LAST_OPEN, 0);
    }

    private boolean _isFirstInstall() {
        // A missing key counts as a first install. The true default given to getBoolean is never
        // used, because contains was checked first.
        return mSp.contains(CONFIG_FIRST_INSTALL) ? mSp.getBoolean(CONFIG_FIRST_INSTALL, true) : true;
    }

    private boolean _isDev() {
        // A missing key counts as dev. A stored value other than "dev", such as "online", gives
        // false.
        return mSp.contains(CONFIG_DEV_OR_ONLINE)
                ? Objects.equals(mSp.getString(CONFIG_DEV_OR_ONLINE, DEV), DEV)
                : true;
    }

    public VersionManager(Context c) {
        mContext = c;

        mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        mCurrentInfo = new AppInfo();
        mCurrentInfo.setAppName(mContext.getString(mContext.getApplicationInfo().labelRes));
        mCurrentInfo.setVersionName("1.0.1");
        mCurrentInfo.setVersionCode(7);

        mSaveInfo = new AppInfo();
        // Before any update method has run, the saved name fields are null and the code is 0.
        mSaveInfo.setAppName(_getSaveAppName());
        mSaveInfo.setVersionName(_getSaveVersionName());
        mSaveInfo.setVersionCode(_getSaveVersionCode());

        mLastOpen = _getLastOpenTime();
        mIsFirstInstall = _isFirstInstall();
        mIsDev = _isDev();
    }

    /**
     * Writes to storage only. mSaveInfo keeps the values read at construction until updateInfo
     * runs or a new instance reads them again. The same holds for the two methods below.
     */
    public void updateAppName() {
        mSp.edit().putString(CONFIG_APP_NAME, mContext.getString(mContext.getApplicationInfo().labelRes)).apply();
    }

    public void updateVersionCode() {
        mSp.edit().putInt(CONFIG_VERSION_CODE, 7).apply();
    }

    public void updateVersionName() {
        mSp.edit().putString(CONFIG_VERSION_NAME, "1.0.1").apply();
    }

    /**
     * All three values go out in one editor commit via apply. The in-memory preferences change at
     * once, while the disk write happens asynchronously.
     */
    public void updateInfo() {
        mSp.edit().putInt(CONFIG_VERSION_CODE, 7)
                .putString(CONFIG_VERSION_NAME, "1.0.1")
                .putString(CONFIG_APP_NAME, mContext.getString(mContext.getApplicationInfo().labelRes))
                .apply();
        // Mirrors the stored values in mSaveInfo, so getSaveInfo matches getCurrentInfo right
        // after this call.
        mSaveInfo.setVersionCode(7);
        mSaveInfo.setVersionName("1.0.1");
        mSaveInfo.setAppName(mContext.getString(mContext.getApplicationInfo().labelRes));
    }

    public boolean isFirstInstall() {
        return mIsFirstInstall;
    }

    public void setFisrstInstall(boolean isFirstInstall) {
        mIsFirstInstall = isFirstInstall;
        // The stored value is what later instances read in the constructor. For example, once
        // false is saved, mIsFirstInstall starts as false on every later launch.
        mSp.edit().putBoolean(CONFIG_FIRST_INSTALL, isFirstInstall).apply();
    }

    public boolean isDev() {
        return mIsDev;
    }

    public void setIsDev(boolean isDev) {
        mIsDev = isDev;
        // Stored as the string "dev" or "online", not as a boolean, because _isDev compares it
        // with DEV.
        mSp.edit().putString(CONFIG_DEV_OR_ONLINE, isDev ? DEV : ONLINE).apply();
    }

    public void updateOpenTime() {
        mLastOpen = System.currentTimeMillis();
        mSp.edit().putLong(CONFIG_LAST_OPEN, mLastOpen).apply();
    }

    public long getLastOpenTime() {
        return mLastOpen;
    }

    public AppInfo getCurrentInfo() {
        return mCurrentInfo;
    }

    public AppInfo getSaveInfo() {
        return mSaveInfo;
    }

    /**
     * Plain holder of app name, version name and version code. It is used both for the running
     * build and for the values read from storage.
     */
    public static class AppInfo {

        public String versionName;

        public int versionCode;

        public String appName;

        public String getAppName() {
            return appName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }
    }

}
