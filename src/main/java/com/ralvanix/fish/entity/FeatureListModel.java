/*
 * A selectable feature tag: the id and text from the server, plus a selected flag that the two
 * accessors read and write.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * 特征标签
 */
public class FeatureListModel implements Serializable {
    public static final long serialVersionUID = -2155044242747779381L;

    public int id;
    public String des;
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
