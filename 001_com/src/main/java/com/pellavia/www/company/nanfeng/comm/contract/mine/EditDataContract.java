/*
 * The presenter reads the typed nickname from the view and saves it. It saves an avatar given as a
 * path, and pushes the user's info back to the view.
 */
package com.pellavia.www.company.nanfeng.comm.contract.mine;

import com.pellavia.www.company.nanfeng.api.entity.UserEntity;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract for editing the user's nickname and avatar.
 */
public class EditDataContract {

    public interface IView extends BaseView {

        void setUserInfo(UserEntity user);

        String getNickname();
    }

    public interface IPresenter {

        void saveNickname();

        void saveAvatar(String path);
    }
}
