/*
 * Adjusts SampleVideoPlayer. The constructor hides the title bar and fullscreen button and makes
 * the whole view a play/pause target. Each UI-state override calls super first, so its
 * start-button visibility is the one that sticks.
 */
package com.pellavia.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A full-page player without the bars: a tap anywhere plays or pauses, and the start button shows
 * only while the video is not playing.
 */
public class PlayerControlVideo extends SampleVideoPlayer {

    public PlayerControlVideo(Context context) {
        this(context, null);
    }

    public PlayerControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowTopView(false);
        mFullscreenButton.setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickStartIcon is the player's own start-button action, so a tap follows the
                // same play, pause and resume logic.
                clickStartIcon();
            }
        });
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        mStartButton.setVisibility(INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        mStartButton.setVisibility(VISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Back at the cover, the start button shows again.
        mStartButton.setVisibility(VISIBLE);
    }
}
