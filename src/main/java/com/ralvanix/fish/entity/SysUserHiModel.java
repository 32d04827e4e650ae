/*
 * One greeting row: the sender's id, name and photo, the message, and its time as text.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * 打招呼列表行
 */
public class SysUserHiModel implements Serializable {
    public static final long serialVersionUID = -3470532647126757975L;

    public int id;
    public int userID;
    public String userName;
    public String photoURL;
    public String msg;
    public String time;
}
