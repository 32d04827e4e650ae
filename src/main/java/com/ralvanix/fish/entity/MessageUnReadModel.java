/*
 * Summarises unread items by pairing a content string with a count for applications, greetings and
 * system messages, plus an unread balance count; @Data supplies accessors and equality.
 */
package com.ralvanix.fish.entity;

import lombok.Data;

@Data
public class MessageUnReadModel {

    /**
     * 申请内容
     */
    public String applyContent;

    /**
     * 申请数量
     */
    public int applyCount;

    /**
     * 搭讪内容
     */
    public String hiContent;
    /**
     * 搭讪数量
     */
    public int hiCount;
    /**
     * 未读余额
     */
    public int profitCount;

    /**
     * 系统消息内容
     */
    public String sysContent;
    /**
     * 系统消息数量
     */
    public int sysCount;

}
