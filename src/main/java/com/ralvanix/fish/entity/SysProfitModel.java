/*
 * One earnings row: who the earnings came from, a title and text, the coins earned, and the time
 * as text.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * 收益列表行
 */
public class SysProfitModel implements Serializable {
    public static final long serialVersionUID = -3696924657747961324L;

    public int id;
    public int userID;
    public String userName;
    public String photoURL;
    public String title;
    public String content;
    /**
     * 收益鱼币
     */
    public int amount;
    public String time;
}
