/*
 * Builds the history screen. initTab sets three equal-width titles that move the pager,
 * initAdapter creates one RecordFragment per kind from KIND_NEWS to KIND_TOPIC, and clear deletes
 * the history of the page at a given position. A successful clear shows the server's message and
 * broadcasts RecordClearEvent; a failure shows the error message.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.record;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.adapter.BaseFragmentAdapter;
import com.pellavia.www.company.nanfeng.adapter.MessageTitlesAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.DefaultObserver;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.record.RecordContract;
import com.pellavia.www.company.nanfeng.comm.view.record.RecordFragment;
import com.pellavia.www.company.nanfeng.event.RecordClearEvent;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The reading history: news, videos and topics, one page each; clearing one kind posts
 * RecordClearEvent so the pages reload.
 */
public class RecordPresenter extends BasePresenter<BaseModel, RecordContract.IView> implements RecordContract.IPresenter {

    public RecordPresenter(RecordContract.IView view) {
        super(view);
    }

    @Override
    public void initTab(Context context) {
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdjustMode(true);
        MessageTitlesAdapter titlesAdapter = new MessageTitlesAdapter();
        titlesAdapter.getAll().addAll(Arrays.asList("新闻", "视频", "专题"));
        titlesAdapter.setOnItemClickListener(position -> mRootView.setCurrentItem(position));
        navigator.setAdapter(titlesAdapter);
        mRootView.setTab(navigator);
    }

    @Override
    public void initAdapter(FragmentManager manager) {
        List<Fragment> fragments = new ArrayList<>();
        // clear compares page positions directly with these constants, so the KIND values must be
        // consecutive and match title positions 0, 1 and 2.
        for (int kind = RecordFragment.KIND_NEWS; kind <= RecordFragment.KIND_TOPIC; kind++) {
            fragments.add(RecordFragment.getInstance(kind));
        }
        mRootView.setAdapter(new BaseFragmentAdapter(manager, fragments));
    }

    /**
     * Clears the history of the kind at this page (v5/user/deleteAllNewsVisitLog with type 1 or 2,
     * v5/user/deleteAllCategoryVisitLog for topics).
     */
    public void clear(int position) {
        // One observer serves both delete calls.
        DefaultObserver<WrapperRspEntity> observer = new DefaultObserver<WrapperRspEntity>() {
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
                // The event carries no kind, so every listener gets the same signal whatever was
                // cleared.
                EventBus.getDefault().post(new RecordClearEvent());
            }
        };
        mRootView.showLoading();
        // Topics use their own endpoint with no type. Any other position sends "2" for the video
        // page and "1" otherwise, so an unknown position clears news.
        if (position == RecordFragment.KIND_TOPIC) {
            addSubscrebe(ApiHelper.deleteProjectRecord(observer));
        } else {
            addSubscrebe(ApiHelper.deleteRecord(position == RecordFragment.KIND_VIDEO ? "2" : "1", observer));
        }
    }
}
