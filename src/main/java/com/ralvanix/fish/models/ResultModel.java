package com.ralvanix.fish.models;

import java.io.Serializable;

/**
 * Response envelope of every endpoint: code 0 means success, data is the payload and errorMsg the
 * server's message for any other code.
 */
public class ResultModel<T> implements Serializable {

    public int code;

    public T data;

    public String errorMsg;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * The model handed to RetrofitCallback._success; the envelope needs no conversion.
     */
    public ResultModel<T> convertResultModule() {
        return this;
    }
}
