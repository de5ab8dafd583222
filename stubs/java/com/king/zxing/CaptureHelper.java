// Stand-in for ZXing-lite 1.x (com.king.zxing), a camera device: no camera; a test hands in a scanned code with CaptureHelper.deliver(String), which reaches the helper that is scanning (resumed) on the main thread.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.king.zxing.camera.CameraManager;

import java.lang.ref.WeakReference;

public class CaptureHelper {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private static WeakReference<CaptureHelper> sScanning = new WeakReference<>(null);

    private final Activity mActivity;
    private final CameraManager mCameraManager = new CameraManager();
    private OnCaptureCallback mCallback;
    private boolean mContinuousScan;
    private boolean mScanning;

    /**
     * The views are ignored here; ZXing-lite shows the camera preview, scan frame and torch toggle
     * with them.
     */
    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View ivTorch) {
        mActivity = activity;
    }

    /** Hands a scanned code to the scanning helper on the main thread; false when none is scanning. */
    public static boolean deliver(final String result) {
        final CaptureHelper helper = sScanning.get();
        if (helper == null || !helper.mScanning) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (helper.mScanning) {
                    helper.onResult(result);
                }
            }
        });
        return true;
    }

    /** Keeps scanning after a code was read. */
    public CaptureHelper continuousScan(boolean continuousScan) {
        mContinuousScan = continuousScan;
        return this;
    }

    public CaptureHelper setOnCaptureCallback(OnCaptureCallback callback) {
        mCallback = callback;
        return this;
    }

    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    /** There is no camera or beeper to set up. */
    public void onCreate() {
    }

    public void onResume() {
        // Only marks this helper as the one deliver reaches; ZXing-lite opens the camera here.
        mScanning = true;
        sScanning = new WeakReference<>(this);
    }

    public void onPause() {
        mScanning = false;
    }

    public void onDestroy() {
        mScanning = false;
        if (sScanning.get() == this) {
            sScanning = new WeakReference<>(null);
        }
    }

    /** Pinch zoom needs a camera; nothing to do here. */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /** The callback may take the code; otherwise it is returned to the caller as SCAN_RESULT and the screen closes. */
    private void onResult(String result) {
        if (!mContinuousScan) {
            mScanning = false;
        }
        if (mCallback != null && mCallback.onResultCallback(result)) {
            return;
        }
        mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, result));
        mActivity.finish();
    }
}
