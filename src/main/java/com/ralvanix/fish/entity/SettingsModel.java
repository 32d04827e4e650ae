/*
 * Holds user privacy and chat settings as five int codes, covering online-time display, distance
 * display, profile openness, view limit and private chat, with Lombok accessors.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class SettingsModel implements Serializable {
    public static final long serialVersionUID = 8538963328541768678L;
    /**
     * 在线状态
     */
    public int showOnlineTime;
    /**
     * 显示距离
     */
    public int showDistance;
    /**
     * 开放类型
     */
    public int profileType;
    /**
     * 查看数量限制
     */
    public int requestViewMsg;
    /**
     * 私聊配置
     */
    public int privateChatMsg;

}
