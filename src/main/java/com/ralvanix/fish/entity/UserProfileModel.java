/*
 * The current user's own profile: verification flags, membership level and days left, coin
 * balance, profile text and body numbers. It also holds lists of tags, album photos, cities and
 * chosen features, each starting empty instead of null.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的资料（/user/profile）
 */
public class UserProfileModel implements Serializable {
    public static final long serialVersionUID = -2875293200062377941L;

    public int userID;
    public int sex;
    /**
     * 会员等级，见 VipConfig
     */
    public int level;
    /**
     * 1 已真人认证
     */
    public int autVerify;
    /**
     * 1 已女神认证
     */
    public int goddessVerify;
    /**
     * 会员剩余天数
     */
    public int leftDays;
    public String photoURL;
    public String userName;
    public String city;
    public String wx;
    public String introduction;
    /**
     * The birthday is kept as text, in whatever form the server sends.
     */
    public String birthday;
    public String jobName;
    /**
     * 鱼币余额
     */
    public int coin;
    public int height;
    public int weight;
    /**
     * 标签
     */
    public List<String> topList = new ArrayList<>();
    /**
     * 相册
     */
    public List<UserPicModel> userPicList = new ArrayList<>();
    /**
     * 所在城市
     */
    public List<CityListPojo> cityIDs = new ArrayList<>();
    /**
     * 特征
     */
    public List<FeatureItem> featureIDs = new ArrayList<>();

    /**
     * One chosen feature: its id and display name.
     */
    public static class FeatureItem implements Serializable {
        /**
         * FeatureItem must be Serializable itself, because serializing the profile also writes
         * every element of featureIDs.
         */
        public static final long serialVersionUID = 1L;
        public int id;
        public String name;
    }
}
