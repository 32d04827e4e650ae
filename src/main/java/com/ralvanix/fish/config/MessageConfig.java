/*
 * Lists message templates, each with an integer code and a text that toString() returns.
 */
package com.ralvanix.fish.config;

/**
 * <p>
 * Description:消息模板设置
 * </p>
 */
public enum MessageConfig implements IBaseEnum {

    SYS(1, "系统消息"),
    /**
     * The text ends with a colon, ready for the invitation code to be appended.
     */
    INVITE(2, "您已获得鱼水交友的邀请码：");

    public int type;

    public String des;

    MessageConfig(int type, String des) {
        this.type = type;
        this.des = des;
    }

    public String toString() {
        return this.des;
    }

    @Override
    public Integer value() {
        return this.type;
    }
}
