/*
 * The presenter reads the phone, the code and the agreement state from the view, requests codes
 * and logs in. It then sends the user either to fill in their info or to bind a phone.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import android.app.Activity;

import com.pellavia.www.company.nanfeng.base.BaseView;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Contract for the login screen: phone + SMS code, or a third-party account.
 */
public class LoginContract {

    public interface IView extends BaseView {

        String getPhone();

        String getCode();

        /**
         * Seconds left before another code may be asked for; 0 or less unlocks the button.
         */
        void setSecond(int second);

        void startSetUserInfo(boolean updatePhone);

        void startBindPhone();

        /**
         * Whether the user agreement is ticked.
         */
        boolean isCheck();
    }

    public interface IPresenter {

        void phoneLogin();

        /**
         * An Activity is required because the third-party login for the chosen SHARE_MEDIA
         * platform runs from a screen.
         */
        void authLogin(Activity activity, SHARE_MEDIA platform);

        void getCode();
    }
}
