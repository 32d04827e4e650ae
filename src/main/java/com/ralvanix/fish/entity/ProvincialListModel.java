/*
 * Describes a province by ID and name with its nested CityListPojo list, forming a two-level
 * province-to-city tree with Lombok accessors.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>
 * Description：获取省列表
 * </p>
 *
 */

@Setter
@Getter
public class ProvincialListModel implements Serializable {

    public static final long serialVersionUID = -4534300494346719678L;

    /**
     * 城市列表
     */
    public List<CityListPojo> cityList;
    /**
     * 省ID
     */
    public int id;
    /**
     * 省地区
     */
    public String provincial;
}
