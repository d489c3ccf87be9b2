package com.example.temvo_vendor.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor is not run in this build: what it would
 * generate from this class (GlideApp, GlideRequests, GlideRequest, GlideOptions and
 * com.bumptech.glide.GeneratedAppGlideModuleImpl) is checked in.
 */
@GlideModule
public final class TemvoGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
