/*
 * Enumerates IM message types, each pairing a numeric code with a Chinese description; value()
 * returns the code and toString() the description.
 */
package com.ralvanix.fish.config;

/**
 * <p>
 * Description:IM消息类型
 * </p>
 */

public enum IMTypeConfig implements IBaseEnum {
    /**
     * Codes are not contiguous: 108 and 113 are skipped, and the system message jumps to 1101.
     */
    TEXT(101, "文本消息"),
    IMG(102, "图片消息"),
    AUDIO(103, "音频消息"),
    VIDEO(104, "视频消息"),
    FILE(105, "文件消息"),

    GROUP_AT(106, "群聊中的@类型消息"),
    FORWARD(107, "合并转发类型消息"),

    LOCATION(109, "地理位置类型消息"),
    CUSTOM(110, "自定义消息"),
    REVOKE(111, "撤回类型消息"),
    READED(112, "已读回执类型消息"),
    QUOTE(114, "引用类型消息"),

    CUSTOM_SYS(1101, "系统消息");

    public int type;

    public String des;

    IMTypeConfig(int type, String des) {
        this.type = type;
        this.des = des;
    }

    /**
     * Returns the description, so printing a constant shows its text, not its name.
     */
    public String toString() {
        return this.des;
    }

    @Override
    public Integer value() {
        return this.type;
    }
}
