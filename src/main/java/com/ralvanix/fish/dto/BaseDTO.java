/*
 * Base for request DTOs, so every subclass inherits the caller's user ID and serializability.
 */
package com.ralvanix.fish.dto;

import java.io.Serializable;

/**
 * <p>
 * Description:请求接口基类
 * </p>
 *
 */
public class BaseDTO implements Serializable {
    public static final long serialVersionUID = 3764629002707794757L;
    /**
     * 用户私有ID
     */
    public int userID;
}
