// Stand-in for hjq Toast (com.hjq.toast): the colours of the toast's text bubble.
package com.hjq.toast;

public interface IToastStyle {
    int getBackgroundColor();

    int getTextColor();
}
