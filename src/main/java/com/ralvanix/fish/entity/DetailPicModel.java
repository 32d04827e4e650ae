/*
 * Describes one profile picture with its URL and viewing flags; Lombok @Data adds accessors,
 * equals, hashCode and toString over the instance fields.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class DetailPicModel implements Serializable {
    public static final long serialVersionUID = 399544002859210624L;

    /**
     * 图片ID
     */
    public int id;
    /**
     * 图片地址
     */
    public String picURL;
    /**
     * 阅后即焚 或 桃花查看
     */
    public int isDestroy;
    /**
     * 2桃花查看
     */
    public int type;
    /**
     * 0默认 1已解锁
     */
    public int dataType;
}
