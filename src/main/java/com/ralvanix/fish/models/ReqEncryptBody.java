/*
 * Wraps a ReqBody into the two string fields o and k. setData derives both from the body's JSON
 * through ParamsEncryptHelper, with a key from AESUtil, and toString gives {"o":...,"k":...}.
 */
package com.ralvanix.fish.models;

import androidx.annotation.NonNull;

import lib.util.helper.common.JsonUtil;
import com.google.gson.annotations.SerializedName;

import com.ralvanix.fish.http.ParamsEncryptHelper;
import com.dravavik.app.sign.AESUtil;

import java.io.Serializable;

public class ReqEncryptBody implements Serializable {

    @SerializedName("o")
    public String o;

    @SerializedName("k")
    public String k;

    public String getK() {
        return k;
    }

    public String getO() {
        return o;
    }

    public ReqEncryptBody setData(ReqBody data) {
        String aesKey = AESUtil.INSTANCE.getAESKey();
        // data.toString captures the whole body as JSON, s included, so call toSign on the body
        // before passing it here. o and k come from one helper built with the same key and text,
        // so they form a pair.
        ParamsEncryptHelper helper = new ParamsEncryptHelper(aesKey, data.toString());
        o = helper.getAesEncrypt();
        k = helper.getAESkeyRSAEncrypt();
        return this;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setO(String o) {
        this.o = o;
    }

    @NonNull
    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
