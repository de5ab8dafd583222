/*
 * Phone binding screen: the presenter reads getPhone and getCode when the code or bind button is
 * tapped, and drives the code button through setSecond. Nothing loads at start.
 */
package com.pellavia.www.company.nanfeng.comm.view.mine;

import android.widget.EditText;
import android.widget.TextView;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.mine.PhoneContract;
import com.pellavia.www.company.nanfeng.comm.presenter.mine.PhonePresenter;

/**
 * Binds a phone to the account: phone, SMS code, bind. Extra "BOOLEAN" true: asked right after a
 * login whose account has no phone yet.
 */
public class PhoneActivity extends BaseActivity<PhonePresenter> implements PhoneContract.IView {
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView codeTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    public void initPresenter() {
        mPresenter = new PhonePresenter(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.mine_bind_phone);
        phoneEdit = findViewById(R.id.phone_edit);
        codeEdit = findViewById(R.id.code_edit);
        codeTv = findViewById(R.id.code_tv);
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        codeTv.setOnClickListener(v -> mPresenter.getCode());
        findViewById(R.id.bind_tv).setOnClickListener(v -> mPresenter.bindPhone());
    }

    @Override
    public void initData() {
    }

    @Override
    public String getPhone() {
        // Raw field text, unchecked here.
        return phoneEdit.getText().toString();
    }

    @Override
    public String getCode() {
        return codeEdit.getText().toString();
    }

    /**
     * A positive count disables the button and shows the number, e.g. 60 gives "60秒"; 0 or less
     * enables it again with the send text.
     */
    @Override
    public void setSecond(int second) {
        codeTv.setEnabled(second <= 0);
        codeTv.setText(second > 0 ? second + "秒" : getString(R.string.mine_send_code));
    }
}
