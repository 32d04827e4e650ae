/*
 * Another user's detail page: flags that use 1 for blocked, saved, unlocked and greeted, profile
 * text and numbers, the coin fee to unlock, and lists of photos and tags.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户详情（/home/list/detail）
 */
public class UserDetailModel implements Serializable {
    public static final long serialVersionUID = -651203574895259915L;

    public int userID;
    /**
     * 1 已拉黑
     */
    public int isLahe;
    /**
     * 1 已收藏
     */
    public int isCollected;
    /**
     * 1 已解锁微信
     */
    public int isUnlockWx;
    public int goddessVerify;
    public int autVerify;
    /**
     * 1 已打招呼
     */
    public int isTease;
    public String photoURL;
    public String userName;
    public String distance;
    public String time;
    public String wx;
    public String city;
    public String introduction;
    public String imUserName;
    public int height;
    public int weight;
    /**
     * 解锁微信所需鱼币
     */
    public int accountUnlockFee;
    /**
     * Both lists start empty, so an object built without them holds empty lists instead of null.
     */
    public List<UserPicModel> picList = new ArrayList<>();
    public List<String> topLabelList = new ArrayList<>();
}
