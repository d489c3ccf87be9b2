package com.example.temvo_vendor.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point of the generated API. The cast holds only because
 * com.bumptech.glide.GeneratedAppGlideModuleImpl makes Glide build GlideRequests; without it
 * Glide.with() returns a plain RequestManager and this throws ClassCastException.
 */
public final class GlideApp {
  private GlideApp() {
  }

  /**
   * @see Glide#with(Context)
   */
  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) Glide.with(context);
  }
}
