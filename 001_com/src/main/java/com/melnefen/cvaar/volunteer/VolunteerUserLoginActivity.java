/*
 * Volunteer sign-in screen. click checks the fields and calls requestData, which sends them as a
 * GET query through OkGo. The OkHttpResponeListener hands the parsed AppVolunteerInfoBean back to
 * onSuccess or onError on this activity. There the session is saved and the volunteer home opened,
 * or a toast is shown.
 */
package com.melnefen.cvaar.volunteer;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.melnefen.cvaar.CivliBaseActivity;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerInfoBean;
import com.melnefen.cvaar.http.HttpUtils;
import com.melnefen.cvaar.http.OkHttpResponeListener;
import com.melnefen.cvaar.sharepreferences.SharedPreferencesUtil;
import com.melnefen.cvaar.utils.StringUtil;

/**
 * Volunteer sign-in: the account and password are checked by the volunteer service. On success its
 * token (sent as uid from then on) and the zid/aid/cid levels are stored and the home opens.
 */
public class VolunteerUserLoginActivity extends CivliBaseActivity<AppVolunteerInfoBean> {
    private EditText mUserName;
    private EditText mPassword;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        mUserName = findView(R.id.volunteer_login_name_id);
        mPassword = findView(R.id.volunteer_login_pwd_id);
    }

    @Override
    protected int getActivitylayout() {
        return R.layout.cv_volunteer_login_layout;
    }

    @Override
    protected String getTitleText() {
        return "志愿者登录";
    }

    @Override
    public void click(View view) {
        if (view.getId() == R.id.volunteer_login_click_id) {
            // The user name is trimmed but the password is taken exactly as typed, here and in the
            // request, so spaces in a password count.
            if (StringUtil.isEmptyString(mUserName.getText().toString().trim()) || StringUtil.isEmptyString(mPassword.getText().toString())) {
                Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
            } else {
                requestData();
            }
        }
        // super.click runs for every view, including after the login button has been handled.
        super.click(view);
    }

    @Override
    protected void requestData() {
        // Both values go through Uri.encode, so characters such as & or = cannot break the query
        // string.
        OkGo.<AppVolunteerInfoBean>get(HttpUtils.LOGIN + "?UserName=" + Uri.encode(mUserName.getText().toString().trim())
                + "&Password=" + Uri.encode(mPassword.getText().toString()))
                .tag(this).execute(new OkHttpResponeListener<>(new TypeToken<AppVolunteerInfoBean>() {
        }, this));
        super.requestData();
    }

    @Override
    public void onSuccess(Response<AppVolunteerInfoBean> response) {
        super.onSuccess(response);
        AppVolunteerInfoBean body = response.body();
        // Success needs all three: a 2xx code, a parsed body and a non-zero status; anything else
        // goes to the toast below.
        if (response.code() >= 200 && response.code() < 300 && body != null && body.getStatus() != 0) {
            SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance();
            preferences.setVolunteerToken(body.getToken());
            preferences.setVolunteerUserZid(body.getZid());
            preferences.setVolunteerUserAid(body.getAid());
            preferences.setVolunteerUserCid(body.getCid());
            preferences.setVolunteerIsLogin(true);
            startMyActivity(VolunteerMainActivity.class);
            // finish() removes the login screen, so Back from the home does not return to it.
            finish();
        } else {
            // The server's error text is preferred; a null body or an empty error falls back to a
            // fixed message.
            Toast.makeText(this, body != null && !StringUtil.isEmptyString(body.getError()) ? body.getError() : "登录失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Response<AppVolunteerInfoBean> response) {
        super.onError(response);
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
