/*
 * Shows one volunteer's profile: photo, name, gender, region, service time, service area,
 * organization and service type. The "type" intent extra chooses whose profile loads. Type 0,
 * which is also the default when the extra is missing, uses the stored volunteer token. Any other
 * type uses the string "id" extra, as VolunteerGoodListActivity sends with type 1. requestData
 * sends the GET request, and onSuccess fills the views from the parsed AppVolunteerInfoBean
 * whenever the body is non-null.
 */
package com.melnefen.cvaar.volunteer;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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

public class VolunteerUserInfoActivity extends CivliBaseActivity<AppVolunteerInfoBean> {
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_user_info_layout;
    }

    @Override
    protected void requestData() {
        // With type 1 but no "id" extra, getStringExtra returns null and the URL ends in
        // "uid=null".
        OkGo.<AppVolunteerInfoBean>get(getIntent().getIntExtra("type", 0) == 0 ? HttpUtils.VOLUNTEER_uinfo + "?uid=" + SharedPreferencesUtil.getInstance().getVolunteerToken() : HttpUtils.VOLUNTEER_uinfo + "?uid=" + getIntent().getStringExtra("id"))
                .tag(this).execute(new OkHttpResponeListener<>(new TypeToken<AppVolunteerInfoBean>() {
        }, this));
        super.requestData();
    }


    @Override
    public void onSuccess(Response<AppVolunteerInfoBean> response) {
        super.onSuccess(response);
        // The dialog is dismissed before the null check, so it closes even when the body is null.
        dissmisCustomProgressDialog();
        // Unlike the other screens, this one checks the body but not the status code, so any
        // non-null parsed body is displayed.
        if (response.body()!=null){
            ImageView userFace = findView(R.id.user_center_face_id);
            TextView userName = findView(R.id.user_center_name_click_id);
            TextView userXb = findView(R.id.user_center_xb_click_id);
            TextView userQy = findView(R.id.user_center_qy_click_id);
            TextView user_center_time_id = findView(R.id.user_center_time_id);
            TextView user_center_area_id = findView(R.id.user_center_area_id);
            TextView user_center_zz_id = findView(R.id.user_center_zz_id);
            TextView user_center_lb_id = findView(R.id.user_center_lb_id);
            // The placeholder image shows while the photo loads from the URL in the body.
            Glide.with(this).load(response.body().getPhoto()).placeholder(R.mipmap.cv_default_user_bg).into(userFace);
            // Every text field except the photo URL goes through AppConfig.base64Totring before it
            // is displayed.
            userName.setText(AppConfig.base64Totring(response.body().getRealname()));
            userXb.setText("性别：" + AppConfig.base64Totring(response.body().getGender()));
            userQy.setText("所属区域：" + AppConfig.base64Totring(response.body().getCity()));
            user_center_time_id.setText("志愿时长："+AppConfig.base64Totring(response.body().getServicetime()));
            user_center_area_id.setText("服务区域："+AppConfig.base64Totring(response.body().getServicedistrict()));
            user_center_zz_id.setText("所在组织："+AppConfig.base64Totring(response.body().getZname()));
            user_center_lb_id.setText("服务类别："+AppConfig.base64Totring(response.body().getServicetype()));
        }
    }

    @Override
    protected String getTitleText() {
        return "志愿者信息";
    }
}
