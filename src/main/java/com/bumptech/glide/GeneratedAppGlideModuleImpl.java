/*
 * Connects Glide's generated-module hook to the app's module: options, components and the
 * manifest-parsing flag are all forwarded to the one UnsafeOkHttpGlideModule built in the
 * constructor. No library module is excluded. The request manager factory builds each
 * RequestManager as a GlideRequests, so the managers Glide hands out carry the app's typed request
 * builders.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.ralvanix.fish.http.GlideRequests;
import com.ralvanix.fish.http.UnsafeOkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Hand-written equivalent of what Glide's annotation processor generates for an @GlideModule
 * AppGlideModule (the processor can't run here: it would regenerate the checked-in GlideRequests).
 * Glide 4.12 looks this class up by name and uses UnsafeOkHttpGlideModule and GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final UnsafeOkHttpGlideModule appGlideModule;

  /**
   * The context goes unused; the constructor takes it because Glide creates this class
   * reflectively through a constructor with a Context parameter.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new UnsafeOkHttpGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // An empty set means no library module is skipped.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return new RequestManagerRetriever.RequestManagerFactory() {
      @NonNull
      @Override
      public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
          @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Each request manager is built as GlideRequests from the same four arguments Glide would
        // give a plain RequestManager.
        return new GlideRequests(glide, lifecycle, treeNode, context);
      }
    };
  }
}
