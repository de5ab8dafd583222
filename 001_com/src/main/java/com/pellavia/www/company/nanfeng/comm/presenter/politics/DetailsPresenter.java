/*
 * Sets up a leader's page in three independent steps. initTab builds a one-title strip,
 * initAdapter builds a pager with a single NewsFragment for the same id, and loadData fetches the
 * header and moves the view between the error, empty and content states. The id comes from the
 * launching intent, is 0 when absent, and is exposed to the view through getId. Tab taps only move
 * the pager; the fragment loads its own list.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.politics;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.adapter.BaseFragmentAdapter;
import com.pellavia.www.company.nanfeng.adapter.MessageTitlesAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.DateilsEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.politics.DetailsContract;
import com.pellavia.www.company.nanfeng.comm.view.politics.NewsFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import rx.Observer;

/**
 * A leader's page: the profile header (office/getOfficePersonInfo) over tabs of the leader's
 * news. Int extra "id" names the leader.
 */
public class DetailsPresenter extends BasePresenter<BaseModel, DetailsContract.IView> implements DetailsContract.IPresenter {
    private final int id;

    public DetailsPresenter(DetailsContract.IView view, Intent intent) {
        super(view);
        // A missing extra yields 0, which is still sent to the server as is.
        id = intent.getIntExtra("id", 0);
    }

    public int getId() {
        return id;
    }

    @Override
    public void initAdapter(FragmentManager manager) {
        // Page order follows the titles in initTab.
        List<Fragment> fragments = new ArrayList<>();
        // The fragment gets the same id, so the header and the news describe the same leader.
        fragments.add(NewsFragment.getInstance(id));
        mRootView.setAdapter(new BaseFragmentAdapter(manager, fragments));
    }

    @Override
    public void initTab(Context context) {
        CommonNavigator navigator = new CommonNavigator(context);
        MessageTitlesAdapter adapter = new MessageTitlesAdapter();
        // Titles pair with fragments by index, so this list must stay as long as the fragment list
        // built in initAdapter.
        adapter.getAll().add("相关报道");
        adapter.setOnItemClickListener(position -> mRootView.setCurrentItem(position));
        navigator.setAdapter(adapter);
        mRootView.setTab(navigator);
    }

    public void loadData() {
        // NewsPresenter calls the same getDetailsMore request, so the header and the news list
        // come from separate calls to one endpoint.
        addSubscrebe(ApiHelper.getDetailsMore(id, new Observer<WrapperRspEntity<DateilsEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mRootView.showError();
                mRootView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity<DateilsEntity> entity) {
                if (entity.getData() == null) {
                    mRootView.showEmpty();
                    return;
                }
                mRootView.loadData(entity.getData());
                mRootView.showContent();
            }
        }));
    }
}
