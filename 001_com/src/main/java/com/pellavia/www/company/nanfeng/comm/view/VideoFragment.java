/*
 * Hosts a tabbed video section: a ViewPager of child fragments under a MagicIndicator tab strip,
 * both built by VideoPresenter and handed back through setAdapter and setTab. initData creates the
 * presenter from the fragment arguments, configures the pager and requests the adapter and tabs.
 * loadData then fetches content while MultiStateView switches between loading, content, error and
 * empty states. Theme change events rebuild the tabs once data has loaded.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BaseMainFragment;
import com.pellavia.www.company.nanfeng.comm.contract.VideoContract;
import com.pellavia.www.company.nanfeng.comm.presenter.VideoPresenter;
import com.pellavia.www.company.nanfeng.event.ThemeEvent;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.pellavia.www.company.nanfeng.weight.MyViewPager;
import com.silencedut.taskscheduler.TaskScheduler;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class VideoFragment extends BaseMainFragment<VideoPresenter> implements VideoContract.IView {
    @BindView(R.id.viewpager)
    MyViewPager viewpager;

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;


    /**
     * The id is stored as a string argument under "ID", and VideoPresenter receives the whole
     * argument bundle in initData.
     */
    public static BaseFragment getInstance(String id) {
        BaseFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setAdapter(BaseFragmentStateAdapter adapter) {
        viewpager.setAdapter(adapter);
    }

    @Override
    public void setTab(CommonNavigator commonNavigator) {
        magic_indicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection changes to the indicator so the
        // highlighted tab follows swipes.
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    @Override
    public void showProgress() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void showContent() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showEmpty() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    protected void loadData() {
        showProgress();
        mPresenter.loadData();
    }


    @Override
    public void setCurrentItem(int currentItem) {
        // true animates the scroll to the selected page.
        viewpager.setCurrentItem(currentItem, true);
    }

    @Override
    protected View initView() {
        // With a null parent, the layout attributes on the XML root are not applied.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_video, null, false);
    }

    @Override
    public void initImmersionBar() {
        View topView = mRootView.findViewById(R.id.top_view);
        // Layouts without top_view skip immersion setup entirely.
        if (topView != null) {
            int color = SkinCompatResources.getColor(getContext(), R.color.white);
            ThemeUtils.setStatusBarBarFont(ImmersionBar.with(this).statusBarView(topView).navigationBarColorInt(color)).init();
        }
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so initData must run at most once per
        // instance or EventBus rejects the second register.
        EventBus.getDefault().register(this);
        // loadData and the retry listener use mPresenter, so they depend on this assignment having
        // run.
        mPresenter = new VideoPresenter(this, getArguments());
        viewpager.setScrollble(true);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate them.
        viewpager.setOffscreenPageLimit(3);
        mPresenter.initAdapter(getChildFragmentManager());
        mPresenter.initTab(getContext());
        // error view: retry loading
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through loadData so the loading state is shown before the presenter
                // reloads.
                loadData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeEvent(ThemeEvent event) {
        // Ignored until data has loaded, since there are no tabs to update before then; the update
        // runs 100 ms later on the UI thread.
        if (isDataLoaded && mPresenter != null) {
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    mPresenter.updateTab();
                }
            }, 100);
        }
    }
}
