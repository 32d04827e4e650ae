package com.ralvanix.fish.http;

import com.ralvanix.fish.models.ResultModel;

import io.reactivex.disposables.Disposable;

/**
 * Request callback driven by MyObserver: _success goes to onSuccess, _error (server code other than
 * 0) and _fail (local or HTTP failure) go to onFail.
 */
public abstract class RetrofitCallback<T> {

    public Disposable mDisposable;

    public void setDispossable(Disposable d) {
        mDisposable = d;
    }

    public Disposable getDisposable() {
        return mDisposable;
    }

    public void _start() {
    }

    public void _success(ResultModel<T> result) {
        onSuccess(result);
    }

    public void _error(int code, String msg) {
        onFail(new Error(code, msg));
    }

    public void _fail(int code, String msg) {
        onFail(new Error(code, msg));
    }

    public void _complate() {
    }

    public abstract void onSuccess(ResultModel<T> result);

    public abstract void onFail(Error error);

    public static class Error {
        public int code;
        public String message;

        public Error() {
        }

        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
