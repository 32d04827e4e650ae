// Stand-in for XUpdate (com.xuexiang.xupdate), which can't be had here: hooks around the version check.
package com.xuexiang.xupdate.proxy;

public interface IUpdateChecker {
    void onBeforeCheck();

    void onAfterCheck();
}
