/*
 * Groups feature options into two FeatureListModel lists, one for goddess users and one for
 * ordinary users, with Lombok accessors.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class FeatureModel implements Serializable {
    public static final long serialVersionUID = 5003401374464547039L;

    /**
     * 女神
     */
    public List<FeatureListModel> dataList;
    /**
     * 普通
     */
    public List<FeatureListModel> dataOtherList;
}
