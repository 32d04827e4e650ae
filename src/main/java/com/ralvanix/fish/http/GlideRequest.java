/*
 * Narrows Glide's RequestBuilder so that each chained option, listener, thumbnail, error or load
 * call returns a GlideRequest instead of the base builder type. Each override passes its arguments
 * unchanged to the same method of RequestBuilder and casts what comes back, so every setting lives
 * in the base builder and none is held here. Instances come from GlideRequests.as through the
 * four-argument constructor, and from getDownloadOnlyRequest through the copying constructor. The
 * results of these calls must be used, as the CheckResult marks say, because a base call may
 * return a copy rather than the builder it was called on.
 */
package com.ralvanix.fish.http;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * TranscodeType is the resource type the finished request delivers, such as Drawable, Bitmap, File
 * or GifDrawable when built from GlideRequests.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
/**
 * Builds a request that takes over the other builder's model and options but delivers
 * transcodeClass instead, which is how getDownloadOnlyRequest turns any request into a File
 * request.
 */
public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
  super(transcodeClass, other);
}

/**
 * GlideRequests.as calls this, which ties the request to that manager so the manager can track it.
 */
public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
  super(glide, requestManager, transcodeClass, context);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
  // The cast works because the base returns this builder or a clone of it, and a clone keeps the
  // runtime class GlideRequest. addListener adds to any listeners already set, while listener
  // replaces them.
  return (GlideRequest) super.addListener(requestListener);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> centerCrop() {
  // The optional forms further down skip resource types that have no matching transformation,
  // while this form and its siblings require one.
  return (GlideRequest) super.centerCrop();
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> centerInside() {
  return (GlideRequest) super.centerInside();
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> circleCrop() {
  return (GlideRequest) super.circleCrop();
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
  return (GlideRequest) super.decode(resourceClass);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> disallowHardwareConfig() {
  return (GlideRequest) super.disallowHardwareConfig();
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
  return (GlideRequest) super.diskCacheStrategy(strategy);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> dontAnimate() {
  return (GlideRequest) super.dontAnimate();
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> dontTransform() {
  return (GlideRequest) super.dontTransform();
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
  return (GlideRequest) super.downsample(strategy);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
  return (GlideRequest) super.encodeFormat(format);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> encodeQuality(@IntRange(
    from = 0,
    to = 100
) int quality) {
  // The 0 to 100 range is only an annotation checked by lint; the value is passed on as given, and
  // it matters only when encodeFormat is a lossy format.
  return (GlideRequest) super.encodeQuality(quality);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> fitCenter() {
  return (GlideRequest) super.fitCenter();
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
  return (GlideRequest) super.format(format);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> frame(@IntRange(
    from = 0
) long frameTimeMicros) {
  // Picks which video frame to decode, in microseconds; for example, 2000000 asks for the frame at
  // two seconds.
  return (GlideRequest) super.frame(frameTimeMicros);
}

@Override
@CheckResult
@NonNull
public GlideRequest<File> getDownloadOnlyRequest() {
  // Copies this request's model and settings into a new File-typed request, then layers the
  // library's download-only options on top, so the options set here stay in place except for those
  // download-only overrides.
  return new GlideRequest<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
  // Replaces any listeners set earlier, including ones added with addListener.
  return (GlideRequest) super.listener(requestListener);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
  return (GlideRequest) super.onlyRetrieveFromCache(flag);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> optionalCenterCrop() {
  return (GlideRequest) super.optionalCenterCrop();
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> optionalCenterInside() {
  return (GlideRequest) super.optionalCenterInside();
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> optionalCircleCrop() {
  return (GlideRequest) super.optionalCircleCrop();
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> optionalFitCenter() {
  return (GlideRequest) super.optionalFitCenter();
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
  return (GlideRequest) super.priority(priority);
}

@Override
@CheckResult
@NonNull
public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
  // The type parameter ties the value to the option, so an Option of Integer only accepts an
  // Integer.
  return (GlideRequest) super.set(option, value);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
  // Adds the key to the cache key, so the same model with a different signature is fetched again
  // instead of served from cache.
  return (GlideRequest) super.signature(signature);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(
    from = 0.0,
    to = 1.0
) float sizeMultiplier) {
  // Scales the target size before loading; for example, 0.5 against a 200 by 100 target loads at
  // 100 by 50. The range annotation is not enforced at runtime.
  return (GlideRequest) super.sizeMultiplier(sizeMultiplier);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
  return (GlideRequest) super.skipMemoryCache(skip);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
  return (GlideRequest) super.theme(theme);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> timeout(@IntRange(
    from = 0
) int timeoutMs) {
  // Zero or more milliseconds, checked only by lint; the base applies it to the fetch of remote
  // data.
  return (GlideRequest) super.timeout(timeoutMs);
}

@Deprecated
@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
  // Same effect as the varargs transform further down; kept for callers still using the old name.
  return (GlideRequest) super.transforms(transformations);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
  return (GlideRequest) super.transition(transitionOptions);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
  return (GlideRequest) super.useAnimationPool(flag);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
  return (GlideRequest) super.useUnlimitedSourceGeneratorsPool(flag);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
  // Merges the given options into this builder; settings present in both take the value from
  // options.
  return (GlideRequest) super.apply(options);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
  return (GlideRequest) super.fallback(drawable);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
  return (GlideRequest) super.optionalTransform(transformation);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> override(int width, int height) {
  // Fixes the decode size instead of measuring the target; the single-argument form further down
  // is the same with width and height equal.
  return (GlideRequest) super.override(width, height);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
  return (GlideRequest) super.placeholder(drawable);
}

@Override
@CheckResult
public GlideRequest<TranscodeType> clone() {
  // Has no NonNull mark but returns an independent builder, so a shared base request can be cloned
  // and changed without touching the original.
  return (GlideRequest) super.clone();
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
  return (GlideRequest) super.fallback(resourceId);
}

@Override
@CheckResult
@NonNull
public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
  return (GlideRequest) super.optionalTransform(resourceClass, transformation);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> override(int size) {
  return (GlideRequest) super.override(size);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
  return (GlideRequest) super.placeholder(resourceId);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
  return (GlideRequest) super.transform(transformation);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
  return (GlideRequest) super.error(drawable);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
  // The thumbnail request runs alongside the main one and its result shows until the main result
  // arrives; null removes any thumbnail.
  return (GlideRequest) super.thumbnail(thumbnailRequest);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
  return (GlideRequest) super.transform(transformations);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
  return (GlideRequest) super.error(resourceId);
}

@Override
@CheckResult
@SafeVarargs
@NonNull
public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
  // Declared final because SafeVarargs is only allowed on methods that cannot be overridden.
  return (GlideRequest) super.thumbnail(thumbnails);
}

@Override
@CheckResult
@NonNull
public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
  return (GlideRequest) super.transform(resourceClass, transformation);
}

@Override
@NonNull
public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
  // On failure of the main request, the given builder runs in its place; unlike error(Object), its
  // options are not copied from this one.
  return (GlideRequest) super.error(errorBuilder);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> thumbnails) {
  return (GlideRequest) super.thumbnail(thumbnails);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> error(Object model) {
  // Loads the given model on failure, reusing this builder's settings, which saves building a
  // second request by hand.
  return (GlideRequest) super.error(model);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
  // Loads the same model as a thumbnail scaled by the factor; for example, 0.25 shows a
  // quarter-size version first.
  return (GlideRequest) super.thumbnail(sizeMultiplier);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load(@Nullable Object model) {
  // The model type picks the loader Glide has registered for it; a null model leads to the
  // fallback drawable when one is set, otherwise the error drawable.
  return (GlideRequest) super.load(model);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
  return (GlideRequest) super.load(bitmap);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
  return (GlideRequest) super.load(drawable);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load(@Nullable String string) {
  return (GlideRequest) super.load(string);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
  return (GlideRequest) super.load(uri);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load(@Nullable File file) {
  return (GlideRequest) super.load(file);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load(@DrawableRes
@Nullable
@RawRes Integer resourceId) {
  // The id may name either a drawable or a raw resource, as the two annotations allow.
  return (GlideRequest) super.load(resourceId);
}

@Deprecated
@Override
@CheckResult
public GlideRequest<TranscodeType> load(@Nullable URL url) {
  return (GlideRequest) super.load(url);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load(@Nullable byte[] bytes) {
  // The bytes hold encoded image data, which is decoded like any other source.
  return (GlideRequest) super.load(bytes);
}
}
