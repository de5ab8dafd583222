/*
 * Shows one volunteer project's details, identified by the int "id" extra that VolunteerMyActivity
 * puts in its launch intent. onActivityCreate starts a GET request that carries that id and the
 * stored volunteer token. The listener passes the parsed AppVolunteerDetailBean back into
 * onSuccess, which fills the project's text views.
 */
package com.melnefen.cvaar.volunteer;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerDetailBean;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.utils.AppConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class VolunteerDetailActivity extends CivliBaseActivity<AppVolunteerDetailBean> {
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected void requestData() {
        // A missing "id" extra reads as 0, so the request still goes out with pid=0. The TypeToken
        // lets OkHttpResponeListener parse the reply into AppVolunteerDetailBean and pass it back
        // to this activity.
        OkGo.<AppVolunteerDetailBean>get(HttpUtils.VOLUNTEERDETAIL + "?pid=" + getIntent().getIntExtra("id", 0) + "&uid=" + SharedPreferencesUtil.getInstance().getVolunteerToken())
                .tag(this).execute(new OkHttpResponeListener<>(new TypeToken<AppVolunteerDetailBean>() {
        }, this));
    }

    @Override
    public void onSuccess(Response<AppVolunteerDetailBean> response) {
        // The base handling runs before any checks, so it runs even when the body is null or the
        // status falls outside 2xx.
        super.onSuccess(response);
        if (response.body() == null) {
            return;
        }
        // Only a 2xx status fills the views, so a 404 with a parsed body leaves them unchanged.
        if (response.code() >= 200 && response.code() < 300) {
            TextView volunteer_detail_title_id = findViewById(R.id.volunteer_detail_title_id);
            TextView volunteer_detail_id_id = findViewById(R.id.volunteer_detail_id_id);
            TextView volunteer_detail_lx_id = findViewById(R.id.volunteer_detail_lx_id);
            TextView volunteer_detail_start_time_id = findViewById(R.id.volunteer_detail_start_time_id);
            TextView volunteer_detail_end_time_id = findViewById(R.id.volunteer_detail_end_time_id);
            TextView volunteer_detail_lxr_id = findViewById(R.id.volunteer_detail_lxr_id);
            TextView volunteer_detail_fb_id = findViewById(R.id.volunteer_detail_fb_id);
            TextView volunteer_detail_jj_id = findViewById(R.id.volunteer_detail_jj_id);
            TextView volunteer_detail_fwnr_id = findViewById(R.id.volunteer_detail_fwnr_id);

            // Name, type, contact, publisher, introduction and content go through
            // AppConfig.base64Totring, while the id and the start and end times are shown as
            // received.
            volunteer_detail_title_id.setText(AppConfig.base64Totring(response.body().getP_name()));
            volunteer_detail_id_id.setText("项目id：" + response.body().getP_id());
            volunteer_detail_lx_id.setText("项目类型：" + AppConfig.base64Totring(response.body().getP_type()));
            volunteer_detail_start_time_id.setText("开始时间：" + response.body().getP_starttime());
            volunteer_detail_end_time_id.setText("结束时间：" + response.body().getP_endtime());
            volunteer_detail_lxr_id.setText("联系人：" + AppConfig.base64Totring(response.body().getP_linkman()));
            volunteer_detail_fb_id.setText("发布组织：" + AppConfig.base64Totring(response.body().getP_publish()));
            // Concatenating the Html.fromHtml result with a String calls its toString, so the
            // parsed markup reaches the view as plain text without spans.
            volunteer_detail_jj_id.setText("项目简介：" + Html.fromHtml(AppConfig.base64Totring(response.body().getP_introduction())));
            volunteer_detail_fwnr_id.setText("服务内容：" + AppConfig.base64Totring(response.body().getP_content()));
        }
    }

    @Override
    protected String getTitleText() {
        return "项目详情";
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_detail_layout;
    }
}
