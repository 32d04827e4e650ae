/*
 * Parsed JSON body of a custom chat message; msgType decides whether it is a system notice.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * OpenIM 自定义消息的 JSON 内容
 */
public class CustomChatMsgModel implements Serializable {
    public static final long serialVersionUID = -1146077295382899385L;

    /**
     * IMTypeConfig.CUSTOM_SYS 为系统消息
     */
    public int msgType;
    public String content;
}
