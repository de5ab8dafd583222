// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): hears the playback progress.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, long currentPosition, long duration);
}
