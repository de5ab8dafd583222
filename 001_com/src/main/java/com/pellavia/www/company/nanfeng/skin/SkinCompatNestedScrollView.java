/*
 * A NestedScrollView that takes part in skin switching. Every constructor funnels into the
 * three-argument one, which builds a background helper from the layout attributes. applySkin then
 * asks that helper to reapply the background from the current skin.
 */
package com.pellavia.www.company.nanfeng.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatNestedScrollView extends NestedScrollView implements SkinCompatSupportable{
    private final SkinCompatBackgroundHelper mBackgroundHelper;

    public SkinCompatNestedScrollView(Context context) {
        this(context, null);
    }

    public SkinCompatNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundHelper = new SkinCompatBackgroundHelper(this);
        // Reading the attributes right after the super constructor records the background
        // resource, so that later applySkin calls can swap it.
        mBackgroundHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        if (mBackgroundHelper != null) {
            mBackgroundHelper.applySkin();
        }
    }
}
