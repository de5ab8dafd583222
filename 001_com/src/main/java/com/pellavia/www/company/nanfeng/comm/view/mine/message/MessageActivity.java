/*
 * Message list with a tab strip but no pager: the selected tab decides which kind fills the single
 * RecyclerView. initData builds the tabs, then the adapter, marks tab 0 on the strip and asks the
 * presenter to load it. The presenter switches the MultiStateView among loading, error, empty and
 * content.
 */
package com.pellavia.www.company.nanfeng.comm.view.mine.message;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.mine.MessageContract;
import com.pellavia.www.company.nanfeng.comm.presenter.mine.MessagePresenter;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 消息通知: a tab per message kind over one list; the first kind shows at once.
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.IView {
    private MagicIndicator magicIndicator;
    private MultiStateView multiStateView;
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MessagePresenter(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.mine_message);
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        magicIndicator = findViewById(R.id.magic_indicator);
        multiStateView = findViewById(R.id.multiStateView);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(v -> {
            showProgress();
            // The retry reloads through loadData(true).
            mPresenter.loadData(true);
        });
    }

    @Override
    public void initData() {
        mPresenter.initTab(this);
        mPresenter.initAdapter(this);
        // With no ViewPager bound, the strip has to be told the selected tab; setCurrentItem only
        // moves the strip, while select(0) starts the load.
        setCurrentItem(0);
        mPresenter.select(0);
    }

    @Override
    public void setTab(CommonNavigator navigator) {
        magicIndicator.setNavigator(navigator);
    }

    @Override
    public void setCurrentItem(int position) {
        // Changes only the strip's look and loads nothing.
        magicIndicator.onPageSelected(position);
    }

    @Override
    public void setAdapter(RecyclerArrayAdapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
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
    public void showContent() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }
}
