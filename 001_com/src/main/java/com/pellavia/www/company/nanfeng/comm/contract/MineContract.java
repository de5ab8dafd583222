/*
 * The presenter fills the user row, gold, new-message count and menu adapter, and asks through a
 * dialog before clearing. It routes to the info or phone-binding screens. Switching night mode
 * runs a CircularAnim from a view and then refreshes the status bar.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.api.entity.UserEntity;
import com.pellavia.www.company.nanfeng.base.BaseView;
import com.pellavia.www.company.nanfeng.utils.CircularAnim;

/**
 * Contract for the mine tab: the user row, the menu list, badges and the night-mode switch.
 */
public class MineContract {

    public interface IView extends BaseView {

        void setAdapter(RecyclerArrayAdapter<?> adapter);

        /**
         * A null user shows the logged-out row.
         */
        void setUserInfo(UserEntity user);

        void showNewMessage(int count);

        void setGoldInfo(int gold);

        void showClearDialog(DialogInterface.OnClickListener onClickListener);

        void startSetUserInfo(boolean isPhone);

        void startBindPhone();

        void setShowGold();

        void updateStatusBar();

        /**
         * The listener is called when the CircularAnim animation started from v ends.
         */
        void startAnim(View v, CircularAnim.OnAnimationEndListener listener);
    }

    public interface IPresenter {

        void initAdapter(Context context);

        void getNewMessage();

        void getUserInfo();

        void getNewActivity();
    }
}
