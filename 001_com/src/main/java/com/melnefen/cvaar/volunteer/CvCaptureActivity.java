/*
 * Runs a QR scanner for volunteer check-in and check-out and sends each scanned project id, with
 * the device location, to the volunteer endpoint. On creation it reads "type", sets up a
 * continuous CaptureHelper and checks location permission before starting a location request whose
 * callback stores mLat and mLon. A scan pauses the helper and calls requestData. The response
 * either shows an error and closes, or stores check-in state, or forwards the check-out bean to
 * AppVolunteerSignSuccessActivity. The CaptureHelper lifecycle calls follow the activity's own.
 */
package com.melnefen.cvaar.volunteer;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.baidu.location.BDLocation;
import com.google.gson.reflect.TypeToken;
import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.CivliLibarayApplication;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerScanSuccessBean;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.utils.AppConfig;
import com.melnefen.cvaar.utils.StringUtil;
import com.king.zxing.CaptureHelper;
import com.king.zxing.OnCaptureCallback;
import com.king.zxing.ViewfinderView;
import com.king.zxing.camera.CameraManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CvCaptureActivity extends CivliBaseActivity<AppVolunteerScanSuccessBean> implements OnCaptureCallback {
    private CaptureHelper mCaptureHelper;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private View ivTorch;
    public static final String KEY_RESULT = "SCAN_RESULT";
    /**
     * These stay 0 until the location callback runs, and requestData treats a latitude of 0 as "no
     * fix yet".
     */
    private double mLat;
    private double mLon;
    /**
     * This is 0 when the intent has no "type" extra. 0 selects bj=1 and the check-in branch; any
     * other value selects bj=2 and check-out.
     */
    private int mType;

    @Override
    protected void onActivityCreate(Bundle bundle) {
        mType = getIntent().getIntExtra("type", 0);
        initUI();
        checkAndRequestPermission();
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_activity_capture;
    }

    /**
     * 初始化CaptureHelper的view和一些附加view
     */
    public void initUI() {
        surfaceView = findViewById(getSurfaceViewId());
        viewfinderView = findViewById(getViewfinderViewId());

        int ivTorchId = getIvTorchId();
        // A zero id means there is no torch button, and the helper then receives a null view. The
        // torch starts invisible.
        if (ivTorchId != 0) {
            ivTorch = findViewById(ivTorchId);
            ivTorch.setVisibility(View.INVISIBLE);
        }

        // 初始化 CaptureHelper
        mCaptureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
        // Scanning is continuous, so onResultCallback pauses the helper itself while a scan is
        // being handled.
        mCaptureHelper.continuousScan(true);
        mCaptureHelper.setOnCaptureCallback(this);
        mCaptureHelper.onCreate();
    }

    /**
     * 返回二维码布局
     */
    public int getLayoutId() {
        return R.layout.zxl_capture;
    }


    /**
     * {@link #getLayoutId()}
     */
    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }


    /**
     * {@link #getLayoutId()}
     */
    public int getSurfaceViewId() {
        return R.id.surfaceView;
    }

    /**
     * 闪光灯按钮
     */
    public int getIvTorchId() {
        return R.id.ivTorch;
    }

    public CaptureHelper getCaptureHelper() {
        return mCaptureHelper;
    }

    @Deprecated
    public CameraManager getCameraManager() {
        return mCaptureHelper.getCameraManager();
    }


    @Override
    public void onResume() {
        super.onResume();
        mCaptureHelper.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mCaptureHelper.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCaptureHelper.onDestroy();
        // Clearing the app-wide location callback drops its reference to this activity if no fix
        // arrived before the screen closed.
        CivliLibarayApplication.getInstance().setcallAppLocation(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mCaptureHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onResultCallback(String result) {
        // An empty result returns false and starts no request.
        if (!StringUtil.isEmptyString(result) ){
            mCaptureHelper.onPause();
            // The project id is everything after the first '='. For example, "...?pid=42" gives
            // "42". A string without '=' is used whole, because indexOf returns -1 and
            // substring(0) is the full text.
            String pid=result.substring(result.indexOf("=")+1);
            // The pid is stored on the intent so that onSuccess can read it back for
            // setVolunteerDetailId.
            getIntent().putExtra("pid",pid);
            requestData(pid);
            return true;
        }
        return false;
    }

    public boolean isContentView(int i) {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "打卡";
    }

    protected void requestData(String pid) {
       // With no fix yet, a location request starts, scanning resumes and this scan is dropped, so
       // the user must scan again after the location arrives.
       if(mLat == 0){
           startLocation();
           mCaptureHelper.onResume();
           return;
       }
        String zid = SharedPreferencesUtil.getInstance().getVolunteerUserZid();
        String aid = SharedPreferencesUtil.getInstance().getVolunteerUserAid();
        String cid = SharedPreferencesUtil.getInstance().getVolunteerUserCid();
        String token = SharedPreferencesUtil.getInstance().getVolunteerToken();
        StringBuffer url = new StringBuffer();
        url.append(HttpUtils.VOLUNTEER);
        url.append("?");
        url.append("pid=" + pid);
        // The uid parameter carries the stored volunteer token.
        url.append("&uid=" + token);
        // bj is 1 for type 0 and 2 for any other type, and the same value goes into the cm input
        // below.
        url.append("&bj=" + (mType == 0 ? 1 : 2));
        url.append("&zid=" + zid);
        url.append("&aid=" + aid);
        // cm is pid, token and bj joined with '+' and passed twice through AppConfig.md5Decode32.
        // For example, pid 42, token t and type 0 give the input "42+t+1".
        url.append("&cm=" + AppConfig.md5Decode32(AppConfig.md5Decode32(pid + "+" + token + "+" + (mType == 0 ? 1 : 2))));
        url.append("&cid=" + cid);
        url.append("&latitude=" + mLat);
        url.append("&longitude=" +mLon);
        // NO_CACHE makes every scan go to the server, and the request is tagged with this
        // activity.
        OkGo.<AppVolunteerScanSuccessBean>get(url.toString()).tag(this).cacheMode(CacheMode.NO_CACHE).execute(new OkHttpResponeListener<>(new TypeToken<AppVolunteerScanSuccessBean>() {
        }, this));
        super.requestData();
    }

    @Override
    public void onSuccess(Response<AppVolunteerScanSuccessBean> response) {
        // Scanning resumes before the response is checked, even though most outcomes then finish
        // the activity.
        mCaptureHelper.onResume();
        super.onSuccess(response);
        if (response.code() >= 200 && response.code() < 300 && response.body() != null) {
            // Status 0 is a refusal from the server: its error text is shown and the screen closes
            // without storing anything.
            if (response.body().getStatus() == 0) {
                Toast.makeText(this, response.body().getError(), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            if (mType == 0) {
                // Type 0 stores the project id, clears the face-card flag, sets the scan-success
                // flag to 1 and saves the name, start time and message.
                // AppVolunteerSignSuccessActivity shows these when it gets no "_data" extra.
                SharedPreferencesUtil.getInstance().setVolunteerDetailId(Integer.valueOf(getIntent().getStringExtra("pid")));
                SharedPreferencesUtil.getInstance().setIsFaceCard(false);
                SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccess(1);
                SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccessName(response.body().getProject_name());
                SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccessTime(response.body().getTime_start());
                SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccessMsg(response.body().getMsg());
                Intent intent = new Intent();
                intent.setClass(this, AppVolunteerSignSuccessActivity.class);
                startMyActivity(intent);
            } else {
                // Other types reset the detail id to -1 and the success flag to 0, then pass the
                // whole bean as "_data" so the next screen shows the check-out summary.
                SharedPreferencesUtil.getInstance().setVolunteerDetailId(-1);
                SharedPreferencesUtil.getInstance().setUserVolunteerScanSuccess(0);
                Intent intent = new Intent();
                intent.putExtra("_data", response.body());
                intent.setClass(this, AppVolunteerSignSuccessActivity.class);
                startMyActivity(intent);
            }
            finish();
        } else {
            // A non-2xx code or an empty body also just closes the scanner.
            finish();
        }


    }


    @Override
    public void onError(Response<AppVolunteerScanSuccessBean> response) {
        super.onError(response);
        // After an error, scanning resumes so the user can scan again.
        mCaptureHelper.onResume();
    }

    /**
     * 打开相机出错对话框。
     */
    private void displayFrameworkBugMessageAndExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("相机打开出错，请稍后重试");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    public List<String> getNeedCheckPermissions() {
        // Fine and coarse location are checked and requested together.
        return Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }

    private void checkAndRequestPermission() {
        List<String> needCheck = getNeedCheckPermissions();
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : needCheck) {
            if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            }
        }
        // If everything is already granted, location starts at once. Otherwise only the missing
        // permissions are requested under code 1024, which onRequestPermissionsResult matches.
        if (needRequestPermissionList.size() == 0) {
            // 如果没有需要再申请的权限，说明已经都有了，直接走授权后续逻辑即可
            startLocation();
            return;
        }
        String[] needRequestPermissions = new String[needRequestPermissionList.size()];
        needRequestPermissionList.toArray(needRequestPermissions);

        // 如果请求的权限不是空，就申请
        this.requestPermissions(needRequestPermissions, 1024);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Location starts when request 1024 returns with coarse location granted. In every other
        // case a toast is shown and the scanner closes.
        if (requestCode == 1024 && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocation();
        } else {
            Toast.makeText(this, "没有定位权限，去设置里面授权吧！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void startLocation() {
        // The callback is registered before initLocation so it is in place for the first fix, and
        // it unregisters itself after storing the coordinates.
        CivliLibarayApplication.getInstance().setcallAppLocation(new CivliLibarayApplication.callAppLocation() {
            @Override
            public void calLocal(BDLocation bdLocation) {
                mLat = bdLocation.getLatitude();
                mLon = bdLocation.getLongitude();
                CivliLibarayApplication.getInstance().setcallAppLocation(null);
            }
        });
        CivliLibarayApplication.getInstance().initLocation();
    }
}
