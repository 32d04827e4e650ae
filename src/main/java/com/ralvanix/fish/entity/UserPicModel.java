/*
 * One album photo: its id and image address.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * 用户相册图片
 */
public class UserPicModel implements Serializable {
    public static final long serialVersionUID = -3720958657989204912L;

    /**
     * 图片ID
     */
    public int id;
    /**
     * 图片地址
     */
    public String picURL;

    /**
     * The no-argument constructor lets a deserializer or caller create the object first and fill
     * its fields afterwards.
     */
    public UserPicModel() {
    }

    public UserPicModel(int id, String picURL) {
        this.id = id;
        this.picURL = picURL;
    }
}
