// Stand-in for Android-skin-support (skin.support): remembers a view's XML background and resolves it again from the active skin.
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatBackgroundHelper {
    private final View mView;
    private int mBackgroundResId;

    public SkinCompatBackgroundHelper(View view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            mBackgroundResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void applySkin() {
        if (mBackgroundResId == 0) {
            return;
        }
        apply(mView, mBackgroundResId);
    }

    /** Gives the view the active skin's version of the background resource. */
    public static void apply(View view, int backgroundResId) {
        Context context = view.getContext();
        // The library treats every background as a drawable; here a colour resource goes through
        // setBackgroundColor instead.
        if ("color".equals(context.getResources().getResourceTypeName(backgroundResId))) {
            view.setBackgroundColor(SkinCompatResources.getColor(context, backgroundResId));
        } else {
            Drawable drawable = SkinCompatResources.getDrawable(context, backgroundResId);
            int l = view.getPaddingLeft(), t = view.getPaddingTop(), r = view.getPaddingRight(), b = view.getPaddingBottom();
            view.setBackground(drawable);
            view.setPadding(l, t, r, b);
        }
    }
}
