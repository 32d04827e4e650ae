// Stand-in for the AMap search SDK (com.amap.api.services), which can't be used here: its error type and codes.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_ERRORCODE_MISSSING = 1800;
    public static final String AMAP_CLIENT_PRIVACY_ERROR = "隐私合规未通过";

    private int errorCode = 1800;

    public AMapException(String message) { super(message); }

    public AMapException(String message, int code) { super(message); errorCode = code; }

    public int getErrorCode() { return errorCode; }
}
