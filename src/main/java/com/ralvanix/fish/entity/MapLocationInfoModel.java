/*
 * Stores a map zoom level with a title and subtitle, exposed through Lombok getters and setters.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>
 * Description:地图选点传回放信息
 * </p>
 */
@Getter
@Setter
public class MapLocationInfoModel implements Serializable {

    public static final long serialVersionUID = -1202957638599646717L;

    public float zoom;
    public String title;
    public String subtitle;
}
