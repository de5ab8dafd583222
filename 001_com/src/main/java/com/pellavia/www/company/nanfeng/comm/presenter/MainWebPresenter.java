/*
 * Backs a web tab whose bundle "DATA" string names a key in the system URL map; getUrls looks that
 * key up in the cached JSON and loads it, or posts a GetUrlEvent when either value is missing.
 * login is a two-step sign-in: the volunteer login result is kept in a field, and only a positive
 * third-party uid leads to the volunteer info request. Only when that request succeeds are the
 * volunteer user, the login and the token stored. Loading is shown at the start and hidden in each
 * outcome of both requests.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.LoginEntity;
import com.pellavia.www.company.nanfeng.api.entity.VolunteerUserEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.MainWebContract;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.GetUrlEvent;
import com.pellavia.www.company.nanfeng.event.VolunteerLoginEvent;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.utils.VolunteerUserHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Observer;

/**
 * @description MainWeb模块的Presenter
 */

public class MainWebPresenter extends BasePresenter<BaseModel, MainWebContract.IView> implements MainWebContract.IPresenter {

    /**
     * Filled in by loginObserver and read by the info observer, linking the two steps of the
     * sign-in.
     */
    private LoginEntity loginEntity;
    private String url;
    private String urlName;

    public MainWebPresenter(MainWebContract.IView view, Bundle bundle) {
        super(view);
        // Without a bundle urlName stays null, so getUrls always posts GetUrlEvent.
        if (bundle != null) {
            urlName = bundle.getString("DATA");
        }
    }

    public void login(VolunteerLoginEvent event) {
        if (event == null) {
            return;
        }
        mRootView.showLoading(R.string.login_loading);
        addSubscrebe(ApiHelper.volunteerLogin(event.getUserName(), event.getUserPwd(), loginObserver));
    }

    private Observer<WrapperRspEntity<LoginEntity>> loginObserver = new Observer<WrapperRspEntity<LoginEntity>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            mRootView.hideLoading();
            mRootView.showMessage(throwable.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<LoginEntity> entity) {
            loginEntity = entity.getData();
            // Null data or a third-party uid of 0 or less ends the sign-in with a "user does not
            // exist" message, without the second request.
            if (loginEntity == null || loginEntity.getThirdUid() <= 0) {
                mRootView.hideLoading();
                mRootView.showMessage("用户不存在");
                return;
            }
            addSubscrebe(ApiHelper.volunteerInfo("" + loginEntity.getThirdUid(), info));
        }
    };

    private Observer<WrapperRspEntity<VolunteerUserEntity>> info = new Observer<WrapperRspEntity<VolunteerUserEntity>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            mRootView.hideLoading();
            mRootView.showMessage(throwable.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<VolunteerUserEntity> entity) {
            VolunteerUserEntity volunteerUser = entity.getData();
            VolunteerUserHelper.getInstance().setUser(volunteerUser);
            UserHelper.getInstance().login(loginEntity);
            UserHelper.getInstance().setToken(loginEntity.getToken());
            mRootView.hideLoading();
        }
    };

    public void getUrls() {
        String urlsJson = AppConstant.getUrlsJson();
        // When urlName is not a key of the JSON, url keeps its previous value (null at first) and
        // is still passed to loadUrl. Malformed JSON is only printed, and nothing is loaded.
        if (!(TextUtils.isEmpty(urlsJson)) && !(TextUtils.isEmpty(urlName))) {
            try {
                JSONObject object = new JSONObject(urlsJson);
                if (object.has(urlName)) {
                    url = object.getString(urlName);
                }
                mRootView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            EventBus.getDefault().post(new GetUrlEvent());
        }
    }
}
