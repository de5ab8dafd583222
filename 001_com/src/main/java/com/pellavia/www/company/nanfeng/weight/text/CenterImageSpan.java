/*
 * Draws its image vertically centred on the line's text by translating the canvas to a computed
 * offset before drawing the drawable.
 */
package com.pellavia.www.company.nanfeng.weight.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterImageSpan extends ImageSpan {
    public CenterImageSpan(Drawable b) {
        super(b);
    }
    public CenterImageSpan(Bitmap b) {
        super(b);
    }
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable= getDrawable();
        // Example: y 100, ascent -30 and descent 8 give a text middle of 89; a drawable whose
        // bounds bottom is 40 then gets transY 69.
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // centre the drawable vertically on the text line
        int transY = ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 -
                drawable.getBounds().bottom / 2);
        // Saving and restoring keeps the translation from shifting later drawing.
        canvas.save();
        canvas.translate(x, transY);//绘制图片位置
        drawable.draw(canvas);
        canvas.restore();
    }
}
