package com.ralvanix.fish.http;

import android.content.Context;
import android.text.TextUtils;

import app.upload.G;
import app.upload.I;
import app.upload.O;

import com.ralvanix.fish.models.ResultModel;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import d.b.b.b_2;
import d.b.u;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Failure codes passed to _fail are negative, so they never clash with the positive HTTP status
 * codes passed through from HttpException.
 */
public class MyObserver<T> implements u<T> {
    public b_2 mDispossable;
    public final RetrofitCallback mCallBack;
    public final Context mContext;

    public MyObserver(Context context, RetrofitCallback callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    @Override
    public void onSubscribe(b_2 d) {
        // The disposable reaches the callback before _start, so it is already set when _start
        // runs.
        mDispossable = d;
        mCallBack.setDispossable(d);
        mCallBack._start();
    }

    @Override
    public void onNext(T data) { //调用成功的回调
        G.a(this);
        if (data == null) {
            mCallBack._fail(-4, mContext.getString(2131755394));
            return;
        }
        // T must be ResultModel; any other type throws ClassCastException here.
        ResultModel result = (ResultModel) data;
        G.a(this, "onNext = ");
        if (mCallBack == null) return;
        // Only code 0 counts as success; any other code goes to _error with the server message,
        // not to _fail.
        if (result.getCode() == 0) {
            mCallBack._success(result.convertResultModule());
        } else {
            mCallBack._error(result.getCode(), result.getErrorMsg());
        }
    }

    @Override
    public void onError(Throwable e) { //调用失败的回调
        e.printStackTrace();
        G.a(this, "onError = " + e.getMessage());
        O.a(mContext, e.getMessage());
        // This check runs first, so when I.b returns false every error becomes -3 whatever its
        // type.
        if (!I.b(mContext)) {
            mCallBack._fail(-3, mContext.getString(2131755395));
        } else {
            if (e instanceof HttpException) {
                HttpException httpEx = (HttpException) e;
                String msg = httpEx.message();
                if (TextUtils.isEmpty(msg)) {
                    // Empty status text falls back to "HTTP" so the callback never gets an empty
                    // message; the status code, e.g. 404, is passed unchanged.
                    msg = "HTTP";
                }
                mCallBack._fail(httpEx.code(), msg);
            } else if (e instanceof SocketTimeoutException) {
                // checked before IOException, which it extends
                mCallBack._fail(-2, mContext.getString(2131755396));
            } else if (e instanceof IOException) {
                // Same code and message as the null-data case in onNext.
                mCallBack._fail(-4, mContext.getString(2131755394));
            } else if (e instanceof JsonIOException || e instanceof JsonSyntaxException) {
                mCallBack._fail(-5, mContext.getString(2131755393));
            } else {
                // e.getMessage() may be null here.
                mCallBack._fail(-1, e.getMessage());
            }
        }
    }

    @Override
    public void onComplete() { //所有结束的回调
        G.a(this, "onComplete");
        // onError never calls _complate, so cleanup needed on both paths must also run from _fail.
        mCallBack._complate();
    }


}
