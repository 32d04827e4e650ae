/*
 * Generic push message holding an action code, one of the ACTION_ constants, and a serializable
 * payload of type T; EXTRA_DATA is a string key for passing it.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>
 * Description：推送消息格式
 * </p>
 */
@Setter
@Getter
public class PushModel<T extends Serializable> implements Serializable {

    public PushModel() {
    }

    /**
     * Leaves data null, for actions that carry no payload.
     */
    public PushModel(int action) {
        this.action = action;
    }

    public PushModel(int action, T data) {
        this.action = action;
        this.data = data;
    }

    // 跳转的ACTION
    public final static int ACTION_CHAT_LIST = 1;
    public final static int ACTION_AUTH_LIST = 2;
    public final static int ACTION_SYS_NOTIFY = 3;
    /**
     * Codes jump from 3 to 10 here, so chat detail does not follow on.
     */
    public final static int ACTION_CHAT_DETAIL = 10;

    public final static String EXTRA_DATA = "push_data";

    public int action;
    public T data;

}
