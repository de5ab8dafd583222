/*
 * Handles the phone binding form. getCode checks the number and asks the server to send an SMS
 * code; on success it starts a 60-second countdown that reports the whole seconds left to the
 * view. bindPhone checks both fields and submits them. Both requests show a loading view that each
 * callback hides again, and failures show the exception message. The one timer is reused across
 * code requests and cancelled in onDestroy so it stops reaching the view once the screen goes.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.mine;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.DefaultObserver;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.mine.PhoneContract;
import com.pellavia.www.company.nanfeng.event.UserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a phone: SMS code (v5/user/sendVerificationCode, 60 s before the next one), then
 * v5/user/updateUserPhone. Success posts UserEvent.UPDATE and closes the screen.
 */
public class PhonePresenter extends BasePresenter<BaseModel, PhoneContract.IView> implements PhoneContract.IPresenter {
    private CountDownTimer timer;

    public PhonePresenter(PhoneContract.IView view) {
        super(view);
    }

    @Override
    public void getCode() {
        String phone = mRootView.getPhone();
        // Only emptiness is checked here; the number's format is left to the server.
        if (TextUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号");
            return;
        }
        mRootView.showLoading(R.string.code_loading);
        addSubscrebe(ApiHelper.sendVerificationCode(phone, new DefaultObserver<WrapperRspEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onException(Throwable e) {
                mRootView.hideLoading();
                mRootView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity entity) {
                mRootView.hideLoading();
                // The timer is built once and then reused. Calling start again restarts it from
                // the full 60 seconds.
                if (timer == null) {
                    timer = new CountDownTimer(60 * 1000, 1000) {
                        @Override
                        public void onTick(long l) {
                            if (mRootView != null) {
                                // Integer division truncates, so 59500 ms left is shown as 59.
                                // onFinish then sends 0.
                                mRootView.setSecond((int) (l / 1000));
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (mRootView != null) {
                                mRootView.setSecond(0);
                            }
                        }
                    };
                }
                timer.start();
            }
        }));
    }

    @Override
    public void bindPhone() {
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
        mRootView.showLoading();
        addSubscrebe(ApiHelper.updateUserPhone(phone, code, new DefaultObserver<WrapperRspEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onException(Throwable e) {
                mRootView.hideLoading();
                mRootView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity entity) {
                mRootView.hideLoading();
                mRootView.showMessage(entity.getMsg());
                // Posted before killMyself, so subscribers hear of the change as this screen
                // closes.
                EventBus.getDefault().post(new UserEvent(UserEvent.UserState.UPDATE));
                mRootView.killMyself();
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks and onFinish. Clearing the field means a later getCode
        // would build a fresh timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
