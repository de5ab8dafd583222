/*
 * A bottom-anchored text input dialog: it shows an edit field with a live character count plus
 * send and cancel buttons, and hands the typed text to an OnDialogClickListener on send. show
 * opens the soft keyboard after a short delay, while dismiss hides the keyboard at once and closes
 * the window 300 ms later. Views are created in onCreate, which runs on the first show, so
 * contentEdt is null until then. A dark flag from the constructor switches the bottom bar's
 * colors.
 */
package com.pellavia.www.company.nanfeng.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.R;

import java.util.Timer;
import java.util.TimerTask;

import skin.support.content.res.SkinCompatResources;

public class InputDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText contentEdt;
    /**
     * Only the two-argument constructor can set this; the others keep the light colors.
     */
    private boolean isDark = false;

    public InputDialog(Context context) {
        super(context, R.style.input_dialog);
        this.context = context;
    }

    public InputDialog(Context context, boolean isDark) {
        super(context, R.style.input_dialog);
        this.context = context;
        this.isDark = isDark;
    }

    /**
     * Uses the default dialog theme instead of R.style.input_dialog.
     */
    public InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public interface OnDialogClickListener {
        void onSend(Dialog dialog, String content);
    }

    private OnDialogClickListener mOnDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.mOnDialogClickListener = onDialogClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = getLayoutInflater().inflate(R.layout.dialog_input, null, false);
        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full screen width with the height wrapping the content, on a transparent background at
        // the bottom edge.
        params.width = GUtils.getScreenWidth();

        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);

        TextView send_tv = view.findViewById(R.id.send_tv);
        send_tv.setOnClickListener(this);

        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(this);

        contentEdt = view.findViewById(R.id.edt_taste);
        TextView number_tv = view.findViewById(R.id.number_tv);
        contentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole field text rather than the changed range; for example, typing
                // "abc" shows "3/200".
                int number = contentEdt.getText().toString().length();
                number_tv.setText(number + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        LinearLayout linearLayout = view.findViewById(R.id.bottom_ly);
        View split = view.findViewById(R.id.line);
        // Dark mode also hides the separator line and greys the hint; light mode only sets the bar
        // background from the skin resources.
        if (isDark) {
            linearLayout.setBackgroundResource(R.color.atlas_color);
            split.setVisibility(View.GONE);
            contentEdt.setHintTextColor(SkinCompatResources.getColor(context, R.color.sear_graydark));
        } else {
            linearLayout.setBackgroundColor(SkinCompatResources.getColor(context, R.color.news_item_background));
        }
    }

    /**
     * Call only after show, because contentEdt is assigned in onCreate. content must not be null,
     * since its length places the cursor at the end.
     */
    public void setHintAndContent(String hint, String content) {
        contentEdt.setHint(hint);
        contentEdt.setText(content);
        contentEdt.requestFocus();
        contentEdt.setSelection(content.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_tv:
                if (mOnDialogClickListener != null) {
                    // Send does not dismiss; the listener gets the dialog and decides. The text
                    // passed on may be empty.
                    mOnDialogClickListener.onSend(this, contentEdt.getText().toString());
                }
                break;
            case R.id.cancel_tv:
                dismiss();
                break;
            default:
                break;
        }
    }

    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks for the keyboard on this field, then toggles soft input with the same forced flag.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void openKeybordDelay(final EditText mEditText, final Context mContext) {
        // The keyboard call runs 100 ms later on the Timer's own thread, not the main thread;
        // the timer then ends its thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                openKeybord(mEditText, mContext);
                timer.cancel();
            }
        }, 100);
    }

    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard attached to the field's window token.
        inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    @Override
    public void dismiss() {
        // Requires onCreate to have run, because contentEdt is used here. The real dismiss is
        // queued on the field's view 300 ms ahead, while the keyboard is closed right away below.
        contentEdt.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputDialog.super.dismiss();
            }
        }, 300);

        closeKeybord(contentEdt, getContext());
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so that onCreate has already assigned contentEdt; the keyboard
        // uses the context passed to the constructor.
        openKeybordDelay(contentEdt, context);
    }
}
