/*
 * Bridges to a native signing routine. The static block loads the native library when the class
 * first initializes, and register creates the single instance with a context. getSign joins the
 * JSON of body, device info and nonce and passes that text to the native sign method.
 */
package com.ralvanix.fish.sign;

import android.content.Context;

import lib.util.helper.common.JsonUtil;

import com.ralvanix.fish.models.DeviceInfo;
import com.ralvanix.fish.models.ReqBody;

public class SignNative {

    public static SignNative mInstance;

    static {
        System.loadLibrary("moon-sign");
    }

    public Context mContext;

    public SignNative(Context context) {
        mContext = context;
    }

    public static SignNative getInstance() {
        // Gives null until register has run.
        return mInstance;
    }

    public static SignNative register(Context context) {
        if (mInstance == null) {
            synchronized (SignNative.class) {
                if (mInstance == null)
                    mInstance = new SignNative(context);
            }
        }
        return mInstance;
    }

    public native String sign(Context context, String content);

    public String getSign(Object body, DeviceInfo deviceInfo, ReqBody.D nonce) {
        // A null body adds an empty string. The text is the body JSON, then the device JSON, then
        // the nonce JSON, with no separators, so changing this order changes the signed text.
        String b = (body == null) ? "" : JsonUtil.toJson(body);
        b += deviceInfo.toString() + nonce.toString();
        return sign(mContext, b);
    }
}
