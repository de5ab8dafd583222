/*
 * Serves as the volunteer home screen. It redirects to login when no volunteer is logged in;
 * otherwise it loads the volunteer's name and total service time. click sends each tile to its
 * screen: check-in (a scan, guarded by runtime permissions), my projects, my profile, outstanding
 * volunteers, the FAQ page, or logout. Check-in flows through checkAndRequestPermission, then
 * either straight to startCaptureActivity or through onRequestPermissionsResult. Logout clears the
 * stored login flag, so the next visit sends the user to login.
 */
package com.melnefen.cvaar.volunteer;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerInfoBean;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.utils.AppConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VolunteerMainActivity extends CivliBaseActivity<AppVolunteerInfoBean> {

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // finish is called after starting the login screen, so this screen does not stay on the
        // back stack and makes no request without a login.
        if (!SharedPreferencesUtil.getInstance().getVolunteerIsLogin()) {
            startMyActivity(VolunteerUserLoginActivity.class);
            finish();
        } else {
            requestData();
        }
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_main_layout;
    }

    @Override
    protected String getTitleText() {
        return "志愿者服务";
    }

    @Override
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.voluntter_dk_click_id) {
            // When the stored scan-success flag is 1, the sign-success screen opens instead of the
            // scanner, and no permissions are checked.
            if (SharedPreferencesUtil.getInstance().getUserVolunteerScanSuccess() == 1) {
                startMyActivity(AppVolunteerSignSuccessActivity.class);
            } else {
                checkAndRequestPermission();
            }
        } else if (id == R.id.voluntter_myxm_click_id) {
            startMyActivity(VolunteerMyActivity.class);
        } else if (id == R.id.voluntter_myzl_click_id) {
            startMyActivity(VolunteerUserInfoActivity.class);
        } else if (id == R.id.voluntter_yxzyz_click_id) {
            startMyActivity(VolunteerGoodListActivity.class);
        } else if (id == R.id.voluntter_cjwt_click_id) {
            EasyWebActivity.startWebActivity(this, "常见问题", false, "http://help.newsportal.example/lm/2017/m-zyfww/");
        } else if (id == R.id.login_click_id) {
            showLogout();
        }
        // The base click handling runs after every branch, including ids that match none of them.
        super.click(view);
    }

    @Override
    protected void requestData() {
        // The query uses the stored volunteer token, the same endpoint that
        // VolunteerUserInfoActivity uses for type 0.
        OkGo.<AppVolunteerInfoBean>get(HttpUtils.VOLUNTEER_uinfo + "?uid=" + SharedPreferencesUtil.getInstance().getVolunteerToken())
                .tag(this).execute(new OkHttpResponeListener<>(new TypeToken<AppVolunteerInfoBean>() {
        }, this));
        super.requestData();
    }


    @Override
    public void onSuccess(Response<AppVolunteerInfoBean> response) {
        super.onSuccess(response);
        // The progress dialog is dismissed here before the status check, so it also closes on a
        // 402 reply.
        dissmisCustomProgressDialog();
        // Only status 200 fills the views. The method returns there, so the 402 check below runs
        // only for other codes.
        if (response.code() == 200) {
            TextView volunteer_main_title_id = findView(R.id.volunteer_main_title_id);
            TextView volunteer_main_time_id = findView(R.id.volunteer_main_time_id);
            volunteer_main_title_id.setText(AppConfig.base64Totring(response.body().getRealname()) + " 您已累计服务");
            volunteer_main_time_id.setText(AppConfig.base64Totring(response.body().getServicetime()));
            return;
        }

        // A 402 closes the screen. Every other status leaves it open with the views unchanged.
        if (response.code() == 402) {
            finish();
        }
    }

    public List<String> getNeedCheckPermissions() {
        // Five permissions are checked: camera, external storage read and write, and fine and
        // coarse location.
        return Arrays.asList(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        );
    }

    private void checkAndRequestPermission() {
        // Only the permissions not yet granted are collected, so the system prompt covers only
        // what is missing.
        List<String> needCheckPermissions = new ArrayList<>();
        for (String need : getNeedCheckPermissions()
                ) {
            if (checkSelfPermission(need) != PackageManager.PERMISSION_GRANTED) {
                needCheckPermissions.add(need);
            }
        }

        // If every permission is already granted, the scanner opens immediately without a prompt.
        if (needCheckPermissions.size() == 0) {
            startCaptureActivity();
        } else {
            String[] needCheckPermissionArray = new String[needCheckPermissions.size()];
            needCheckPermissions.toArray(needCheckPermissionArray);
            //Requests permissions to be granted to this application.
            requestPermissions(needCheckPermissionArray, 1024);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1024 must match the request code used in checkAndRequestPermission. The scanner opens
        // only once the camera is allowed; the capture screen asks for location itself.
        if (requestCode == 1024 && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCaptureActivity();
        }
    }

    private void startCaptureActivity() {
        startMyActivity(CvCaptureActivity.class);
    }

    private void showLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定退出登录吗？");
        builder.setTitle("提示");
        // The confirming action sits on the negative button: it sets the login flag to false and
        // closes this screen.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferencesUtil.getInstance().setVolunteerIsLogin(false);
                dialog.dismiss();
                VolunteerMainActivity.this.finish();
            }
        });

        // The positive button only dismisses the dialog, leaving the login state as it was.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
