// Stand-in for XUpdate (com.xuexiang.xupdate), which can't be had here: the default check hooks
// (nothing to do; the check itself runs in UpdateManager.update).
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.proxy.IUpdateChecker;

public class DefaultUpdateChecker implements IUpdateChecker {
    @Override public void onBeforeCheck() {}

    @Override public void onAfterCheck() {}
}
