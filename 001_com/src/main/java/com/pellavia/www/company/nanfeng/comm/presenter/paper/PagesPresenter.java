/*
 * Builds the pages of one paper issue for a pager. initAdapter makes one PageFragment per page
 * entry, all sharing the same url, wraps them in a BaseFragmentStateAdapter and gives it to the
 * view. setIndex then moves the view to a page, but only after the adapter exists and only when
 * the index is within the adapter's count.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.paper;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.api.entity.PaperEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.paper.PagesContract;
import com.pellavia.www.company.nanfeng.comm.view.paper.PageFragment;

import java.util.ArrayList;
import java.util.List;

public class PagesPresenter extends BasePresenter<BaseModel, PagesContract.IView> implements PagesContract.IPresenter {
    private ArrayList<PaperEntity.DataBean.NewsBBean> pagesData;
    private BaseFragmentStateAdapter stateAdapter;
    private String url;

    public PagesPresenter(PagesContract.IView mRootView, Bundle data) {
        super(mRootView);
        if (data != null) {
            url = data.getString("url");
            pagesData = data.getParcelableArrayList("DATA");
        }
    }

    @Override
    public void initAdapter(FragmentManager fm) {
        // Without "DATA", stateAdapter stays null and nothing is set on the view; setIndex then
        // does nothing.
        if (pagesData == null) {
            return;
        }
        List<Fragment> fragmentList = new ArrayList<>();
        // Fragments are added in pagesData order, so pager position i shows page entry i.
        for (int i = 0; i < pagesData.size(); i++) {
            fragmentList.add(PageFragment.getInstance(url, pagesData.get(i)));
        }
        stateAdapter = new BaseFragmentStateAdapter(fm, fragmentList);
        mRootView.setAdapter(stateAdapter);
    }

    public void setIndex(int index) {
        // With three pages the count is 3, so index 2 passes (2 <= 2) and index 3 is ignored.
        if (stateAdapter != null && index <= stateAdapter.getCount() - 1) {
            mRootView.setCurrentItem(index);
        }
    }
}
