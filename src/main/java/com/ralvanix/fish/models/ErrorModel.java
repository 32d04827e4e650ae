/*
 * Holds an error message and code. create(msg) leaves errorCode at CODE_DEFAULT (88), while
 * create(code, msg) sets both fields.
 */
package com.ralvanix.fish.models;

public class ErrorModel {

    public final static int CODE_DEFAULT = 88;

    public String errorMsg;
    public int errorCode = CODE_DEFAULT;

    public static ErrorModel create(String msg) {
        ErrorModel errorModel = new ErrorModel();
        errorModel.errorMsg = msg;
        return errorModel;
    }

    public static ErrorModel create(int code, String msg) {
        ErrorModel errorModel = new ErrorModel();
        errorModel.errorMsg = msg;
        errorModel.errorCode = code;
        return errorModel;
    }

}
