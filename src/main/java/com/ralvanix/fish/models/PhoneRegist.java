/*
 * Serializable holder of phone registration input: country code, phone code, number, invite code,
 * sex and user ID. It has plain getters and setters and does no validation, so any value,
 * including null, is accepted.
 */
package com.ralvanix.fish.models;

import java.io.Serializable;

public class PhoneRegist implements Serializable {

    public String countryCode;
    public String phoneCode;
    public String phoneNo;
    public String inviteCode;
    /**
     * The int fields read as 0 until set and the string fields as null, so 0 cannot be told apart
     * from "not given".
     */
    public int sex;
    public int userID;

    public String getCountryCode() {
        return countryCode;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public int getSex() {
        return sex;
    }

    public int getUserID() {
        return userID;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
