/*
 * Carries a color string and a dark-font flag, both fixed at construction; the color is kept as
 * text and not parsed here.
 */
package com.pellavia.www.company.nanfeng.event;

public class SuperStatusBarEvent {

    //颜色值
    private String color;
    //字体颜色
    private boolean isDarkFont;

    public SuperStatusBarEvent(String color, boolean isDarkFont) {
        this.color = color;
        this.isDarkFont = isDarkFont;
    }

    public String getColor() {
        return color;
    }

    public boolean isDarkFont() {
        return isDarkFont;
    }
}
