/*
 * Runs the search entry screen, which shows a history list read from SearchHistoryHelper and a
 * list of hot terms fetched from the server. initAdapter creates both adapters and makes a tap on
 * any entry search for that text. Typed, hinted and tapped searches all go through the private
 * search(Context, String), which opens SearchListActivity with the text, records it in history and
 * redraws the history list. loadData shows the history first and then fetches the hot terms.
 */
package com.pellavia.www.company.nanfeng.comm.presenter.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gutils.retrofit2.WrapperRspEntity;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.adapter.SearchAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.search.SearchContract;
import com.pellavia.www.company.nanfeng.comm.view.search.SearchListActivity;
import com.pellavia.www.company.nanfeng.utils.SearchHistoryHelper;

import java.util.List;

import rx.Observer;

public class SearchPresenter extends BasePresenter<BaseModel, SearchContract.IView> implements SearchContract.IPresenter {


    private SearchAdapter historicalRecordAdapter, hotAdapter;
    /**
     * Hint text meaning there is nothing to fall back on. While the field's hint still equals it,
     * an empty search is refused and this text is shown as the message.
     */
    private String defultHint = "请输入搜索内容";

    public SearchPresenter(SearchContract.IView rootView) {
        super(rootView);
    }

    @Override
    public void initAdapter(Context context) {
        historicalRecordAdapter = new SearchAdapter(context);
        historicalRecordAdapter.setType(SearchAdapter.TYPE_HISTORY);

        hotAdapter = new SearchAdapter(context);
        hotAdapter.setType(SearchAdapter.TYPE_HOT);

        mRootView.setAdapter(historicalRecordAdapter, hotAdapter);

        historicalRecordAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                search(context, historicalRecordAdapter.getItem(position));
            }
        });

        hotAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                search(context, hotAdapter.getItem(position));
            }
        });
    }

    @Override
    public void clearHistoricalRecord() {
        SearchHistoryHelper.getInstance().clear();
        // Redraws the list so the history section hides once the store is empty.
        showHistory();
    }

    public void search(Context context) {
        String search = mRootView.getSearch();
        String searchHint = mRootView.getSearchHint();
        // Empty input falls back to the hint. If the view's hint differs from defultHint, that
        // hint is searched, so an empty field hinting "abc" searches "abc". Otherwise the user
        // only sees defultHint.
        if (TextUtils.isEmpty(search)) {
            if (!TextUtils.equals(defultHint, searchHint)) {
                search(context, searchHint);
            } else {
                mRootView.showMessage(defultHint);
            }
        } else {
            search(context, search);
        }
    }

    private void search(Context context, String data) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putExtra("CONTENT", data);
        mRootView.launchActivity(intent);

        // The term is recorded after the launch. showHistory then rereads the whole store rather
        // than inserting one row, so the list shows whatever order the helper returns.
        SearchHistoryHelper.getInstance().add(data);
        showHistory();
    }

    private void showHistory() {
        historicalRecordAdapter.clear();
        List<String> list = SearchHistoryHelper.getInstance().getAll();
        historicalRecordAdapter.addAll(list);
        // The history section is shown only when at least one entry was loaded.
        mRootView.showHistorical(historicalRecordAdapter.getCount() > 0);
    }

    public void loadData() {
        mRootView.showLoading();
        showHistory();

        addSubscrebe(ApiHelper.getSearchHots(new Observer<WrapperRspEntity<List<String>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed hot-term fetch only ends the loading state. The history already shown
                // stays, and the hot list keeps its previous contents.
                mRootView.hideLoading();
            }

            @Override
            public void onNext(WrapperRspEntity<List<String>> wrapperRspEntity) {
                hotAdapter.clear();
                hotAdapter.addAll(wrapperRspEntity.getData());
                mRootView.hideLoading();
            }
        }));
    }
}
