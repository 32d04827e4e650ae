/*
 * Carries an Alipay trade number and payment URL.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>
 * Description：阿里支付
 * </p>
 */
public class AliPayModel implements Serializable {
    public static final long serialVersionUID = -891269254425847321L;

    public String tradeNo;
    /**
     * Lombok accessors exist only for payURL; tradeNo is a bare public field.
     */
    @Setter
    @Getter
    public String payURL;
}
