// Stand-in for LikeButton (com.like): an icon that a click toggles between liked and unliked, showing the matching
// drawable and telling the listener; a disabled button ignores clicks. No burst animation.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class LikeButton extends FrameLayout implements View.OnClickListener {
    private final ImageView icon;
    private int likeDrawableRes;
    private int unlikeDrawableRes;
    private boolean isChecked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    /**
     * XML attributes such as the drawables, icon size and liked state are ignored here; the
     * library's LikeButton reads them.
     */
    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) return;
        setLiked(!isChecked);
        if (likeListener != null) {
            if (isChecked) likeListener.liked(this);
            else likeListener.unLiked(this);
        }
    }

    public boolean isLiked() {
        return isChecked;
    }

    public void setLiked(Boolean status) {
        isChecked = status;
        int res = isChecked ? likeDrawableRes : unlikeDrawableRes;
        if (res != 0) icon.setImageResource(res);
        else icon.setImageDrawable(null);
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLikeDrawableRes(int resId) {
        likeDrawableRes = resId;
        if (isChecked) setLiked(true);
    }

    public void setUnlikeDrawableRes(int resId) {
        unlikeDrawableRes = resId;
        if (!isChecked) setLiked(false);
    }
}
