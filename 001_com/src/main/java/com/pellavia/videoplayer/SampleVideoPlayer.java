/*
 * Extends the GSY standard player. cover() lazily installs an ImageView as the thumb, so both
 * loadCoverImage overloads have something to draw into. setShowTopView toggles the top bar, and
 * the two overrides report play start and return-to-cover to a single optional OnVideoCallBack.
 */
package com.pellavia.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video player: a GSY player with a cover picture, a title bar that can be hidden, and a
 * callback when the user starts playback and when the player returns to its cover.
 */
public class SampleVideoPlayer extends StandardGSYVideoPlayer {
    private OnVideoCallBack mOnVideoCallBack;

    public SampleVideoPlayer(Context context) {
        super(context);
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ImageView cover() {
        // Also replaces any thumb view that is not an ImageView; once set, the same view is
        // reused.
        if (!(getThumbImageView() instanceof ImageView)) {
            ImageView cover = new ImageView(getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            setThumbImageView(cover);
        }
        return (ImageView) getThumbImageView();
    }

    public void loadCoverImage(int resId) {
        cover().setImageResource(resId);
    }

    public void loadCoverImage(String url, int placeholder, ImageEngine imageEngine) {
        imageEngine.loadPhoto(getContext(), url, cover(), placeholder);
    }

    public void setShowTopView(boolean show) {
        mTopContainer.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnVideoCallBack(OnVideoCallBack onVideoCallBack) {
        mOnVideoCallBack = onVideoCallBack;
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        // startVideo fires only if the player is already in the playing state when super returns.
        if (mOnVideoCallBack != null && getCurrentState() == CURRENT_STATE_PLAYING)
            mOnVideoCallBack.startVideo();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Called after super, so the callback sees the player's normal UI already applied.
        if (mOnVideoCallBack != null)
            mOnVideoCallBack.changeUiToNormal();
    }

    public interface OnVideoCallBack {
        void startVideo();

        void changeUiToNormal();
    }
}
