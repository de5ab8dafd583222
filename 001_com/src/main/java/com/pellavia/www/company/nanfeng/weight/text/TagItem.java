/*
 * Holds how a chip looks. TagTextView.createTagDrawable reads it, turning the dp values into
 * pixels and the colour texts into colours.
 */
package com.pellavia.www.company.nanfeng.weight.text;

/**
 * How a tag chip is drawn: fill and stroke colours ("#RRGGBB" text), corner radius and stroke
 * width in dp.
 */
public class TagItem {

    /**
     * Parsed with Color.parseColor; null, empty or unreadable text gives a transparent fill.
     */
    private String fillColor;
    private int roundRadius;
    private String strokeColor;
    /**
     * Zero or less means no stroke at all, and strokeColor is then never read.
     */
    private int strokeWidth;

    public String getFillColor() {
        return fillColor;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
