// Stand-in for hjq Toast (com.hjq.toast): dark bubble with white text.
package com.hjq.toast.style;

import com.hjq.toast.IToastStyle;

public class ToastQQStyle implements IToastStyle {
    @Override
    public int getBackgroundColor() {
        return 0xFF333333;
    }

    @Override
    public int getTextColor() {
        return 0xFFFFFFFF;
    }
}
