/*
 * Edits one debug setting through a single text field. initData fills the field from read; the
 * save button trims the text, passes it to save, confirms and closes. The title, read and save are
 * protected hooks, so a subclass can reuse this screen for another value by overriding all three.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.widget.EditText;
import android.widget.TextView;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;

/**
 * 调试工具：切换接口域名（留空恢复默认）。
 */
public class HostActivity extends BaseActivity {

    private EditText valueEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_host;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(getTitleRes());
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        valueEdit = findViewById(R.id.value_edit);
        findViewById(R.id.save_tv).setOnClickListener(v -> {
            // Trimming means input of only spaces is saved as empty.
            save(valueEdit.getText().toString().trim());
            showMessage(R.string.saved);
            killMyself();
        });
    }

    @Override
    public void initData() {
        valueEdit.setText(read());
    }

    protected int getTitleRes() {
        return R.string.host_switch;
    }

    protected String read() {
        return DebugUtils.getInstance().getHost();
    }

    protected void save(String value) {
        DebugUtils.getInstance().setHost(value);
    }
}
