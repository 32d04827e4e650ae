/*
 * A city's id and name, serializable so it can be passed whole.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * 城市
 */
public class CityListPojo implements Serializable {
    public static final long serialVersionUID = -2710643736215022197L;

    public int id;
    public String city;
}
