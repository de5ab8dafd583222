/*
 * Builds a two-page collection screen: a pager adapter with a news fragment and a video fragment,
 * plus a tab navigator with two titles in the same order. Tab position n therefore selects page n.
 * loadData is empty, and initDialog only closes the screen.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.mine;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pellavia.www.company.nanfeng.adapter.BaseFragmentAdapter;
import com.pellavia.www.company.nanfeng.adapter.MainMenuAdapter;
import com.pellavia.www.company.nanfeng.adapter.MessageTitlesAdapter;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.mine.CollectionContract;
import com.pellavia.www.company.nanfeng.comm.view.mine.NewsCollectionFragment;
import com.pellavia.www.company.nanfeng.comm.view.mine.VideoCollectionFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class CollectionPresenter extends BasePresenter<BaseModel, CollectionContract.IView> implements CollectionContract.IPresenter {
    private BaseFragmentAdapter adapter;
    private MessageTitlesAdapter mAdapter;

    public CollectionPresenter(CollectionContract.IView view) {
        super(view);
    }

    @Override
    public void initAdapter(FragmentManager fragmentManager) {
        // The order here has to match the titles added at 340, because tab clicks pass their
        // position straight to the pager.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(NewsCollectionFragment.getInstance());
        fragmentList.add(VideoCollectionFragment.getInstance());
        adapter = new BaseFragmentAdapter(fragmentManager, fragmentList);
        mRootView.setAdapter(adapter);
    }

    @Override
    public void initTab(Context context) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode lets the two tabs share the navigator's width.
        commonNavigator.setAdjustMode(true);
        mAdapter = new MessageTitlesAdapter();
        mAdapter.getAll().add("新闻");
        mAdapter.getAll().add("视频");
        // The position of the clicked title becomes the pager page, so 0 opens news and 1 opens
        // video.
        mAdapter.setOnItemClickListener(new MainMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mRootView.setCurrentItem(position);
            }
        });
        commonNavigator.setAdapter(mAdapter);
        mRootView.setTab(commonNavigator);
    }

    public void loadData() {

    }

    /**
     * No dialog is built; the screen is just closed through killMyself.
     */
    public void initDialog() {
        mRootView.killMyself();
    }
}
