/*
 * Shows and hides a loading dialog whose text and light or dark look are chosen by the caller. One
 * Dialog is kept and reused across calls for the same context and rebuilt for a new one.
 * hideProgressDialog only dismisses it, so a later show call can bring the same dialog back.
 */
package com.pellavia.www.company.nanfeng.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pellavia.www.company.nanfeng.R;

/**
 * A loading dialog on a transparent window: a spinner and a line of text, light or dark.
 */
public class LoadingUtils {

    private final boolean isDark;
    private Dialog dialog;
    private TextView textView;

    public LoadingUtils(boolean isDark) {
        this.isDark = isDark;
    }

    public void showTransparentLoadingDialog(Context context) {
        showTransparentLoadingDialog(context, R.string.loading_text);
    }

    public void showTransparentLoadingDialog(Context context, int strRes) {
        if (context == null) return;
        // Rebuilds when there is no dialog or it belongs to another context; the dialog's own
        // context can be a themed wrapper, so the owner activity is compared as well.
        if (dialog == null || dialog.getContext() != context && dialog.getOwnerActivity() != context) {
            // Dismisses any dialog tied to the previous context before it is replaced.
            hideProgressDialog();
            dialog = new Dialog(context, R.style.LoadingDialog);
            View view = View.inflate(context, R.layout.dialog_loading, null);
            view.setBackgroundResource(isDark ? R.drawable.bg_loading_dark : R.drawable.bg_loading_light);
            textView = view.findViewById(R.id.loading_tv);
            textView.setTextColor(ContextCompat.getColor(context, isDark ? R.color.loading_text_dark : R.color.loading_text_light));
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }
        // The text is set on every call, so showing again while already visible just changes the
        // message.
        textView.setText(strRes);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
