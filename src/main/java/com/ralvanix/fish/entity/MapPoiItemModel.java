/*
 * Wraps an AMap PoiItem together with a selected flag, using hand-written accessors.
 */
package com.ralvanix.fish.entity;

import com.amap.api.services.core.PoiItem;

public class MapPoiItemModel {

    public PoiItem poiItem;

    public boolean isSelected;

    public PoiItem getPoiItem() {
        return poiItem;
    }

    /**
     * Follows the bean convention for booleans, so the getter shares its name with the field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setPoiItem(PoiItem poiItem) {
        this.poiItem = poiItem;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
