/*
 * Builds chip backgrounds from a TagItem. Corner radius and stroke width are converted from dp
 * using the current display metrics, and the colour texts go through a lenient parser that falls
 * back to transparent. The view itself adds nothing beyond AppCompatTextView's constructors.
 */
package com.pellavia.www.company.nanfeng.weight.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The title text of a news item; also makes the rounded chip background of its tags.
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A rounded rectangle filled and stroked as the item says; an empty or bad colour draws
     * nothing for that part.
     */
    public static Drawable createTagDrawable(Context context, TagItem item) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dp(context, item.getRoundRadius()));
        drawable.setColor(parseColor(item.getFillColor()));
        if (item.getStrokeWidth() > 0) {
            // setStroke takes an int, so the width is rounded to whole pixels: at density 2, 1 dp
            // becomes 2 px, and at density 1.5, 1 dp is 1.5 px, which rounds to 2.
            drawable.setStroke(Math.round(dp(context, item.getStrokeWidth())), parseColor(item.getStrokeColor()));
        }
        return drawable;
    }

    private static float dp(Context context, int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) return Color.TRANSPARENT;
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
