/*
 * An occupation's id and name as a serializable value object.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * 职业
 */
public class JobClassListModel implements Serializable {
    public static final long serialVersionUID = 3120064639642359190L;

    public int id;
    public String jobName;
}
