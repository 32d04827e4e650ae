/*
 * One system notice row: title, body, image URL and a time kept as server text.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * 系统通知行
 */
public class SysMsgModel implements Serializable {
    public static final long serialVersionUID = -3521289658049934810L;

    public int id;
    public String title;
    public String content;
    public String photoURL;
    public String time;
}
