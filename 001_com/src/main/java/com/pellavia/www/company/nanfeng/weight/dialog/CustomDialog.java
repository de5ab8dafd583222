/*
 * Shows a centered message with two buttons and reports the tapped button to one
 * DialogInterface.OnClickListener as BUTTON_POSITIVE or BUTTON_NEGATIVE. The constructors only
 * store the texts and the listener. The views are built in onCreate, so they exist only once the
 * dialog is first shown. The window is 80% of the screen width, and a layout listener caps the
 * content height at 80% of the screen height.
 */
package com.pellavia.www.company.nanfeng.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pellavia.www.company.nanfeng.R;

public class CustomDialog extends Dialog {
    private Context mContext;
    private String negativeButton;
    private String content;
    private String positiveButton;

    public CustomDialog(Context context, String content, DialogInterface.OnClickListener listener) {
        // Null button texts keep whatever text the layout already gives both buttons, because init
        // replaces a label only when its text is non-empty.
        this(context, null, null, content, listener);
    }

    public CustomDialog(Context context, String positiveButton, String negativeButton, String content, DialogInterface.OnClickListener listener) {
        super(context);
        this.mContext = context;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.content = content;
        this.listener = listener;
    }

    private DialogInterface.OnClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        final View view = getLayoutInflater().inflate(R.layout.dialog_custom, null, false);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // Both the window and the content view take 80% of the display width in pixels; for
        // example, 1080 px gives 864 px.
        params.width = (int) (0.8 * getScreenWidth());
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (0.8 * getScreenWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        view.setLayoutParams(layoutParams);
        view.setMinimumWidth((int) (0.8 * getScreenWidth()));

        final TextView content_tv = view.findViewById(R.id.content_tv);
        // Appending an empty string turns a null content into the visible text "null".
        content_tv.setText(content + "");

        final TextView got_it_tv = view.findViewById(R.id.i_got_it_tv);
        if (!TextUtils.isEmpty(positiveButton)) {
            got_it_tv.setText(positiveButton + "");
        }

        final TextView not_got_it_tv = view.findViewById(R.id.i_not_got_it_tv);
        if (!TextUtils.isEmpty(negativeButton)) {
            not_got_it_tv.setText(negativeButton + "");
        }

        // Both buttons share one listener, which tells them apart by view id.
        got_it_tv.setOnClickListener(mOnClickListener);
        not_got_it_tv.setOnClickListener(mOnClickListener);

        //监听view的高度变化
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                float viewH = view.getHeight();
                float maxH = 0.8f * getScreenHeight();

                if (viewH > maxH) {
                    // The cast relies on the FrameLayout.LayoutParams set in init still being on
                    // the view.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    params.height = (int) maxH;
                    view.setLayoutParams(params);
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

    }

    public int getScreenWidth() {
        // Pixel width from the dialog context's resources, used for the 80% sizing.
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the listener runs.
            dismiss();
            // Any other id gets no callback, even though the dialog has already been dismissed.
            switch (v.getId()) {
                case R.id.i_got_it_tv:
                    if (listener != null) {
                        listener.onClick(CustomDialog.this, DialogInterface.BUTTON_POSITIVE);
                    }
                    break;
                case R.id.i_not_got_it_tv:
                    if (listener != null) {
                        listener.onClick(CustomDialog.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
