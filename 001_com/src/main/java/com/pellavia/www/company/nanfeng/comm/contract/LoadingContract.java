/*
 * The presenter feeds the view the ad, either as a video or as an image with its tips and seconds,
 * plus the privacy text. It finally asks the view to start the main screen, or to supply the
 * intent for it.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import android.content.Intent;

import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract for the splash screen: the ad (image with countdown, or video) and the privacy text.
 */
public class LoadingContract {

    public interface IView extends BaseView {

        void startMain();

        Intent startMainIntent();

        void setAdvTips(String tag, String adWord);

        void loadVideo(String video);

        void loadAdv(String thumbUrl);

        void setSecond(int second);

        void showImage();

        void showPrivacyPolicy(String text);
    }

    public interface IPresenter {
    }
}
