/*
 * Edits the current user's nickname and avatar. loadData shows the stored user, then refreshes it
 * from the server. Both edits share saveObserver, which on success sets changed and fetches the
 * user again. userObserver stores and shows every fetched user, but posts UserEvent only when a
 * save preceded the fetch.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.mine;

import android.text.TextUtils;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.DefaultObserver;
import com.pellavia.www.company.nanfeng.api.entity.UserEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.mine.EditDataContract;
import com.pellavia.www.company.nanfeng.event.UserEvent;
import com.pellavia.www.company.nanfeng.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Changes the nickname (v5/user/updateNickName) and the avatar (v5/user/updateInfo), then stores
 * the user again and posts UserEvent.UPDATE so the mine tab redraws.
 */
public class EditDataPresenter extends BasePresenter<BaseModel, EditDataContract.IView> implements EditDataContract.IPresenter {
    /**
     * Set by a successful save and cleared by the next fetch that returns a user, so the plain
     * fetch in loadData posts nothing.
     */
    private boolean changed;

    public EditDataPresenter(EditDataContract.IView view) {
        super(view);
    }

    public void loadData() {
        // The cached user is shown at once and replaced when the server's answer arrives.
        mRootView.setUserInfo(UserHelper.getInstance().getUser());
        addSubscrebe(ApiHelper.getUserInfo(userObserver));
    }

    @Override
    public void saveNickname() {
        // The name is trimmed, so a name of only spaces counts as empty and is not sent.
        String name = mRootView.getNickname().trim();
        if (TextUtils.isEmpty(name)) {
            mRootView.showMessage("请输入昵称");
            return;
        }
        mRootView.showLoading(R.string.upload_loading);
        addSubscrebe(ApiHelper.updateNickName(name, saveObserver));
    }

    @Override
    public void saveAvatar(String path) {
        // An empty path returns without a message or a request.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        mRootView.showLoading(R.string.upload_loading);
        addSubscrebe(ApiHelper.updateUserInfo(path, saveObserver));
    }

    /**
     * Both observers are fields set during construction, so they exist before any method uses
     * them.
     */
    private final DefaultObserver<WrapperRspEntity> saveObserver = new DefaultObserver<WrapperRspEntity>() {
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
            changed = true;
            // The user is fetched again so the stored user holds the fields the server now has.
            addSubscrebe(ApiHelper.getUserInfo(userObserver));
        }
    };

    private final DefaultObserver<WrapperRspEntity<UserEntity>> userObserver = new DefaultObserver<WrapperRspEntity<UserEntity>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onException(Throwable e) {
        }

        @Override
        public void onNext(WrapperRspEntity<UserEntity> entity) {
            // An answer without a user is ignored, which also leaves changed set.
            if (entity.getData() != null) {
                UserHelper.getInstance().setUser(entity.getData());
                mRootView.setUserInfo(entity.getData());
                if (changed) {
                    changed = false;
                    EventBus.getDefault().post(new UserEvent(UserEvent.UserState.UPDATE));
                }
            }
        }
    };
}
