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

import b.e.a.c_2;
import b.e.a.d.b.q;
import b.e.a.d.h_2;
import b.e.a.d.k;
import b.e.a.d.o;
import b.e.a.h.a_2;
import b.e.a.h.f_2;
import b.e.a.j_2;
import b.e.a.l;
import b.e.a.m;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Every override below narrows the inherited return type to GlideRequest so chained calls keep
 * this subtype. Each cast holds only while the inherited call returns a GlideRequest; anything
 * else throws ClassCastException at the cast itself.
 */
public class GlideRequest<TranscodeType> extends j_2<TranscodeType> implements Cloneable {
/**
 * Builds a request for a new transcode class from the settings of other. getDownloadOnlyRequest
 * relies on this to switch the result type to File.
 */
public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull j_2<?> other) {
  super(transcodeClass, other);
}

public GlideRequest(@NonNull c_2 glide, @NonNull l requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
  super(glide, requestManager, transcodeClass, context);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> addListener(@Nullable f_2<TranscodeType> requestListener) {
  return (GlideRequest) super.addListener(requestListener);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> centerCrop() {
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
public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull q strategy) {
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

/**
 * The 0 to 100 range is an annotation checked by lint only; nothing here rejects an out-of-range
 * value at runtime, it is forwarded unchanged.
 */
@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> encodeQuality(@IntRange(
    from = 0,
    to = 100
) int quality) {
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

/**
 * frameTimeMicros must be zero or more by annotation only; a negative value is passed straight
 * through.
 */
@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> frame(@IntRange(
    from = 0
) long frameTimeMicros) {
  return (GlideRequest) super.frame(frameTimeMicros);
}

/**
 * Returns a new File-typed request instead of changing this one, then applies the shared
 * DOWNLOAD_ONLY_OPTIONS on top of the copied settings.
 */
@Override
@CheckResult
@NonNull
public GlideRequest<File> getDownloadOnlyRequest() {
  return new GlideRequest<>(File.class, this).apply(j_2.DOWNLOAD_ONLY_OPTIONS);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> listener(@Nullable f_2<TranscodeType> requestListener) {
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
public <Y> GlideRequest<TranscodeType> set(@NonNull k<Y> option, @NonNull Y value) {
  return (GlideRequest) super.set(option, value);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> signature(@NonNull h_2 signature) {
  return (GlideRequest) super.signature(signature);
}

/**
 * The 0.0 to 1.0 range is a lint hint only and the value is forwarded as given.
 */
@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(
    from = 0.0,
    to = 1.0
) float sizeMultiplier) {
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

/**
 * A negative timeout is not rejected here; the zero lower bound is annotation-only.
 */
@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> timeout(@IntRange(
    from = 0
) int timeoutMs) {
  return (GlideRequest) super.timeout(timeoutMs);
}

/**
 * Deprecated; transform with the same varargs takes the same arguments.
 */
@Deprecated
@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> transforms(@NonNull o<Bitmap>... transformations) {
  return (GlideRequest) super.transforms(transformations);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> transition(@NonNull m<?, ? super TranscodeType> transitionOptions) {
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
public GlideRequest<TranscodeType> apply(@NonNull a_2<?> options) {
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
public GlideRequest<TranscodeType> optionalTransform(@NonNull o<Bitmap> transformation) {
  return (GlideRequest) super.optionalTransform(transformation);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> override(int width, int height) {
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
public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull o<Y> transformation) {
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
public GlideRequest<TranscodeType> transform(@NonNull o<Bitmap> transformation) {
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
public GlideRequest<TranscodeType> thumbnail(@Nullable j_2<TranscodeType> thumbnailRequest) {
  return (GlideRequest) super.thumbnail(thumbnailRequest);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> transform(@NonNull o<Bitmap>... transformations) {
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
public final GlideRequest<TranscodeType> thumbnail(@Nullable j_2<TranscodeType>... thumbnails) {
  return (GlideRequest) super.thumbnail(thumbnails);
}

@Override
@CheckResult
@NonNull
public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull o<Y> transformation) {
  return (GlideRequest) super.transform(resourceClass, transformation);
}

@Override
@NonNull
public GlideRequest<TranscodeType> error(@Nullable j_2<TranscodeType> errorBuilder) {
  return (GlideRequest) super.error(errorBuilder);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> thumbnail(@Nullable List<j_2<TranscodeType>> thumbnails) {
  return (GlideRequest) super.thumbnail(thumbnails);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> error(Object model) {
  return (GlideRequest) super.error(model);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
  return (GlideRequest) super.thumbnail(sizeMultiplier);
}

/**
 * The load overloads return Object, so a caller must cast before chaining; the load_N method with
 * the same parameter returns GlideRequest directly. A bare null argument is ambiguous across these
 * overloads and does not compile, so cast it to the intended type.
 */
@Override
@CheckResult
@NonNull
public Object load(@Nullable Bitmap bitmap) {
  return load_3(bitmap);
}

@Override
@CheckResult
@NonNull
public Object load(@Nullable Drawable drawable) {
  return load_4(drawable);
}

@Override
@CheckResult
@NonNull
public Object load(@Nullable Uri uri) {
  return load_6(uri);
}

@Override
@CheckResult
@NonNull
public Object load(@Nullable File file) {
  return load_7(file);
}

/**
 * The boxed Integer accepts null, and the value may be a drawable or a raw resource id.
 */
@Override
@CheckResult
@NonNull
public Object load(@DrawableRes
@Nullable
@RawRes Integer resourceId) {
  return load_8(resourceId);
}

/**
 * Here load(Object) maps to load_2; the suffix numbering differs from GlideRequests, so match by
 * parameter type, not by suffix.
 */
@Override
@CheckResult
@NonNull
public Object load(@Nullable Object model) {
  return load_2(model);
}

@Override
@CheckResult
@NonNull
public Object load(@Nullable String string) {
  return load_5(string);
}

@Deprecated
@Override
@CheckResult
public Object load(@Nullable URL url) {
  return load_9(url);
}

@Override
@CheckResult
@NonNull
public Object load(@Nullable byte[] bytes) {
  return load_10(bytes);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load_2(@Nullable Object model) {
  return (GlideRequest) super.load_2(model);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load_3(@Nullable Bitmap bitmap) {
  return (GlideRequest) super.load_3(bitmap);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load_4(@Nullable Drawable drawable) {
  return (GlideRequest) super.load_4(drawable);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load_5(@Nullable String string) {
  return (GlideRequest) super.load_5(string);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load_6(@Nullable Uri uri) {
  return (GlideRequest) super.load_6(uri);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load_7(@Nullable File file) {
  return (GlideRequest) super.load_7(file);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load_8(@DrawableRes
@Nullable
@RawRes Integer resourceId) {
  return (GlideRequest) super.load_8(resourceId);
}

@Deprecated
@Override
@CheckResult
public GlideRequest<TranscodeType> load_9(@Nullable URL url) {
  return (GlideRequest) super.load_9(url);
}

@Override
@CheckResult
@NonNull
public GlideRequest<TranscodeType> load_10(@Nullable byte[] bytes) {
  return (GlideRequest) super.load_10(bytes);
}
}
