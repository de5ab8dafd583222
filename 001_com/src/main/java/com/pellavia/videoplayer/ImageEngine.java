/*
 * Lets SampleVideoPlayer.loadCoverImage hand its cover ImageView to an app-chosen loader, together
 * with a placeholder resource id.
 */
package com.pellavia.videoplayer;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a player's cover picture (the app decides how: Glide, its ImageLoader...).
 */
public interface ImageEngine {
    void loadPhoto(Context context, String url, ImageView imageView, int placeholder);
}
