/*
 * Builds image-selection requests from either an activity or a fragment host. A Builder collects
 * the host, the camera option, the count and the type. picker then opens the EasyPhotos album and
 * camera opens its camera, both with a file provider authority taken from the host's package, and
 * results go to the given callback. preview starts the full-screen viewer on a list of image
 * paths.
 */
package com.pellavia.www.company.nanfeng.image;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.easyphotos.expand.PreviewActivity;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.callback.SelectCallback;

import java.util.ArrayList;

/**
 * Picks images from the album or the camera (through EasyPhotos) and previews a list of images.
 */
public class MediaPicker {

    /** The only media type callers ask for: still images. */
    public static final int TYPE_IMAGE = 1;

    /**
     * Holds exactly one host: create sets either the activity or the fragment and leaves the other
     * null, and the album or camera is opened from that host.
     */
    public static class Builder {
        private final FragmentActivity activity;
        private final Fragment fragment;
        private boolean capture;
        /**
         * Defaults: one image, no camera entry, images only.
         */
        private int maxSelectable = 1;
        private int type = TYPE_IMAGE;

        private Builder(FragmentActivity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public static Builder create(FragmentActivity activity) {
            return new Builder(activity, null);
        }

        public static Builder create(Fragment fragment) {
            return new Builder(null, fragment);
        }

        /**
         * Whether the album also offers to take a photo.
         */
        public Builder capture(boolean capture) {
            this.capture = capture;
            return this;
        }

        public Builder maxSelectable(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        private FragmentActivity host() {
            // requireActivity throws if the fragment isn't attached, so the builder must be used
            // while its fragment is attached.
            return activity != null ? activity : fragment.requireActivity();
        }
    }

    public static void picker(Builder builder, SelectCallback callback) {
        // Any other type returns without opening anything, and the callback is never called.
        if (builder.type != TYPE_IMAGE) return;
        AlbumBuilder album = builder.activity != null
                ? EasyPhotos.createAlbum(builder.activity, builder.capture, GlideEngine.getInstance())
                : EasyPhotos.createAlbum(builder.fragment, builder.capture, GlideEngine.getInstance());
        // setCount caps the selection at maxSelectable; with the default of 1, the user picks a
        // single image.
        album.setCount(builder.maxSelectable)
                .setFileProviderAuthority(authority(builder.host()))
                .start(callback);
    }

    public static void camera(Builder builder, SelectCallback callback) {
        if (builder.type != TYPE_IMAGE) return;
        // Opens the camera straight away, without the album; capture and maxSelectable are not
        // used here.
        AlbumBuilder camera = builder.activity != null
                ? EasyPhotos.createCamera(builder.activity)
                : EasyPhotos.createCamera(builder.fragment);
        camera.setFileProviderAuthority(authority(builder.host())).start(callback);
    }

    /**
     * Shows the images (urls or file paths) full screen from index on; showIndex shows "n/total".
     */
    public static void preview(Context context, ArrayList<String> images, int index, boolean showIndex) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putStringArrayListExtra(PreviewActivity.EXTRA_IMAGES, images);
        intent.putExtra(PreviewActivity.EXTRA_INDEX, index);
        intent.putExtra(PreviewActivity.EXTRA_SHOW_INDEX, showIndex);
        // Starting an activity from a context that is not an activity needs a new task, for
        // example when an application context is passed in.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String authority(Context context) {
        // This must equal the authority the app's FileProvider is declared with, or the camera
        // cannot get a file Uri; for package a.b it is a.b.fileprovider.
        return context.getPackageName() + ".fileprovider";
    }
}
