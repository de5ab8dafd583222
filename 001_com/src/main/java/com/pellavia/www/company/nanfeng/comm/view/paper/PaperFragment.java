/*
 * Shows one edition of a newspaper. PaperPresenter loads a PaperEntity and hands it to
 * setFragment, which fills in the paper name and date. It then builds a PagesPresenter over the
 * page list, which drives the ViewPager, and a CatalogPresenter over the catalog, which drives the
 * RecyclerView; both are given this fragment as their view. The stored entity is state shared by
 * showPageName, chooseDate and choosePaper, and all three do nothing useful until the first load
 * has finished. Picking a date or a paper passes the choice to the presenter's setDate or
 * setPaper.
 */
package com.pellavia.www.company.nanfeng.comm.view.paper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.api.entity.PaperEntity;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BasePagerFragment;
import com.pellavia.www.company.nanfeng.comm.contract.paper.CatalogContract;
import com.pellavia.www.company.nanfeng.comm.contract.paper.PagesContract;
import com.pellavia.www.company.nanfeng.comm.contract.paper.PaperContact;
import com.pellavia.www.company.nanfeng.comm.presenter.paper.CatalogPresenter;
import com.pellavia.www.company.nanfeng.comm.presenter.paper.PagesPresenter;
import com.pellavia.www.company.nanfeng.comm.presenter.paper.PaperPresenter;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * One edition of a newspaper: its pages in a pager, its catalog, and the choice of another date
 * or paper. Arguments "DATA" channel id, "ID" paper id, "BOOLEAN" shown as a column (tab, loaded
 * when first seen) rather than on its own screen (loaded at once, with a back button).
 */
public class PaperFragment extends BasePagerFragment<PaperPresenter> implements PaperContact.IView, PagesContract.IView, CatalogContract.IView {
    /**
     * The screen width in pixels the page areas are asked for.
     */
    public static int screenW;

    private MultiStateView multiStateView;
    private ViewPager viewpager;
    private RecyclerView catalog_rv;
    private TextView paper_tv, date_tv, page_tv;
    /**
     * The last edition handed to setFragment; it is null until the first load, and the page label
     * and both choosers check for that.
     */
    private PaperEntity entity;

    /**
     * The flag and ids go into arguments rather than fields, so they survive the fragment being
     * recreated; initData hands them to PaperPresenter.
     */
    public static BaseFragment getInstance(boolean isColumn, String channelId, String paperId) {
        PaperFragment fragment = new PaperFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("BOOLEAN", isColumn);
        bundle.putString("DATA", channelId);
        bundle.putString("ID", paperId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_paper, null, false);
        multiStateView = view.findViewById(R.id.multiStateView);
        viewpager = view.findViewById(R.id.viewpager);
        catalog_rv = view.findViewById(R.id.catalog_rv);
        paper_tv = view.findViewById(R.id.paper_tv);
        date_tv = view.findViewById(R.id.date_tv);
        page_tv = view.findViewById(R.id.page_tv);
        return view;
    }

    @Override
    protected void initData() {
        // Recomputed on every initData and kept in a static field, so the fragment set up most
        // recently decides the width for all of them.
        screenW = getResources().getDisplayMetrics().widthPixels;
        mPresenter = new PaperPresenter(this, getArguments());
        View back = mRootView.findViewById(R.id.back_img);
        // A column sits under tabs and gets no back button; on its own screen the back button
        // closes it.
        back.setVisibility(mPresenter.isColumn() ? View.GONE : View.VISIBLE);
        back.setOnClickListener(v -> killMyself());
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(v -> loadData());
        catalog_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The catalog label toggles the catalog list; setFragment hides it again whenever a new
        // edition arrives.
        mRootView.findViewById(R.id.catalog_tv).setOnClickListener(v ->
                catalog_rv.setVisibility(catalog_rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        paper_tv.setOnClickListener(v -> choosePaper());
        date_tv.setOnClickListener(v -> chooseDate());
        // Keeps page_tv naming the page the pager settles on after each swipe.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageName(position);
            }
        });
        // In column mode nothing loads here; loading waits for the base class to call loadData.
        if (!mPresenter.isColumn()) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // The loading state stays until the presenter's answer switches it through showContent or
        // showError.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mPresenter.loadData();
    }

    @Override
    public void setFragment(PaperEntity entity) {
        this.entity = entity;
        // The entity must carry data; getData2 may be null and then becomes an empty catalog
        // below.
        PaperEntity.DataBean data = entity.getData();
        paper_tv.setText(data.getPaperName());
        date_tv.setText(data.getTime());
        catalog_rv.setVisibility(View.GONE);
        Bundle pages = new Bundle();
        // The page list is copied into an ArrayList because the bundle stores only ArrayLists of
        // Parcelables; it must not be null.
        pages.putParcelableArrayList("DATA", new ArrayList<>(data.getNewsB()));
        // The presenter is not kept; it builds the page adapter on the child fragment manager and
        // hands it back through setAdapter(BaseFragmentStateAdapter).
        new PagesPresenter(this, pages).initAdapter(getChildFragmentManager());
        Bundle catalog = new Bundle();
        catalog.putParcelableArrayList("DATA", entity.getData2() == null ? new ArrayList<>() : new ArrayList<>(entity.getData2()));
        CatalogPresenter catalogPresenter = new CatalogPresenter(this, catalog);
        // The adapter is created first, then loadData runs; this fragment keeps no reference to
        // the presenter, only to the adapter it receives.
        catalogPresenter.initAdapter(getContext());
        catalogPresenter.loadData();
    }

    @Override
    public void setAdapter(BaseFragmentStateAdapter adapter) {
        viewpager.setAdapter(adapter);
        // Names the page the pager starts on, since no swipe has yet triggered onPageSelected.
        showPageName(viewpager.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int index) {
        viewpager.setCurrentItem(index);
    }

    @Override
    public void setAdapter(RecyclerArrayAdapter<?> adapter) {
        catalog_rv.setAdapter(adapter);
    }

    /**
     * The catalog lists the pages in page order, so it names the page shown.
     */
    private void showPageName(int position) {
        List<PaperEntity.Data2Bean> catalog = entity == null ? null : entity.getData2();
        // Position 2 with a catalog of 5 entries shows the third entry's name; position 5, or a
        // missing catalog, shows an empty label instead of throwing.
        page_tv.setText(catalog != null && position < catalog.size() ? catalog.get(position).getNews_name() : "");
    }

    private void chooseDate() {
        // There is nothing to offer before the first edition has loaded, or when it carries no
        // dates.
        if (entity == null || entity.getData().getTimes() == null) return;
        List<String> times = entity.getData().getTimes();
        new AlertDialog.Builder(getContext()).setTitle(R.string.paper_choose_date)
                .setItems(times.toArray(new String[0]), (dialog, which) -> mPresenter.setDate(times.get(which)))
                .show();
    }

    private void choosePaper() {
        if (entity == null || entity.getData().getPapers() == null) return;
        List<PaperEntity.DataBean.PapersBean> papers = entity.getData().getPapers();
        // Names are copied in list order, so the dialog's index picks the same entry from both the
        // array and papers.
        String[] names = new String[papers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = papers.get(i).getName();
        }
        new AlertDialog.Builder(getContext()).setTitle(R.string.paper_choose_paper)
                .setItems(names, (dialog, which) -> mPresenter.setPaper("" + papers.get(which).getPaperId()))
                .show();
    }

    @Override
    public void showContent() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }
}
