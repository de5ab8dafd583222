/*
 * Debug settings screen that shows a switch for the stored debug flag and saves every change
 * through DebugUtils, with a notice that a restart is needed. Repeated taps on the title open
 * Md5Activity.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.jpush.JPushUtils;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.DebugEntity;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.kyleduo.switchbutton.SwitchButton;

public class DebugActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.debug_switch)
    SwitchButton debug_switch;

    /**
     * Counts title taps and is never reset, so it lasts as long as this activity instance.
     */
    private int count = 0;


    @OnClick({R.id.back_img, R.id.title_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.back_img) {
            onBackPressed();
        } else {
            // Taps 1 to 8 only raise count to 8, and the ninth tap and each tap after it launch
            // Md5Activity.
            if (count >= 8) {
                launchActivity(new Intent(getContext(), Md5Activity.class));
            } else {
                count++;
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        title_tv.setText("DEBUG设置");
        boolean isDebug = DebugUtils.getInstance().isDebug();
        // Sets the starting state without firing the listener below, so opening the screen writes
        // no new DebugEntity.
        debug_switch.setCheckedNoEvent(isDebug);
        debug_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DebugEntity debugEntity = new DebugEntity();
            debugEntity.setDebug(isChecked);
            DebugUtils.getInstance().setDebug(debugEntity);
            showMessage("切换DEBUG模式之后杀死重启APP才能生效");
        });
        JPushUtils.log(getApplication(), isDebug);
    }

}
