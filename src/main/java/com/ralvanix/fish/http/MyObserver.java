/*
 * Bridges an RxJava stream of ResultModel replies to a RetrofitCallback. onSubscribe hands the
 * Disposable to the callback before _start; onNext splits replies on the server code into _success
 * or _error; onError maps the throwable to a StatusCode and a localized message for _fail.
 */
package com.ralvanix.fish.http;

import android.content.Context;
import android.text.TextUtils;

import app.upload.LogUtils;
import app.upload.NetworkUtils;
import lib.common.core.util.ToastUtils;

import com.ralvanix.fish.R;
import com.ralvanix.fish.models.ResultModel;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class MyObserver<T> implements Observer<T> {
    /**
     * Public so callers can cancel the call; the callback receives the same Disposable.
     */
    public Disposable mDispossable;
    public final RetrofitCallback mCallBack;
    public final Context mContext;

    public MyObserver(Context context, RetrofitCallback callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mDispossable = d;
        mCallBack.setDispossable(d);
        // The Disposable is handed over before _start, so the callback can cancel from inside
        // _start.
        mCallBack._start();
    }

    @Override
    public void onNext(T data) { //调用成功的回调
        LogUtils.d(this);
        if (data == null) {
            mCallBack._fail(StatusCode.FAILED_NET, mContext.getString(R.string.net_error));
            return;
        }
        ResultModel result = (ResultModel) data;
        LogUtils.d(this, "onNext = ");
        if (mCallBack == null) return;
        // Code 0 is the only success value; any other, such as 401, goes to _error with the
        // server's message, not to _fail.
        if (result.getCode() == 0) {
            mCallBack._success(result.convertResultModule());
        } else {
            mCallBack._error(result.getCode(), result.getErrorMsg());
        }
    }

    @Override
    public void onError(Throwable e) { //调用失败的回调
        e.printStackTrace();
        LogUtils.d(this, "onError = " + e.getMessage());
        ToastUtils.showToast(mContext, e.getMessage());
        // This check runs first: without a network every error is FAILED_NO_NETWORK, whatever its type.
        if (!NetworkUtils.isAvailable(mContext)) {
            mCallBack._fail(StatusCode.FAILED_NO_NETWORK, mContext.getString(R.string.net_unavailable));
        } else {
            if (e instanceof HttpException) {
                HttpException httpEx = (HttpException) e;
                String msg = httpEx.message();
                if (TextUtils.isEmpty(msg)) {
                    // The HTTP status, such as 404, becomes the code passed to _fail in place of a
                    // StatusCode value.
                    msg = "HTTP";
                }
                mCallBack._fail(httpEx.code(), msg);
            } else if (e instanceof SocketTimeoutException) {
                // checked before IOException, which it extends
                mCallBack._fail(StatusCode.FAILED_TIMEOUT, mContext.getString(R.string.net_timeout));
            } else if (e instanceof IOException) {
                mCallBack._fail(StatusCode.FAILED_NET, mContext.getString(R.string.net_error));
            } else if (e instanceof JsonIOException || e instanceof JsonSyntaxException) {
                mCallBack._fail(StatusCode.FAILED_NET_DATA, mContext.getString(R.string.net_data_error));
            } else {
                mCallBack._fail(StatusCode.FAILED, e.getMessage());
            }
        }
    }

    @Override
    public void onComplete() { //所有结束的回调
        LogUtils.d(this, "onComplete");
        // RxJava does not call this after onError, so _complate only follows a normal finish.
        mCallBack._complate();
    }


}
