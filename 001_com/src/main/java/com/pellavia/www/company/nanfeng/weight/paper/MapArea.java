/*
 * Turns the pos text into numbers once, at construction, and builds an Android Path from them each
 * time one is needed, scaled to the size the page is shown at. contains() hit-tests a tap against
 * that same path and draw() fills it with the area colour, so the tap test and the shading always
 * use one outline. Nothing is cached between calls: getPath, contains and draw each build a new
 * Path.
 */
package com.pellavia.www.company.nanfeng.weight.paper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.pellavia.www.company.nanfeng.R;

/**
 * One article's tappable area on a newspaper page image. pos lists the outline's corners as
 * "x1,y1,x2,y2,..." in the pixels of the page image itself; four numbers are a rectangle's
 * opposite corners. base is what the area opens (kept as given). Callers pass the scale the image
 * is shown at (shown width / the image's own width).
 */
public class MapArea {

    /**
     * Parsed numbers in pos order, read as x and y pairs; never null, and empty when pos was null
     * or empty.
     */
    private final float[] points;
    private final String base;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapArea(Context context, String pos, String base) {
        points = parse(pos);
        this.base = base;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.paper_area));
    }

    /**
     * Splits on any run of commas, semicolons or whitespace and keeps only the pieces Float can
     * read, so "10, 20;x 30" gives [10, 20, 30]. The result is trimmed to the count kept and may
     * have an odd length.
     */
    private static float[] parse(String text) {
        if (TextUtils.isEmpty(text)) return new float[0];
        String[] parts = text.trim().split("[,;\\s]+");
        float[] values = new float[parts.length];
        int n = 0;
        for (String part : parts) {
            try {
                values[n] = Float.parseFloat(part);
                n++;
            } catch (NumberFormatException e) {
                // skips a piece that is no number
            }
        }
        float[] result = new float[n];
        System.arraycopy(values, 0, result, 0, n);
        return result;
    }

    public String getBase() {
        return base;
    }

    /**
     * The outline at the given scale; empty when pos had fewer than two corners.
     */
    public Path getPath(float scale) {
        Path path = new Path();
        // Four numbers make a rectangle, and min and max put the corners in order: pos
        // "100,50,20,80" at scale 0.5 gives left 10, top 25, right 50 and bottom 40.
        if (points.length == 4) {
            path.addRect(Math.min(points[0], points[2]) * scale, Math.min(points[1], points[3]) * scale,
                    Math.max(points[0], points[2]) * scale, Math.max(points[1], points[3]) * scale, Path.Direction.CW);
        } else if (points.length >= 6) {
            path.moveTo(points[0] * scale, points[1] * scale);
            for (int i = 2; i + 1 < points.length; i += 2) {
                path.lineTo(points[i] * scale, points[i + 1] * scale);
            }
            path.close();
        }
        return path;
    }

    /**
     * Whether the point (in the shown image's pixels) lies inside the area.
     */
    public boolean contains(float x, float y, float scale) {
        Path path = getPath(scale);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Cheap early reject. An empty path has empty bounds, which RectF.contains never matches,
        // so an area with no outline never takes a tap.
        if (!bounds.contains(x, y)) return false;
        Region region = new Region();
        // Region needs a clip, and floor and ceil widen the float bounds to whole pixels so the
        // clip never cuts the outline's edge. The tap point is then truncated to the pixel it
        // falls in.
        region.setPath(path, new Region((int) Math.floor(bounds.left), (int) Math.floor(bounds.top),
                (int) Math.ceil(bounds.right), (int) Math.ceil(bounds.bottom)));
        return region.contains((int) x, (int) y);
    }

    /**
     * Shades the area, to show which article a tap picked.
     */
    public void draw(Canvas canvas, float scale) {
        canvas.drawPath(getPath(scale), paint);
    }
}
