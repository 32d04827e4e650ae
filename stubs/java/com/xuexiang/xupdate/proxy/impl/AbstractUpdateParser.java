// Stand-in for XUpdate (com.xuexiang.xupdate), which can't be had here: base of a synchronous parser.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.proxy.IUpdateParser;

public abstract class AbstractUpdateParser implements IUpdateParser {
    @Override public boolean isAsyncParser() { return false; }
}
