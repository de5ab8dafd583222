/*
 * List of collected items built on StateListFragment. The presenter is created in initData from
 * getType(), so a subclass changes what is listed by overriding getType. Pull-to-refresh shows
 * progress and reloads through loadData(true).
 */
package com.pellavia.www.company.nanfeng.comm.view.mine;

import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.comm.contract.mine.CollectionListContract;
import com.pellavia.www.company.nanfeng.comm.presenter.mine.CollectionListPresenter;
import com.pellavia.www.company.nanfeng.comm.view.StateListFragment;
import com.pellavia.www.company.nanfeng.constant.AppConstant;

/**
 * The collected news; VideoCollectionFragment shows the collected videos the same way.
 */
public class NewsCollectionFragment extends StateListFragment<CollectionListPresenter> implements CollectionListContract.IView {

    public static BaseFragment getInstance() {
        return new NewsCollectionFragment();
    }

    /**
     * The collect type listed here.
     */
    protected int getType() {
        // Read once, when initData builds the presenter.
        return AppConstant.COLLECT_TYPE_NEWS;
    }

    @Override
    protected void initData() {
        // getType is called here, so a subclass override takes effect.
        mPresenter = new CollectionListPresenter(this, getType());
        mPresenter.initAdapter(getContext());
    }

    @Override
    public void onRefresh() {
        // Progress is shown before the reload starts.
        showProgress();
        mPresenter.loadData(true);
    }
}
