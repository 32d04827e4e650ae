package com.ralvanix.fish.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import b.e.a.c_2;
import b.e.a.e.m;
import b.e.a.e.s;
import b.e.a.h.f_2;
import b.e.a.h.g_2;
import b.e.a.l;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.net.URL;

/**
 * Overrides narrow results to GlideRequest or GlideRequests so chained calls keep these subtypes.
 */
public class GlideRequests extends l {
public GlideRequests(
    @NonNull c_2 glide,
    @NonNull m lifecycle,
    @NonNull s treeNode,
    @NonNull Context context) {
  super(glide, lifecycle, treeNode, context);
}

/**
 * Options that are not already GlideOptions are copied into a fresh GlideOptions, so the parent
 * always receives that subtype; a GlideOptions instance is passed on unchanged.
 */
@Override
public void setRequestOptions(@NonNull g_2 requestOptions) {
  if (requestOptions instanceof GlideOptions) {
    super.setRequestOptions(requestOptions);
  } else {
    super.setRequestOptions(new GlideOptions().apply(requestOptions));
  }
}

@Override
@NonNull
public GlideRequests addDefaultRequestListener(f_2<Object> requestListener) {
  super.addDefaultRequestListener(requestListener);
  // Returns this, so the cast always succeeds.
  return (GlideRequests) this;
}

/**
 * Synchronized on this instance, so it is serialized with setDefaultRequestOptions but not with
 * setRequestOptions.
 */
@Override
@NonNull
public synchronized GlideRequests applyDefaultRequestOptions(@NonNull g_2 requestOptions) {
  super.applyDefaultRequestOptions(requestOptions);
  return (GlideRequests) this;
}

@Override
@CheckResult
@NonNull
public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
  // Constructs the subclass directly so every typed request created here is a GlideRequest. The
  // casts in asBitmap and the other as methods hold only if the parent builds through as().
  return new GlideRequest<>(glide, this, resourceClass, context);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Bitmap> asBitmap() {
  return (GlideRequest) super.asBitmap();
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> asDrawable() {
  return (GlideRequest) super.asDrawable();
}

@Override
@CheckResult
@NonNull
public GlideRequest<File> asFile() {
  return (GlideRequest) super.asFile();
}

@Override
@CheckResult
@NonNull
public GlideRequest<GifDrawable> asGif() {
  return (GlideRequest) super.asGif();
}

@Override
@CheckResult
@NonNull
public GlideRequest<File> download(@Nullable Object model) {
  return (GlideRequest) super.download(model);
}

@Override
@CheckResult
@NonNull
public GlideRequest<File> downloadOnly() {
  return (GlideRequest) super.downloadOnly();
}

@Override
@NonNull
public synchronized GlideRequests setDefaultRequestOptions(@NonNull g_2 requestOptions) {
  super.setDefaultRequestOptions(requestOptions);
  return (GlideRequests) this;
}

/**
 * Same Object-returning pattern as in GlideRequest, but here Bitmap maps to load_2 and Object to
 * load_10.
 */
@Override
@CheckResult
@NonNull
public Object load(@Nullable Bitmap bitmap) {
  return load_2(bitmap);
}

@Override
@CheckResult
@NonNull
public Object load(@Nullable Drawable drawable) {
  return load_3(drawable);
}

@Override
@CheckResult
@NonNull
public Object load(@Nullable Uri uri) {
  return load_5(uri);
}

@Override
@CheckResult
@NonNull
public Object load(@Nullable File file) {
  return load_6(file);
}

@Override
@CheckResult
@NonNull
public Object load(@DrawableRes
@Nullable
@RawRes Integer resourceId) {
  return load_7(resourceId);
}

@Override
@CheckResult
@NonNull
public Object load(@Nullable Object model) {
  return load_10(model);
}

@Override
@CheckResult
@NonNull
public Object load(@Nullable String string) {
  return load_4(string);
}

@Deprecated
@Override
@CheckResult
public Object load(@Nullable URL url) {
  return load_8(url);
}

@Override
@CheckResult
@NonNull
public Object load(@Nullable byte[] bytes) {
  return load_9(bytes);
}

/**
 * Every load_N here yields a request typed to Drawable.
 */
@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load_2(@Nullable Bitmap bitmap) {
  return (GlideRequest) super.load_2(bitmap);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load_3(@Nullable Drawable drawable) {
  return (GlideRequest) super.load_3(drawable);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load_4(@Nullable String string) {
  return (GlideRequest) super.load_4(string);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load_5(@Nullable Uri uri) {
  return (GlideRequest) super.load_5(uri);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load_6(@Nullable File file) {
  return (GlideRequest) super.load_6(file);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load_7(@DrawableRes
@Nullable
@RawRes Integer resourceId) {
  return (GlideRequest) super.load_7(resourceId);
}

@Deprecated
@Override
@CheckResult
public GlideRequest<Drawable> load_8(@Nullable URL url) {
  return (GlideRequest) super.load_8(url);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load_9(@Nullable byte[] bytes) {
  return (GlideRequest) super.load_9(bytes);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load_10(@Nullable Object model) {
  return (GlideRequest) super.load_10(model);
}
}
