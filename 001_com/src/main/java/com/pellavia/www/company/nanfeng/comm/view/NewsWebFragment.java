package com.pellavia.www.company.nanfeng.comm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.base.BaseWebPagerFragment;
import com.pellavia.www.company.nanfeng.comm.HtmlUtils;

/**
 * A column that is a web page (column type 7): the page loads when the tab is first shown.
 */
public class NewsWebFragment extends BaseWebPagerFragment<BasePresenter> {

    public static BaseFragment getInstance(String url) {
        NewsWebFragment fragment = new NewsWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_news_web, null, false);
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return mRootView.findViewById(R.id.container);
    }

    @Override
    protected void loadData() {
        mAgentWeb.getUrlLoader().loadUrl(HtmlUtils.AppendUidAndNight(getArguments().getString("DATA")));
    }
}
