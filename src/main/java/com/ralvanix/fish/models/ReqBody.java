/*
 * Builds the request envelope. The context constructor creates a fresh nonce D and a DeviceInfo,
 * setData attaches the payload, and toSign stores in s the signature computed from data, device
 * info and nonce. Call toSign after setData; changing data afterwards leaves s stale.
 */
package com.ralvanix.fish.models;

import android.content.Context;

import androidx.annotation.NonNull;

import lib.util.helper.common.JsonUtil;
import com.google.gson.annotations.SerializedName;

import com.ralvanix.fish.sign.SignNative;
import com.ralvanix.fish.sign.SignUtil;

import java.io.Serializable;

public class ReqBody implements Serializable {

    @SerializedName("s")
    public String s;

    @SerializedName("d")
    public D d;

    @SerializedName("device")
    public DeviceInfo deviceInfo;

    @SerializedName("data")
    public Object data;

    public static ReqBody newInstance(Context context) {
        return new ReqBody(context);
    }

    /**
     * Leaves d and deviceInfo null. toSign needs the context constructor, because getSign calls
     * toString on both.
     */
    public ReqBody() {
    }

    public ReqBody(Context context) {
        d = new D();
        deviceInfo = new DeviceInfo(context);
    }

    public ReqBody setData(Object data) {
        this.data = data;
        return this;
    }

    public ReqBody toSign() {
        // SignNative.getInstance gives null until SignNative.register has been called.
        s = SignNative.getInstance().getSign(data, deviceInfo, d);
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }

    // Random nonce and timestamp that go into the signature
    public class D implements Serializable {

        /**
         * A 20-character nonce of lowercase letters and digits, fixed when D is created.
         */
        @SerializedName("r")
        public String r = SignUtil.getRandomStringByLength(20);

        /**
         * Creation time in epoch milliseconds, kept as a string.
         */
        @SerializedName("t")
        public String t = String.valueOf(System.currentTimeMillis());

        @Override
        public String toString() {
            return JsonUtil.toJson(this);
        }
    }
}
