package com.ralvanix.fish.config;

/**
 * Fields are not final, so any assignment elsewhere changes every later read.
 */
public class IMConfig {

    /**
     * 当前环境
     */
    public static String IP_API = "http://203.0.113.10:10000";

    /**
     * 当前环境
     */
    public static String IP_WS = "ws://203.0.113.10:17778";

    /**
     * 用户名前缀
     */
    public static String IM_USER_NAME_d = "dev_";

    /**
     * 用户名前缀
     */
    public static String IM_USER_NAME_l = "ysUser_";
}
