/*
 * Runs every backend request through one lazily built Retrofit with 15-second timeouts. Its base
 * URL comes from a system property that is read again on each request. call finds the service
 * method by the name of the calling repository method on the stack. It builds the signed,
 * encrypted body and invokes that method only when the Observable is subscribed. Work runs on the
 * io scheduler, results arrive on the main thread, and MyObserver turns them into RetrofitCallback
 * calls. A single process-wide instance, made from the first context passed, holds the Retrofit
 * and a cache of service proxies.
 */
package com.ralvanix.fish.http;

import android.content.Context;
import android.text.TextUtils;

import com.ralvanix.fish.models.ReqBody;
import com.ralvanix.fish.models.ReqEncryptBody;
import com.ralvanix.fish.models.ReqParam;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import lib.util.helper.common.JsonUtil;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs every request. The repositories name no endpoint: call invokes the method of the service
 * interface that has the same name as the repository method that called it.
 */
public class RetrofitManager {

    /**
     * System property holding the backend base URL (no path segment); defaults to this machine.
     */
    public static final String BASE_URL_PROPERTY = "fish.api.base";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static RetrofitManager mInstance;

    private final Context mContext;
    private Retrofit mRetrofit;
    private String mBaseUrl;
    /**
     * Service proxies keyed by interface, cleared whenever mRetrofit is rebuilt so that no proxy
     * keeps an old base URL.
     */
    private final Map<Class<?>, Object> mServices = new HashMap<>();

    private RetrofitManager(Context context) {
        Context app = context.getApplicationContext();
        // Keeps the application context so the singleton does not hold an Activity.
        mContext = app != null ? app : context;
    }

    /**
     * Only the first call's context is used; contexts passed later are ignored.
     */
    public static synchronized RetrofitManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RetrofitManager(context);
        }
        return mInstance;
    }

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) url = DEFAULT_BASE_URL;
        // Retrofit requires a base URL ending in a slash, so a value without one gets it appended
        // here.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Rebuilt when the base URL setting changes, so a test can point the app at its own server.
     */
    private synchronized Object getService(Class<?> service) {
        String baseUrl = getBaseUrl();
        // The property is read fresh under the lock, so a change between requests takes effect on
        // the next one. Example: switching from the default URL to a test server rebuilds the
        // client and drops every cached proxy.
        if (mRetrofit == null || !baseUrl.equals(mBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(JsonUtil.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mBaseUrl = baseUrl;
            mServices.clear();
        }
        Object api = mServices.get(service);
        if (api == null) {
            api = mRetrofit.create(service);
            mServices.put(service, api);
        }
        return api;
    }

    /**
     * The service method whose name is that of the nearest caller frame outside this class.
     */
    private static Method findServiceMethod(Class<?> service) {
        // The stack comes from a new Throwable. Frames of this class, such as findServiceMethod
        // and call, are skipped, so the first frame checked is normally the repository method.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (RetrofitManager.class.getName().equals(element.getClassName())) continue;
            String name = element.getMethodName();
            int i = name.indexOf('$');
            // Cuts everything from the first '$' onward, so a frame named getOssInfo$default is
            // matched as getOssInfo.
            if (i > 0) name = name.substring(0, i);
            for (Method method : service.getMethods()) {
                // Only one-parameter methods match because each is invoked with the encrypted body
                // alone; the first match in getMethods wins, and if the nearest outside frame
                // matches none, frames further up are tried.
                if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                    return method;
                }
            }
        }
        // Thrown directly from call before any Observable exists, so callBack is not told.
        throw new IllegalStateException("no " + service.getName() + " method matches the caller");
    }

    public <T> void call(final Class<?> service, LifecycleTransformer<Object> lt, final ReqParam params, RetrofitCallback<T> callBack) {
        final Method method = findServiceMethod(service);
        Observable<Object> observable = Observable.defer(new Callable<ObservableSource<Object>>() {
            @SuppressWarnings("unchecked")
            @Override
            public ObservableSource<Object> call() throws Exception {
                // Built inside defer, so the body, its signature and its encryption are made at
                // subscription time on the io thread, not when call runs.
                ReqBody body = new ReqBody(mContext).setData(params).toSign();
                ReqEncryptBody encryptBody = new ReqEncryptBody().setData(body);
                try {
                    // getService is called at this point as well, so a base URL change made after
                    // call but before subscription still applies.
                    return (ObservableSource<Object>) method.invoke(getService(service), encryptBody);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    // Unwraps the reflection wrapper so the observer sees the service's own
                    // exception; a cause that is not an Exception, such as an Error, leaves the
                    // wrapper to be thrown instead.
                    if (cause instanceof Exception) throw (Exception) cause;
                    throw e;
                }
            }
        });
        if (lt != null) {
            // The lifecycle transformer goes on before the scheduler steps, so a lifecycle event
            // that ends the stream also disposes the request; with null the request runs to its
            // end.
            observable = observable.compose(lt);
        }
        // Subscribing here starts the request at once; MyObserver gets each event on the main
        // thread and passes it on to callBack.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Object>(mContext, callBack));
    }
}
