/*
 * Holds IM server endpoints and user-name prefixes as mutable static strings.
 */
package com.ralvanix.fish.config;

public class IMConfig {

    /**
     * 当前环境
     */
    public static String IP_API = System.getProperty("fish.im.api", "http://127.0.0.1:10000");

    /**
     * 当前环境
     */
    public static String IP_WS = System.getProperty("fish.im.ws", "ws://127.0.0.1:17778");

    /**
     * 用户名前缀
     */
    public static String IM_USER_NAME_d = "dev_";

    /**
     * 用户名前缀
     */
    public static String IM_USER_NAME_l = "ysUser_";
}
