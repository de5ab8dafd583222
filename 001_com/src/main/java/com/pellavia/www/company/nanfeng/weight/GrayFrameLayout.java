/*
 * Renders the layout and all its children in grayscale. Drawing goes into an offscreen layer that
 * is composited through a zero-saturation color filter.
 */
package com.pellavia.www.company.nanfeng.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws itself and its children in grays (zero saturation).
 */
public class GrayFrameLayout extends FrameLayout {

    private final Paint paint = new Paint();

    public GrayFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // draw() must run (it draws the children too) even without a background.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // Everything drawn until restore goes into a layer, and restore composites it through the
        // paint's color filter.
        canvas.saveLayer(null, paint);
        super.draw(canvas);
        canvas.restore();
    }
}
