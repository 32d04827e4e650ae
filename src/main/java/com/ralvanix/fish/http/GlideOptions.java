package com.ralvanix.fish.http;

import com.bumptech.glide.request.RequestOptions;

/**
 * Companion of GlideRequests (what Glide's annotation processor would make for an AppGlideModule):
 * GlideRequests.setRequestOptions only needs this subtype with a no-arg constructor.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  public GlideOptions() {
  }
}
