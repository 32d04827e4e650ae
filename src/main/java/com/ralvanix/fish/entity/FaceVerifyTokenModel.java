/*
 * Pairs a business ID with a face-verification token, exposing both through Lombok accessors whose
 * names follow the field spelling, such as getVerifytToken.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * <p>
 * Description：人脸认证TOKEN
 * </p>
 *
 */

@Setter
@Getter
public class FaceVerifyTokenModel implements Serializable {

    public static final long serialVersionUID = -1669170954504044803L;
    /**
     * 业务ID
     */
    public String bizID;
    /**
     * 人脸识别TOKEN
     */
    public String verifytToken;
}
