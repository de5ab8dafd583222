/*
 * Screen that shows the app's signing MD5 from SystemConfig and the JPush registration ID, each
 * formatted into a string resource. Its back button closes the screen, and it has no presenter or
 * data loading.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.config.SystemConfig;

public class Md5Activity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.md5_tv)
    TextView md5_tv;
    @BindView(R.id.rid_tv)
    TextView rid_tv;

    @OnClick({R.id.back_img})
    public void onClick(View v) {
        if (v.getId() == R.id.back_img) {
            onBackPressed();
        }
    }

    @Override
    public void initView() {
        title_tv.setText("查看签名");
        // Appending "" turns a null result into the text "null" before it is formatted.
        md5_tv.setText(getString(R.string.md5_n_s, SystemConfig.getSignMd5Str(this) + ""));
        rid_tv.setText(getString(R.string.rid_n_s, JPushInterface.getRegistrationID(getApplicationContext())));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_md5;
    }

    @Override
    public void initData() {

    }
}
