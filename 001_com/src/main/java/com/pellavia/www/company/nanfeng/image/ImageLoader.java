/*
 * Wraps Glide loading behind a stored no-image switch. The flag lives in shared preferences and is
 * read on every displayImage call, so toggling it affects later loads without a restart.
 */
package com.pellavia.www.company.nanfeng.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.gutils.GUtils;

/**
 * Loads images into views through Glide. In no-image mode, off Wi-Fi, a view gets only its
 * placeholder.
 */
public class ImageLoader {

    /**
     * Preference key; renaming it drops the user's saved choice.
     */
    private static final String NOT_IMAGE_MODE = "NOT_IMAGE_MODE";

    private static SharedPreferences preferences() {
        return GUtils.getSharedPreference("image_loader");
    }

    public static boolean isNotImageMode() {
        // Defaults to false, so images load until the user turns the mode on.
        return preferences().getBoolean(NOT_IMAGE_MODE, false);
    }

    public static void setNotImageMode(boolean notImageMode) {
        // apply writes to disk asynchronously, but the in-memory value changes at once, so the
        // next isNotImageMode call already sees it.
        preferences().edit().putBoolean(NOT_IMAGE_MODE, notImageMode).apply();
    }

    /**
     * Options for a list image of the given size (Integer.MIN_VALUE keeps the original size along
     * that side), centre-cropped.
     */
    public static RequestOptions getListOptions(int width, int height) {
        return new RequestOptions().centerCrop().override(width, height);
    }

    public static RequestOptions getDefaultListOptions() {
        return new RequestOptions().centerCrop();
    }

    public static void displayImage(Context context, String url, ImageView imageView, int placeholder) {
        displayImage(context, getDefaultListOptions(), url, imageView, placeholder);
    }

    public static void displayImage(Context context, RequestOptions options, String url, ImageView imageView, int placeholder) {
        if (isNotImageMode() && !GUtils.isWifi()) {
            // Clearing first cancels any earlier request on this view, so a late result cannot
            // replace the placeholder.
            GlideApp.with(context).clear(imageView);
            imageView.setImageResource(placeholder);
            return;
        }
        // The placeholder drawable is shown while loading and also on failure, including when the
        // url is null or bad.
        GlideApp.with(context)
                .load(url)
                .apply(options.placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
