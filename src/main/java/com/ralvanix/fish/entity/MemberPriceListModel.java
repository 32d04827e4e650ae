/*
 * Describes one membership price option: role, original and current price, coin and CNY costs,
 * duration, rule texts and a product ID, with Lombok accessors.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class MemberPriceListModel implements Serializable {

    /**
     * Price and cost fields are ints, so they hold whole numbers only, while duration is a double
     * and can be fractional, such as 0.5.
     */
    public static final long serialVersionUID = -2878227746436375418L;
    /**
     * ID
     */
    public int id;
    /**
     * 角色
     */
    public int role;
    /**
     * 原价
     */
    public int originalPrice;
    /**
     * 现价
     */
    public int price;
    /**
     * 钻石
     */
    public int costCoin;
    /**
     * CNY
     */
    public int costCny;
    /**
     * 总CNY
     */
    public int costTotalCny;
    /**
     * 原钻石
     */
    public int originalCostCoin;
    /**
     * 时长
     */
    public double duration;
    /**
     * 规则
     */
    public List<String> rule;
    /**
     * 商品ID
     */
    public String appID;
}
