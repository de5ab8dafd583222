// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): keeps the one player that plays and pauses, resumes, releases it or brings it back from full screen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.lang.ref.WeakReference;

public class GSYVideoManager {
    private static final GSYVideoManager sInstance = new GSYVideoManager();

    private WeakReference<StandardGSYVideoPlayer> mCurrent = new WeakReference<>(null);

    public static GSYVideoManager instance() {
        return sInstance;
    }

    /** The player now playing; a different one playing before is released (null: none plays). */
    public void setCurrent(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer old = mCurrent.get();
        mCurrent = new WeakReference<>(player);
        if (old != null && old != player) {
            old.release();
        }
    }

    public StandardGSYVideoPlayer getCurrent() {
        return mCurrent.get();
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = sInstance.mCurrent.get();
        sInstance.mCurrent = new WeakReference<>(null);
        if (player != null) {
            player.release();
        }
    }

    public static void onPause() {
        StandardGSYVideoPlayer player = sInstance.mCurrent.get();
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        StandardGSYVideoPlayer player = sInstance.mCurrent.get();
        if (player != null) {
            player.onVideoResume();
        }
    }

    /** Leaves full screen if the current player is in it; true when it was. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer player = sInstance.mCurrent.get();
        if (player != null && player.isIfCurrentIsFullscreen()) {
            // Only the flag is cleared here; GSYVideoPlayer also takes the full-screen player off
            // the window.
            player.setIfCurrentIsFullscreen(false);
            return true;
        }
        return false;
    }

    /** Deletes the default video cache directory. */
    public void clearAllDefaultCache(Context context) {
        delete(new File(context.getCacheDir(), "video-cache"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
