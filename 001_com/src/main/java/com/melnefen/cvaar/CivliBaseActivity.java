/*
 * Abstract base screen that sets up a content layout, a title view, system bar styling, a shared
 * progress dialog and an empty/error overlay, and receives OkGo request callbacks typed by T.
 * onCreate runs these steps in a fixed order: it sets the layout from getActivitylayout, styles
 * the bars, sets the title, hands off to the subclass's onActivityCreate, then looks up the
 * overlay and content views and hooks the overlay's click to emptyLayoutClick. requestData shows
 * the progress dialog. onSuccess and onError both dismiss it, and errors then go on to the
 * overridable errorV3 hook.
 */
package com.melnefen.cvaar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melnefen.cvaar.http.OkHttpListener;
import com.melnefen.cvaar.view.EmptyLayout;
import com.lzy.okgo.model.Response;

public abstract class CivliBaseActivity<T> extends FragmentActivity implements OkHttpListener<T> {

    protected Dialog progressDialog;
    protected boolean isToolbarTextColorWrite;
    protected EmptyLayout mEmptyLayout;
    protected View mSuccessView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, so the subclass can set its own content inside
        // onActivityCreate before the view lookups below run.
        if (getActivitylayout() != 0)
            setContentView(getActivitylayout());
        // This runs before onActivityCreate, so isToolbarTextColorWrite must already hold its
        // value (for example from a field initializer) to take effect. When it is true the
        // light-status-bar flag is left out; when it is false that flag is added for dark status
        // bar icons.
        changeDyncToolbarTran();
        // getTitleText is called before onActivityCreate, so it must not depend on state that
        // method sets up.
        setMyTitle();
        onActivityCreate(savedInstanceState);
        // These lookups happen after onActivityCreate, so views the subclass inflates there are
        // found. Either result is null when the layout lacks the id.
        mEmptyLayout = findViewById(R.id.error_layout);
        mSuccessView = findViewById(R.id.view_holder);
        initEmptyLayout();
    }

    protected void setMyTitle() {
        TextView textView = findViewById(R.id.app_title_txt_id);
        if (textView != null)
            textView.setText(getTitleText());
    }

    protected abstract String getTitleText();

    protected abstract void onActivityCreate(Bundle savedInstanceState);

    @Override
    public void onSuccess(Response<T> response) {
        dissmisCustomProgressDialog();
    }

    @Override
    public void onError(Response<T> response) {
        error(response);
    }


    /**
     * Takes a raw Response so that callers of any response type can route their failures through
     * the same dismiss-then-hook path.
     */
    public void error(Response response) {
        dissmisCustomProgressDialog();
        errorV3(response);
    }

    public void errorV3(Response response) {

    }

    protected abstract int getActivitylayout();

    public void startMyActivity(Intent intent, Class<?> cls) {
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void startMyActivityResult(Intent intent, Class<?> cls) {
        intent.setClass(this, cls);
        // onActivityResult sees request code 101 for launches made here, and 0 for launches made
        // through startMyResuletActivity.
        startActivityForResult(intent, 101);
    }

    public void startMyActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void startMyActivity(Intent intent) {
        startActivity(intent);
    }

    public void startMyResuletActivity(Intent intent) {
        startActivityForResult(intent, 0);
    }

    public void shouCustomProgressDialog() {
        // The dialog is built once on first use and then reused, so repeated calls re-show the
        // same dialog instead of stacking new ones.
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.cv_progress_dialog);
            progressDialog.setContentView(R.layout.cv_request_dialog);
            // Being cancelable lets the back key close the dialog while a request is still
            // running.
            progressDialog.setCancelable(true);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        progressDialog.show();
    }

    public void dissmisCustomProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before teardown so it is not left showing on a window that is going
        // away.
        dissmisCustomProgressDialog();
        super.onDestroy();
    }

    protected void changeDyncToolbarTran() {
        // The light-status-bar flag needs API 23, so older devices keep the default bar styling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window w = getWindow();
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw under the status bar
            // without the layout shifting.
            int systemUiVisibility = isToolbarTextColorWrite ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            w.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    public void click(View view) {
        if (view.getId() == R.id.app_title_back_root)
            finish();
    }

    protected void requestData() {
        shouCustomProgressDialog();
    }

    /**
     * The cast is unchecked, so asking for the wrong view type throws ClassCastException where the
     * result is assigned.
     */
    protected <V> V findView(int viewId) {
        return (V) findViewById(viewId);
    }

    /**
     * State codes: 0 shows the content, 1 shows no data, 2 shows a network error and 3 shows
     * loading. Any other value changes nothing. When the overlay exists, mSuccessView must also
     * exist.
     */
    protected void isVisableView(int state) {
        if (mEmptyLayout != null) {
            if (state == 0) {
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                mSuccessView.setVisibility(View.VISIBLE);
            } else if (state == 1) {
                mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                mSuccessView.setVisibility(View.GONE);
            } else if (state == 2) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                mSuccessView.setVisibility(View.GONE);
            } else if (state == 3) {
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                mSuccessView.setVisibility(View.GONE);
            }

        }
    }

    /*
     * 页面的加载框
     */
    private void initEmptyLayout() {
        // When the layout has no overlay, no listener is set and emptyLayoutClick is never
        // triggered.
        if (mEmptyLayout != null)
            mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    emptyLayoutClick();
                }
            });
    }

    /*
     * 加载的错误点击状态
     */
    protected void emptyLayoutClick() {
    }
}
