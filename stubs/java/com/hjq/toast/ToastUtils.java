// Stand-in for hjq Toast (com.hjq.toast): shows a text as an android.widget.Toast drawn in the set style, from any thread,
// replacing the toast shown before.
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.ToastQQStyle;

public final class ToastUtils {
    private static Application sApplication;
    private static IToastStyle sStyle = new ToastQQStyle();
    private static Toast sToast;

    private ToastUtils() {
    }

    /** Must be called once from the Application's onCreate. */
    public static void init(Application application) {
        sApplication = application;
    }

    public static void init(Application application, IToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    public static void show(int id) {
        show(sApplication.getResources().getText(id));
    }

    public static void show(final CharSequence text) {
        if (text == null || text.length() == 0) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text));
            return;
        }
        if (sToast != null) sToast.cancel();
        // Long texts stay longer, as the reader needs the time.
        sToast = Toast.makeText(sApplication, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        float density = sApplication.getResources().getDisplayMetrics().density;
        TextView view = new TextView(sApplication);
        view.setText(text);
        view.setTextColor(sStyle.getTextColor());
        // Text size, padding and corner radius are fixed here, while in hjq Toast the style
        // supplies them along with gravity and offsets.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        int h = (int) (24 * density), v = (int) (16 * density);
        view.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(sStyle.getBackgroundColor());
        background.setCornerRadius(4 * density);
        view.setBackground(background);
        sToast.setView(view);
        sToast.show();
    }
}
