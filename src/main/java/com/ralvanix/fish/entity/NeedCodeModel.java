/*
 * Holds a single flag telling whether an invitation code is required, with Lombok accessors.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class NeedCodeModel implements Serializable {
    public static final long serialVersionUID = -3756898528256700934L;
    /**
     * 0是无需邀请码，1是需要
     */
    public int isNeedCode;
}
