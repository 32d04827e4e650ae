/*
 * One coin top-up tier: the coins bought, the price in yuan, the bonus coins and an optional
 * label, held as plain serializable fields.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * 鱼币充值档位
 */
public class CoinListModel implements Serializable {
    public static final long serialVersionUID = -533446135244924212L;

    public int id;
    /**
     * 鱼币数量
     */
    public int amount;
    /**
     * 标签，空则不显示
     */
    public String type;
    /**
     * 价格（元）
     */
    public int price;
    /**
     * 赠送鱼币
     */
    public int awardCount;
}
