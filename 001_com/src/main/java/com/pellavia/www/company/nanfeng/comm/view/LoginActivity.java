/*
 * Phone-number login screen that sends each user action to LoginPresenter and offers the field
 * values and navigation steps the presenter calls back into. Taps reach onClick, which starts a
 * code request, a phone login, a third-party login for QQ, WEIXIN or SINA, or the user-notes
 * screen. The presenter reads getPhone, getCode and isCheck, runs the resend countdown through
 * setSecond, and moves on through startSetUserInfo or startBindPhone. initPresenter registers the
 * activity on the default EventBus and onDestroy unregisters it, so UrlConfigEvent results arrive
 * only while the activity is alive.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.umeng.UmengConfig;
import com.pellavia.www.company.nanfeng.BuildConfig;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.LoginContract;
import com.pellavia.www.company.nanfeng.comm.presenter.LoginPresenter;
import com.pellavia.www.company.nanfeng.comm.view.mine.EditDataActivity;
import com.pellavia.www.company.nanfeng.comm.view.mine.PhoneActivity;
import com.pellavia.www.company.nanfeng.event.UrlConfigEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：登录页面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.IView {
    @BindView(R.id.title_tv)
    TextView title_tv;
    //验证码
    @BindView(R.id.mine_login_yzma)
    TextView mine_login_yzma;
    @BindView(R.id.mine_login_phone)
    EditText mine_login_phone;
    @BindView(R.id.mine_login_yzma_edit)
    EditText mine_login_yzma_edit;

    @BindView(R.id.mine_login_btn)
    TextView mine_login_btn;
    //QQ
    @BindView(R.id.mine_login_qq)
    ImageView mine_login_qq;
    //WXIN
    @BindView(R.id.mine_login_weixin)
    ImageView mine_login_weixin;

    @BindView(R.id.mine_login_weibo)
    ImageView mine_login_weibo;

    @BindView(R.id.check_image)
    ImageView check;

    /**
     * Agreement tick state. It starts unchecked, is flipped by taps on check_image or check_tips,
     * and the presenter reads it through isCheck.
     */
    private boolean isChecked = false;


    @OnClick({R.id.back_img, R.id.mine_login_yzma, R.id.mine_login_btn,
            R.id.mine_login_qq, R.id.mine_login_weixin, R.id.mine_login_weibo,
            R.id.check_image, R.id.check_tips, R.id.login_agreement_tips})
    public void onClick(View view) {
        // Ids not listed here do nothing. check_tips falls through to check_image, so tapping the
        // label toggles the box too.
        switch (view.getId()) {
            case R.id.mine_login_yzma:
                mPresenter.getCode();
                break;
            case R.id.mine_login_btn:
                mPresenter.phoneLogin();
                break;
            case R.id.back_img:
                killMyself();
                break;
            case R.id.mine_login_qq:
                mPresenter.authLogin(this, SHARE_MEDIA.QQ);
                break;
            case R.id.mine_login_weixin:
                mPresenter.authLogin(this, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mine_login_weibo:
                mPresenter.authLogin(this, SHARE_MEDIA.SINA);
                break;
            case R.id.check_tips:
            case R.id.check_image:
                // The icon is set from the new value so the picture always matches the flag.
                isChecked = !isChecked;
                check.setImageResource(isChecked ? R.drawable.ic_gou_lixian : R.drawable.ic_notgou_lixian);
                break;
            case R.id.login_agreement_tips:
                mPresenter.startUserNotes(getContext());
                break;
        }
    }


    @Override
    public String getPhone() {
        return mine_login_phone.getText().toString();
    }

    @Override
    public String getCode() {
        return mine_login_yzma_edit.getText().toString();
    }

    @Override
    public void setSecond(int second) {
        // The binding's unbind sets this field to null, so a countdown tick that arrives after
        // unbinding is ignored here instead of crashing.
        if (mine_login_yzma == null) {
            return;
        }
        // For example, 30 disables the button and shows "30秒". Zero or any negative value
        // re-enables it and restores the send label.
        if (second > 0) {
            mine_login_yzma.setEnabled(false);
            mine_login_yzma.setText(second + "秒");
        } else {
            mine_login_yzma.setEnabled(true);
            mine_login_yzma.setText("发送验证码");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUrlEvent(UrlConfigEvent configEvent) {
        // On the main thread the loading indicator is always hidden. The user notes open only when
        // the event reports success; a failure just hides the indicator.
        hideLoading();
        if (configEvent.isSuc()) {
            mPresenter.startUserNotes(getContext());
        }
    }

    @Override
    public void startSetUserInfo(boolean updatePhone) {
        //编辑用户资料
        Intent intent = new Intent(getContext(), EditDataActivity.class);
        // Both target screens get the "BOOLEAN" extra set to true.
        intent.putExtra("BOOLEAN", true);
        if (updatePhone) {
            //设置用户手机
            Intent intent2 = new Intent(getContext(), PhoneActivity.class);
            intent2.putExtra("BOOLEAN", true);
            // startActivities puts PhoneActivity on top of EditDataActivity, so going back from
            // the phone screen lands on profile editing.
            startActivities(new Intent[]{intent, intent2});
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void startBindPhone() {
        Intent intent = new Intent(getContext(), PhoneActivity.class);
        intent.putExtra("BOOLEAN", true);
        // Unlike startSetUserInfo, this goes through the base class's launchActivity helper.
        launchActivity(intent);
    }

    @Override
    public boolean isCheck() {
        return isChecked;
    }

    @Override
    public void initPresenter() {
        // This registration must be paired with the unregister in onDestroy, or the bus keeps a
        // reference to the destroyed activity.
        EventBus.getDefault().register(this);
        mPresenter = new LoginPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Both inputs share one watcher, so the login button is re-evaluated whenever either field
        // changes.
        mine_login_phone.addTextChangedListener(textWatcher);
        mine_login_yzma_edit.addTextChangedListener(textWatcher);
        // LOGIN_CONFIG entries 0, 1 and 2 control the QQ, WEIXIN and SINA buttons. A false entry
        // hides the button with GONE, so it takes no space.
        mine_login_qq.setVisibility(BuildConfig.LOGIN_CONFIG[0] ? View.VISIBLE : View.GONE);
        mine_login_weixin.setVisibility(BuildConfig.LOGIN_CONFIG[1] ? View.VISIBLE : View.GONE);
        mine_login_weibo.setVisibility(BuildConfig.LOGIN_CONFIG[2] ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to UmengConfig so the authorization started by authLogin receives
        // what came back to this activity.
        UmengConfig.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        mPresenter.initApi(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The login button is enabled only when both fields are non-empty; no format check happens
     * here. For example, a typed phone number with an empty code field leaves the button disabled.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Both fields are re-read through getPhone and getCode because charSequence holds only
            // the field being edited.
            mine_login_btn.setEnabled(!TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(getCode()));

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
