/*
 * Represents one user card in the home list, combining display data such as name, picture, job,
 * city and age with verification and favourite flags.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Distance and time are held as strings, so sorting or arithmetic on them needs parsing first; the
 * int flags use 1 for yes and 0 for no.
 */
@Setter
@Getter
public class HomeListModel implements Serializable {
    public static final long serialVersionUID = -2037842913333893932L;
    /**
     * 用户ID
     */
    public int userID;
    /**
     * 用户名称
     */
    public String userName;
    /**
     * 图片
     */
    public String picURL;
    /**
     * 距离
     */
    public String distance;
    /**
     * 工作
     */
    public String job;
    /**
     * 性向
     */
    public String nature;
    /**
     * 等级
     */
    public int level;
    /**
     * 1 已认证，0未认证
     */
    public int autVerify;
    /**
     * 1 已认证，0未认证
     */
    public int goddessVerify;
    /**
     * 年龄
     */
    public int age;
    /**
     * 城市
     */
    public String city;

    /**
     * 0未收藏，1已收藏
     */
    public int isCollected;
    /**
     * 时间
     */
    public String time;

    /**
     * 图片数量
     */
    public int imgCount;

}
