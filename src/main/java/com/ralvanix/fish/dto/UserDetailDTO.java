package com.ralvanix.fish.dto;

/**
 * <p>
 * Description: 获取其他用户的详细信息
 * </p>
 *
 */
public class UserDetailDTO extends BaseDTO {
    /**
     * 被查看方ID
     */
    public int id;
}
