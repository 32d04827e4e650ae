/*
 * Describes a coin account as the current balance plus a list of CoinListModel records, with
 * Lombok accessors for both.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 鱼币详情
 */
@Setter
@Getter
public class CoinDetailModel implements Serializable {
    public static final long serialVersionUID = -4368541872696870447L;
    /**
     * 余额
     */
    public int balance;

    /**
     * 鱼币记录列表
     */
    public List<CoinListModel> dataList;

}
