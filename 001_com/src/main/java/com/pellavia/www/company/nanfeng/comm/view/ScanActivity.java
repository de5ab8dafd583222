package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Intent;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;

/**
 * QR scanner. Extra "DATA": keep scanning after a code (the last code read is returned on back);
 * extra "BOOLEAN": vibrate on each code. The code goes back as RESULT_OK with String extra "DATA".
 */
public class ScanActivity extends BaseActivity implements OnCaptureCallback {
    private CaptureHelper mCaptureHelper;
    private boolean isContinuous;
    private boolean isVibrate;

    @Override
    public int getLayoutId() {
        return R.layout.zxl_capture;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        isContinuous = getIntent().getBooleanExtra("DATA", false);
        isVibrate = getIntent().getBooleanExtra("BOOLEAN", false);
        mCaptureHelper = new CaptureHelper(this, findViewById(R.id.surfaceView), findViewById(R.id.viewfinderView), findViewById(R.id.ivTorch));
        mCaptureHelper.continuousScan(isContinuous).setOnCaptureCallback(this);
        mCaptureHelper.onCreate();
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean onResultCallback(String result) {
        if (isVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(200);
        }
        setResult(RESULT_OK, new Intent().putExtra("DATA", result));
        if (!isContinuous) {
            finish();
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mCaptureHelper.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
