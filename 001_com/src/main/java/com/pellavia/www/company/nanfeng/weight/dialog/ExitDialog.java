/*
 * A confirmation dialog with a message and two buttons that reports taps as DialogType.Cancel or
 * DialogType.Confirm to an OnDialogClickListener set through the setter. It never dismisses
 * itself, so closing it is left to the listener. Layout and sizing happen in onCreate, which runs
 * on the first show.
 */
package com.pellavia.www.company.nanfeng.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.R;

public class ExitDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String title;
    public enum DialogType {
        Cancel, Confirm;
    }

    public interface OnDialogClickListener {
        void onClick(Dialog dialog, DialogType type);
    }

    private OnDialogClickListener mOnDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.mOnDialogClickListener = onDialogClickListener;
    }

    public ExitDialog(Context context, String title) {
        // Only this constructor sets the message text and applies R.style.dialog; the other two
        // leave title null.
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
    }

    public ExitDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ExitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = getLayoutInflater().inflate(R.layout.dialog_exit_login, null, false);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window is 50% of the screen height and 60% of its width, as GUtils reports them; for
        // example, 2000 x 1080 px gives 1000 x 648 px.
        params.height = (int) (0.5 * GUtils.getScreenHeight());
        params.width = (int) (0.6 * GUtils.getScreenWidth());
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);

        // The content view keeps the 60% width but takes a fixed height of the value GUtils.dip2px
        // returns for 139.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (0.6 * GUtils.getScreenWidth()), GUtils.dip2px(139));
        view.setLayoutParams(layoutParams);
        view.setMinimumWidth((int) (0.6 * GUtils.getScreenWidth()));

        TextView textView1 = view.findViewById(R.id.textView1);
        TextView textView2 = view.findViewById(R.id.textView2);

        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);

        TextView title_tv = view.findViewById(R.id.message_tv);
        title_tv.setText(title);
    }

    @Override
    public void onClick(View v) {
        // textView1 maps to Cancel and textView2 to Confirm; when no listener is set, taps do
        // nothing.
        switch (v.getId()) {
            case R.id.textView1:
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onClick(this, DialogType.Cancel);
                }
                break;
            case R.id.textView2:
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onClick(this, DialogType.Confirm);
                }
                break;
        }

    }
}
