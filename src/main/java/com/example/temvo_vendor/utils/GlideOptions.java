package com.example.temvo_vendor.utils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type of the generated API. GlideRequests.setRequestOptions keeps the stored
 * default options of this type. Only what GlideRequests uses is here: the constructor and apply.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  public GlideOptions() {
  }

  /**
   * The cast holds because apply returns this instance, or a clone of it when auto-clone is on.
   */
  @Override
  @NonNull
  @CheckResult
  public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (GlideOptions) super.apply(options);
  }
}
