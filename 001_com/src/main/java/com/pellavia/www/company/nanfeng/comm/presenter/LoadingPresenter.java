/*
 * Drives a splash screen. It fetches a startup ad and shows it either as a video or as an image
 * with a countdown, then hands off to the main screen through the view. It also loads the system
 * URL config and serves privacy-policy and user-agreement requests. The isBack flag is set once in
 * the constructor and selects a reduced mode that skips the config fetch, the launch report, the
 * ad tips and the countdown. The ad result lands in the shared entity field, which click later
 * reads to pick a target screen. The config observer and showPrivacyPolicy coordinate through the
 * isPrivacyPolicyText flag so the policy is shown once the URLs arrive.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.gutils.GUtils;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.MyApplication;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.LoadingEntity;
import com.pellavia.www.company.nanfeng.api.entity.SystemUrlEntity;
import com.pellavia.www.company.nanfeng.api.error.TestException;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.LoadingContract;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.NewsContentActivity;
import com.pellavia.www.company.nanfeng.comm.view.atlas.AtlasActivity;
import com.pellavia.www.company.nanfeng.comm.view.special.SpecialDetailActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.skin.SkinManager;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;

public class LoadingPresenter extends BasePresenter<BaseModel, LoadingContract.IView> implements LoadingContract.IPresenter {

    /**
     * Last ad payload received by onNext; it stays null until the ad request succeeds, and click
     * does nothing while it is null.
     */
    private LoadingEntity entity;
    private CountDownTimer timer;
    /**
     * Set when showPrivacyPolicy had to refetch the config, so the config observer shows the
     * policy after the URLs are stored; it is cleared on completion or error.
     */
    private boolean isPrivacyPolicyText = false;

    /**
     * Receives the startup ad. On error it goes straight to the main screen unless isBack is set;
     * on success it picks video when showtype is 2, otherwise an image with a countdown when
     * showSecond is positive, otherwise the main screen.
     */
    private Observer<WrapperRspEntity<LoadingEntity>> observer = new Observer<WrapperRspEntity<LoadingEntity>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Both error and success report to the crash service under the same scene tag before
            // acting.
            CrashReport.setUserSceneTag(MyApplication.getInstance(), 127782);
            CrashReport.postCatchedException(new TestException(e));
            if (isBack) {
                return;
            }
            if (mRootView != null) {
                mRootView.startMain();
            }
        }

        @Override
        public void onNext(WrapperRspEntity<LoadingEntity> entity) {
            LoadingPresenter.this.entity = entity.getData();
            CrashReport.setUserSceneTag(MyApplication.getInstance(), 127782);
            CrashReport.postCatchedException(new TestException(LoadingPresenter.this.entity.toString()));
            if (!isBack) {
                // The tips label is non-empty only when tagId is 1.
                String tag = LoadingPresenter.this.entity.tagId == 1 ? "广告" : "";
                mRootView.setAdvTips(tag, LoadingPresenter.this.entity.adWord);
            }

            int second = LoadingPresenter.this.entity.showSecond;

            // Video takes priority over the countdown: when showtype is 2, showSecond is ignored
            // and no timer starts.
            if (LoadingPresenter.this.entity.showtype == 2) {
                String video = LoadingPresenter.this.entity.video;
                mRootView.loadVideo(video);
            } else if (second > 0) {
                mRootView.loadAdv(LoadingPresenter.this.entity.thumbUrl);
                // startTimer returns early in isBack mode, so in that mode only the image is
                // loaded.
                startTimer(second);
            } else {
                if (mRootView != null) {
                    mRootView.startMain();
                }
            }

        }
    };


    public LoadingPresenter(LoadingContract.IView view, boolean isBack) {
        super(view);
        this.isBack = isBack;
        // Only the full mode loads the system URL config at construction.
        if (!isBack) {
            getUrls();
        }
    }

    /**
     * Maps entity.type to a target screen: 1 opens news, 2 special, 3 atlas, and any other value
     * opens a web page if link is non-empty.
     */
    public void click(Context context) {
        if (entity == null) {
            return;
        }
        Intent startMainIntent = mRootView.startMainIntent();
        Intent mIntent = null;
        switch (entity.type) {
            case 1:
                mIntent = NewsContentActivity.startActivityIntent(context, entity.relatedId);
                break;
            case 3:
                mIntent = AtlasActivity.startActivityIntent(context, entity.relatedId);
                break;
            case 2:
                mIntent = SpecialDetailActivity.startActivityIntent(context, entity.relatedId);
                break;
            default:
                if (!TextUtils.isEmpty(entity.link)) {
                    mIntent = EasyWebActivity.startWebIntent(context, entity.link);
                }
                break;
        }

        // The view's showImage runs even when no target was resolved.
        mRootView.showImage();

        if (isBack) {
            if (mIntent != null) {
                context.startActivity(mIntent);
            }
        } else {
            if (mIntent != null) {
                // Main is placed first in the array so the target opens on top and back navigation
                // returns to main; with no target, nothing starts and this screen stays.
                Intent[] intents = new Intent[]{startMainIntent, mIntent};
                context.startActivities(intents);
                mRootView.killMyself();
            }
        }
    }

    public void getData(Intent intent) {
        // The ad request fires in both modes; the launch report fires only in full mode.
        addSubscrebe(ApiHelper.getLoadingAdv(observer));
        if (!isBack) {
            //上报打开方式
            String host = null;
            // Host stays null when the screen was not opened through a data URI, and the report is
            // still sent with null.
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    host = data.getHost();
                }
            }
            addSubscrebe(ApiHelper.postAnalysis(host, new Observer<WrapperRspEntity>() {

                @Override
                public void onNext(WrapperRspEntity entity) {
                    GUtils.LogD("上报成功!");
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }
            }));
        }
    }

    private boolean isBack;

    class CountDownTimer extends android.os.CountDownTimer {

        public CountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mRootView != null) {
                // The cast binds before the division, so remaining milliseconds are truncated to
                // whole seconds, e.g. 3999 gives 3.
                mRootView.setSecond((int) millisUntilFinished / 1000);
            }

        }

        @Override
        public void onFinish() {
            if (mRootView != null) {
                mRootView.startMain();
            }
        }
    }

    private void startTimer(int second) {
        if (isBack)
            return;
        if (timer == null) {
            // One extra second is added so the first tick still shows the full count: second = 3
            // gives a 4000 ms timer ticking every 1000 ms. The timer is built only once, so later
            // calls restart it with the first duration.
            timer = new CountDownTimer((second + 1) * 1000, 1000);
        }
        timer.start();
        if (mRootView != null) {
            // Shows the starting number immediately instead of waiting for the first tick.
            mRootView.setSecond(second);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from calling startMain after the presenter is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    private void getUrls() {
        addSubscrebe(ApiHelper.getSystemConfig(systemConfigObserver));
    }

    private Observer<ResponseBody> systemConfigObserver = new Observer<ResponseBody>() {
        @Override
        public void onCompleted() {
            // Runs after onNext, so the pending flag has already been acted on by then.
            isPrivacyPolicyText = false;
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            isPrivacyPolicyText = false;
        }

        @Override
        public void onNext(ResponseBody body) {
            try {
                String string = body.string();
                GUtils.LogD(string);
                JSONObject jsonObject = new JSONObject(string);

                // Only a response with code 0 updates the gray theme, the skin and the stored
                // URLs; any other body is just logged.
                if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {
                    String data = jsonObject.getString("data");

                    SystemUrlEntity entity = ApiHelper.getGson().fromJson(data, SystemUrlEntity.class);
                    ThemeUtils.setGray(entity.isSkin_gray());
                    SkinManager.getInstance().downloadSkin(entity.isSwitch_icon(), entity.getSkin_android_name(), entity.getSkin_android());
                    AppConstant.setUrls(entity);
                    AppConstant.setUrlsJson(data);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Loading is hidden on every onNext, including when parsing failed.
            mRootView.hideLoading();
            if (isPrivacyPolicyText) {
                showPrivacyPolicy();
            }
        }
    };

    public void showPrivacyPolicy() {
        // Cached URLs are shown directly; otherwise the flag is raised and a fetch started, so the
        // config observer calls back here.
        if (AppConstant.getUrls() != null) {
            mRootView.showPrivacyPolicy(AppConstant.getUrls().getPrivacyPolicyText());
        } else {
            isPrivacyPolicyText = true;
            getUrls();
        }
    }

    public void startPrivacyProtocol(Context context) {
        // With no cached URL this shows loading and refetches, but the page is not opened after
        // the fetch; the user has to trigger it again.
        if (AppConstant.getUrls() != null && !TextUtils.isEmpty(AppConstant.getUrls().getPrivacyPolicy()))
            EasyWebActivity.startWebActivity(context, false, AppConstant.getUrls().getPrivacyPolicy());
        else {
            mRootView.showLoading();
            getUrls();
        }
    }

    public void startUserNote(Context context) {
        // Same fallback as startPrivacyProtocol, using the user-agreement URL.
        if (AppConstant.getUrls() != null && !TextUtils.isEmpty(AppConstant.getUrls().getUserAgreement()))
            EasyWebActivity.startWebActivity(context, false, AppConstant.getUrls().getUserAgreement());
        else {
            mRootView.showLoading();
            getUrls();
        }
    }
}
