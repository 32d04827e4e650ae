/*
 * Plain serializable data holder: public fields for one user's id, name, photo URL and time text.
 */
package com.ralvanix.fish.entity;

import java.io.Serializable;

/**
 * 拉黑列表行
 */
public class UserLaheModel implements Serializable {
    /**
     * Fixed value, so serialized rows still load after fields change.
     */
    public static final long serialVersionUID = 3102228744887297882L;

    public int userID;
    public String userName;
    public String photoURL;
    public String time;
}
