/*
 * The logged-in user returned by the login and register calls: the app's user id, the IM name and
 * token used to sign in to chat, a new-user flag and basic profile fields.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * 登录用户（userLogin / loginQuick / userRegist 的返回）
 */
public class User implements Serializable {
    public static final long serialVersionUID = 2671521945691753783L;

    /**
     * 用户ID
     */
    public int userID;
    /**
     * IM 用户名
     */
    public String imUserName;
    /**
     * IM 登录凭证
     */
    public String token;
    /**
     * 1 新用户（需完善资料）
     */
    public int isNewUser;
    public int sex;
    public String userName;
    public String photoURL;

    public String getImUserName() {
        return imUserName;
    }

    public String getToken() {
        return token;
    }
}
