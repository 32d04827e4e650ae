/*
 * Collects a profile edit request: user ID, name, birthday string, job, height, weight,
 * introduction, contact handles and integer ID lists for orientation, partner, traits and cities.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Lombok derives accessor names from the fields, so the capitalised NatureList yields
 * getNatureList and setNatureList, while serializers reading fields directly see the key
 * NatureList.
 */
@Setter
@Getter
public class EditProfileModel implements Serializable {
    public static final long serialVersionUID = 1536389420532004872L;
    /**
     * 用户ID
     */
    public int userID;
    /**
     * 修改的用户名称
     */
    public String userName;
    /**
     * 生日
     */
    public String birthday;
    /**
     * 工作ID
     */
    public int jobID;
    /**
     * 身高
     */
    public int height;
    /**
     * 体重
     */
    public int weight;
    /**
     * 性向ID列表
     */
    public List<Integer> NatureList;
    /**
     * 个人介绍
     */
    public String introduction;
    /**
     * 对象ID
     */
    public List<Integer> objectList;
    /**
     * 个性特点
     */
    public List<Integer> featureList;
    /**
     * 微信
     */
    public String wx;
    /**
     * qq
     */
    public String qq;
    /**
     * 3-女神隐藏，其他显示
     */
    public int isShowAccount;

    /**
     * 城市ID
     */
    public List<Integer> cityList;
}
