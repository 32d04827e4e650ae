/*
 * Collects device and locale details into a Gson-annotated object. Its JSON form from toString is
 * sent with requests and fed into signing. The constructor fills the fields from ChannelManager,
 * DeviceUtil, Build and the default Locale. appVer and platform keep their fixed initial values,
 * and idfa is never set here, so it stays null.
 */
package com.ralvanix.fish.models;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import lib.util.helper.common.DeviceUtil;
import lib.util.helper.common.JsonUtil;
import com.google.gson.annotations.SerializedName;

import com.ralvanix.fish.managers.ChannelManager;

import java.io.Serializable;
import java.util.Currency;
import java.util.Locale;

public class DeviceInfo implements Serializable {

    @SerializedName("app_ver")
    public String appVer = "1.0.1";

    @SerializedName("channel")
    public String channel;

    @SerializedName("sys_ver")
    public String sysVer;

    @SerializedName("did")
    public String did;

    @SerializedName("platform")
    public int platform = 2;

    @SerializedName("model")
    public String model;

    @SerializedName("idfa")
    public String idfa;


    @SerializedName("symbol")
    public String symbol;

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("languageCode")
    public String languageCode;


    public DeviceInfo(Context context) {
        channel = ChannelManager.getInstance(context).getChannel();
        did = DeviceUtil.getDid();
        model = DeviceUtil.getModel();
        sysVer = Build.VERSION.RELEASE;
        // The locale is read once, at construction. For en_US, languageCode is "en" and
        // countryCode is "US".
        languageCode = Locale.getDefault().getLanguage();
        countryCode = Locale.getDefault().getCountry();
        // Currency.getInstance throws IllegalArgumentException when the default locale has no
        // country, as with a language-only locale, and gives null for a country with no currency;
        // symbol then stays null.
        try {
            Currency currency = Currency.getInstance(Locale.getDefault());
            // Holds the ISO 4217 code, such as "USD" for en_US, not a printed symbol like "$".
            symbol = currency == null ? null : currency.getCurrencyCode();
        } catch (IllegalArgumentException e) {
            symbol = null;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Gson uses the SerializedName keys, so the JSON has "app_ver", "sys_ver" and so on rather
        // than the Java field names.
        return JsonUtil.toJson(this);
    }
}
