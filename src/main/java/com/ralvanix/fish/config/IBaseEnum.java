/*
 * Common contract for the config enums, each exposing an integer code through value().
 */
package com.ralvanix.fish.config;

import java.io.Serializable;

public interface IBaseEnum extends Serializable {

    /**
     * 获取配置值
     *
     * @return 配置值
     */
    Integer value();
}
