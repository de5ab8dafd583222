/*
 * Adapts Glide, through the generated GlideApp API, to the EasyPhotos ImageEngine interface, using
 * one lazily created shared instance. Photos and GIFs fade in, GIF thumbnails load as still
 * bitmaps, and getCacheBitmap fetches a sized bitmap synchronously.
 */
package com.pellavia.www.company.nanfeng.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {

    }

    /**
     * Checks once without the lock and again inside it, so callers racing on first use create only
     * one engine.
     */
    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String photoUrl, ImageView imageView) {
        GlideApp.with(context)
                .load(photoUrl)
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, String gifUrl, ImageView imageView) {
        // Requesting a Bitmap decodes only the first frame, so the GIF shows still with no
        // animation.
        GlideApp.with(context)
                .asBitmap()
                .load(gifUrl)
                .into(imageView);
    }

    @Override
    public void loadGif(Context context, String gifUrl, ImageView imageView) {
        GlideApp.with(context)
                .asGif()
                .load(gifUrl)
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, String url, int width, int height) throws Exception {
        // Blocks until the bitmap is decoded at width by height, so it must run off the main
        // thread; load or decode failures surface as the exception thrown by get.
        return GlideApp.with(context)
                .asBitmap()
                .load(url)
                .submit(width, height)
                .get();
    }
}
