/*
 * Configures Glide once at startup by overriding its builder options; only the disk cache is
 * changed.
 */
package com.pellavia.www.company.nanfeng.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module (Glide's annotation processor makes GlideApp from it): the disk cache is
 * the folder and size GlideCatchConfig names.
 */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // InternalCacheDiskCacheFactory puts the named folder under the app's internal cache
        // directory, capped at the given size in bytes.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context,
                GlideCatchConfig.GLIDE_CARCH_DIR, GlideCatchConfig.GLIDE_CATCH_SIZE));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for module declarations, so this
        // module alone configures it.
        return false;
    }
}
