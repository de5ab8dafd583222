/*
 * Drives the login screen's phone-code and third-party logins and reports results to the view in
 * mRootView. Phone login and the authListener callback both record the chosen SharePlatform and
 * send a request whose reply goes to the shared loginObserver. That observer stores the token and,
 * when the account has a positive third-party uid, first loads the volunteer profile through the
 * info observer. Both paths finish in isFirstLogin. A separate code request starts a one-minute
 * countdown that reports remaining seconds to the view. initApi must run before authLogin, and
 * onDestroy stops the countdown.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.umeng.SharePlatform;
import com.pellavia.umeng.UmengConfig;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.LoginEntity;
import com.pellavia.www.company.nanfeng.api.entity.VolunteerUserEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.LoginContract;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.GetUrlEvent;
import com.pellavia.www.company.nanfeng.share.ShareManager;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.utils.VolunteerUserHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class LoginPresenter extends BasePresenter<BaseModel, LoginContract.IView> implements LoginContract.IPresenter {
    /**
     * Stays null until initApi runs, so authLogin depends on initApi having been called first.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Holds the last successful login reply so the info observer and isFirstLogin can use it after
     * the volunteer-profile request returns.
     */
    private LoginEntity login;
    /**
     * Set just before each login request so the shared loginObserver and the info observer can
     * report the right platform to UmengConfig.login.
     */
    private SharePlatform platform;

    /**
     * 60000 ms; with a 1000 ms interval the view sees about one update per second for a minute.
     */
    private static final long COUNT_DOWN = 1000 * 60;

    private CountDownTimer mDownTimer;

    public LoginPresenter(LoginContract.IView view) {
        super(view);
    }

    public void initApi(Context context) {
        mShareAPI = UMShareAPI.get(context);
    }

    @Override
    public void phoneLogin() {
        String phone = mRootView.getPhone();
        String code = mRootView.getCode();
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mRootView.showMessage("请输入验证码");
            return;
        }
        if (!mRootView.isCheck()) {
            mRootView.showMessage("请阅读并勾选用户使用协议");
            return;
        }
        mRootView.showLoading(R.string.login_loading);
        platform = SharePlatform.PHONE;
        addSubscrebe(ApiHelper.phoneLogin(phone, code, loginObserver));
    }

    /**
     * Shared by phone and third-party login. A reply with null data changes nothing.
     */
    private Observer<WrapperRspEntity<LoginEntity>> loginObserver = new Observer<WrapperRspEntity<LoginEntity>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<LoginEntity> entity) {
            if (entity.getData() != null) {
                login = entity.getData();
                // The token is stored before any follow-up request is made, including the
                // volunteer-profile request.
                UserHelper.getInstance().setToken(login.getToken());
                int thirdUid = login.getThirdUid();
                // For example, thirdUid 42 sends volunteerInfo("42"), and the login completes in
                // the info observer. A uid of 0 or less completes the login here.
                if (thirdUid > 0) {
                    addSubscrebe(ApiHelper.volunteerInfo(thirdUid + "", info));
                } else {
                    UmengConfig.login(platform.getPlatform(), login.getId() + "");
                    UserHelper.getInstance().login(login);
                    mRootView.hideLoading();
                    isFirstLogin();
                }
            }
        }
    };

    /**
     * With auth_flag 1 the user goes to the user-info screen, told whether a phone is still
     * unbound (phone_flag 0). Otherwise phone_flag 0 opens phone binding. For example, auth_flag 0
     * and phone_flag 1 opens nothing. In every case the login screen closes afterwards.
     */
    private void isFirstLogin() {
        if (login.getAuth_flag() == 1) {
            mRootView.startSetUserInfo(login.getPhone_flag() == 0);
        } else {
            if (login.getPhone_flag() == 0) {
                mRootView.startBindPhone();
            }
        }
        mRootView.killMyself();
    }

    private Observer<WrapperRspEntity<VolunteerUserEntity>> info = new Observer<WrapperRspEntity<VolunteerUserEntity>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<VolunteerUserEntity> entity) {
            VolunteerUserEntity volunteerEntity = entity.getData();
            // Stores the profile before UserHelper.login marks the user logged in, so later code
            // sees both together.
            VolunteerUserHelper.getInstance().setUser(volunteerEntity);
            UmengConfig.login(platform.getPlatform(), login.getId() + "");
            UserHelper.getInstance().login(login);
            mRootView.hideLoading();
            isFirstLogin();
        }
    };

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            mRootView.showLoading(R.string.auth_loading);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Replaces the authorisation spinner text with the login text while the backend
            // request runs.
            mRootView.showLoading(R.string.login_loading);
            // 授权成功，根据得到信息登录第三方账户

            if (data != null) {
                String openid = data.get("uid");
                String icon = data.get("iconurl");
                String sex = data.get("gender");
                String nickname = data.get("name");
                // Uses an empty string when the platform's result map has no "openid" key.
                String unionid = data.containsKey("openid") ? data.get("openid") : "";
                String type = "";
                // Picks the platform recorded for analytics and the type code sent to the backend.
                // Any other SHARE_MEDIA value sends an empty type and leaves the recorded platform
                // as it was.
                switch (platform) {
                    case QQ:
                        LoginPresenter.this.platform = SharePlatform.QQ;
                        type = "10010";
                        break;
                    case SINA:
                        LoginPresenter.this.platform = SharePlatform.SINA;
                        type = "10011";
                        break;
                    case WEIXIN:
                        LoginPresenter.this.platform = SharePlatform.WECHAT;
                        type = "10012";
                        break;
                }

                addSubscrebe(ApiHelper.authLogin(openid, unionid, nickname, icon, sex, type, loginObserver));

            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            mRootView.hideLoading();
            mRootView.showMessage("授权失败 \n错误码：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mRootView.hideLoading();
            mRootView.showMessage("取消" + ShareManager.getName(platform) + "授权");
        }
    };

    @Override
    public void authLogin(Activity activity, SHARE_MEDIA platform) {
        if (!mRootView.isCheck()) {
            mRootView.showMessage("请阅读并勾选用户使用协议");
            return;
        }
        // Authorisation is requested only when the platform's client app is installed. Otherwise
        // the user is asked to install it.
        if (mShareAPI.isInstall(activity, platform)) {
            mShareAPI.getPlatformInfo(activity, platform, authListener);
        } else {
            mRootView.showMessage("请安装" + ShareManager.getName(platform) + "客户端");
        }
    }


    private Observer<WrapperRspEntity> codeObserver = new Observer<WrapperRspEntity>() {
        @Override
        public void onCompleted() {
            // Loading is hidden here on success and in onError on failure, so it always clears
            // after the request ends.
            mRootView.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity entity) {
            // One timer is created lazily and reused. Calling start again on a later successful
            // request runs it from the full minute again.
            if (mDownTimer == null) {
                mDownTimer = new MyCountDownTimer(COUNT_DOWN, 1000);
            }
            mDownTimer.start();
        }
    };

    @Override
    public void getCode() {
        String phone = mRootView.getPhone();
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号");
            return;
        }

        mRootView.showLoading(R.string.code_loading);
        addSubscrebe(ApiHelper.getCode(phone, codeObserver));
    }

    public void startUserNotes(Context context) {
        // When the URL list is not loaded yet, this call shows loading and posts GetUrlEvent
        // instead of opening the agreement page.
        if (AppConstant.getUrls() != null) {
            EasyWebActivity.startWebActivity(context, AppConstant.getUrls().getUserAgreement());
        } else {
            mRootView.showLoading();
            EventBus.getDefault().post(new GetUrlEvent());
        }
    }

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            if (mRootView != null) {
                // Remaining milliseconds are truncated to whole seconds, so 59400 ms shows as 59.
                mRootView.setSecond((int) (l / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (mRootView != null) {
                mRootView.setSecond(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from reaching the view. Clearing the field means the next
        // code request builds a new timer.
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
        super.onDestroy();
    }
}
