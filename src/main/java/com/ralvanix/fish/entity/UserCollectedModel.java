/*
 * One favorites row: the saved user's id, name and photo, and the time as text.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * 收藏列表行
 */
public class UserCollectedModel implements Serializable {
    public static final long serialVersionUID = -3026239342489546536L;

    public int userID;
    public String userName;
    public String photoURL;
    public String time;
}
