/*
 * Makes Glide fetch GlideUrl image requests as an InputStream through OkHttp instead of its
 * built-in HTTP stack, by swapping the loader registered for that model and data pair while Glide
 * builds its registry.
 */
package com.ralvanix.fish.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * 图片加载使用OkHttpClient
 */
public class UnsafeOkHttpGlideModule extends AppGlideModule {

    public static final String IMG_HOST = "img.media-host.example";

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // replace drops the loaders already registered for GlideUrl to InputStream, so this OkHttp
        // factory is the one used for those requests.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(okHttpClient));
        super.registerComponents(context, glide, registry);
    }
}
