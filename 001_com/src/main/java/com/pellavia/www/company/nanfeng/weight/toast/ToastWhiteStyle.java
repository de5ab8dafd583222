/*
 * Toast style that keeps the base style but uses a light grey background and partly transparent
 * black text.
 */
package com.pellavia.www.company.nanfeng.weight.toast;

import com.hjq.toast.style.ToastQQStyle;

public class ToastWhiteStyle extends ToastQQStyle {

    @Override
    public int getBackgroundColor() {
        return 0xffeaeaea;
    }

    @Override
    public int getTextColor() {
        return 0xbb000000;
    }
}
