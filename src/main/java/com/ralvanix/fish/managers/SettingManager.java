/*
 * Reads and writes two boolean settings in KeyValueStore, one for whether assets are shown and one
 * for the first launch; both read as true until a value has been saved.
 */
package com.ralvanix.fish.managers;

import app.upload.KeyValueStore;

public class SettingManager {

    public static final String SETTINGS_KEY_ASSETS_DISPLAY = "assets_display_or_hide"; // 是否显示资产
    public static final String SETTINGS_KEY_FIRST_IN = "first_in"; // 是否第一次进入

    public static boolean getFirstIn() {
        return KeyValueStore.getBoolean(SETTINGS_KEY_FIRST_IN, true);
    }

    public static void saveFirstIn(boolean firstIn) {
        KeyValueStore.putBoolean(SETTINGS_KEY_FIRST_IN, firstIn);
    }

    public static boolean getAssetsDisplay() {
        return KeyValueStore.getBoolean(SETTINGS_KEY_ASSETS_DISPLAY, true);
    }

    public static void saveAssetsDisplay(boolean display) {
        KeyValueStore.putBoolean(SETTINGS_KEY_ASSETS_DISPLAY, display);
    }
}
