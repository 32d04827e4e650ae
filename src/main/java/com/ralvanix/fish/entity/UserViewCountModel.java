/*
 * How many times a profile has been viewed, as a single count.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * 被查看次数
 */
public class UserViewCountModel implements Serializable {
    public static final long serialVersionUID = -172237242060633201L;

    public int viewCount;
}
