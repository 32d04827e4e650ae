/*
 * Extends Glide's RequestManager so that each request it hands out is a GlideRequest and each
 * default-options setter returns GlideRequests for chaining. as() is where every typed request is
 * built; the base asBitmap, asDrawable, asFile, asGif, download and load paths reach it, which is
 * why their results can be cast. setRequestOptions keeps the stored default options of type
 * GlideOptions.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
public GlideRequests(
    @NonNull Glide glide,
    @NonNull Lifecycle lifecycle,
    @NonNull RequestManagerTreeNode treeNode,
    @NonNull Context context) {
  super(glide, lifecycle, treeNode, context);
}

@Override
public void setRequestOptions(@NonNull RequestOptions requestOptions) {
  // A GlideOptions passes straight through; any other RequestOptions, such as a plain one with
  // centerCrop set, is applied onto a new GlideOptions so the base always stores that type.
  if (requestOptions instanceof GlideOptions) {
    super.setRequestOptions(requestOptions);
  } else {
    super.setRequestOptions(new GlideOptions().apply(requestOptions));
  }
}

@Override
@NonNull
public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
  super.addDefaultRequestListener(requestListener);
  // Returns this so chained calls keep the GlideRequests type; the base manager keeps the listener
  // for later requests.
  return (GlideRequests) this;
}

@Override
@NonNull
public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
  super.applyDefaultRequestOptions(requestOptions);
  return (GlideRequests) this;
}

@Override
@CheckResult
@NonNull
public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
  // Builds each typed request with this manager, its Glide instance and its context, so the
  // request is tracked by this manager's lifecycle.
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
  // Loads the model into a File request that carries the library's download-only options.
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
public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
  super.setDefaultRequestOptions(requestOptions);
  return (GlideRequests) this;
}

/**
 * Every load here yields a request typed to Drawable.
 */
@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
  return (GlideRequest) super.load(bitmap);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
  return (GlideRequest) super.load(drawable);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load(@Nullable String string) {
  return (GlideRequest) super.load(string);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load(@Nullable Uri uri) {
  return (GlideRequest) super.load(uri);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load(@Nullable File file) {
  return (GlideRequest) super.load(file);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load(@DrawableRes
@Nullable
@RawRes Integer resourceId) {
  return (GlideRequest) super.load(resourceId);
}

@Deprecated
@Override
@CheckResult
public GlideRequest<Drawable> load(@Nullable URL url) {
  return (GlideRequest) super.load(url);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
  return (GlideRequest) super.load(bytes);
}

@Override
@CheckResult
@NonNull
public GlideRequest<Drawable> load(@Nullable Object model) {
  return (GlideRequest) super.load(model);
}
}
