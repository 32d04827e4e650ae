/*
 * Defines three VIP tiers with codes 1 to 3 and display names.
 */
package com.ralvanix.fish.config;

/**
 * <p>
 * Description:VIP会员类型
 * </p>
 */

public enum VipConfig implements IBaseEnum {

    SILVER(1, "白银"),

    GOLD(2, "黄金"),

    BLACK_GOLD(3, "黑金");

    public int type;

    public String des;

    VipConfig(int type, String des) {
        this.type = type;
        this.des = des;
    }

    /**
     * Lookups by code must use value() or type, since ordinal() is one less, e.g. GOLD has ordinal
     * 1 but code 2.
     */
    public String toString() {
        return this.des;
    }

    @Override
    public Integer value() {
        return this.type;
    }
}
