/*
 * Lays out the search page and leaves the logic to SearchPresenter. initData has the presenter
 * build the history and hot-word adapters and load them. The presenter answers through setAdapter,
 * showHistorical, setSearchText and setSearchHint. A search starts from the search button or from
 * the keyboard's search action, and the presenter reads the query back through getSearch and
 * getSearchHint.
 */
package com.pellavia.www.company.nanfeng.comm.view.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.search.SearchContract;
import com.pellavia.www.company.nanfeng.comm.presenter.search.SearchPresenter;

/**
 * The search entry: the input, the local history (under its own heading, with clearing) and the
 * hot words (under theirs). A word or the input opens the results.
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.IView {
    private EditText searchEdit;
    private View historyLy;
    private RecyclerView historyRecycler;
    private RecyclerView hotRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
        mPresenter = new SearchPresenter(this);
    }

    @Override
    public void initView() {
        searchEdit = findViewById(R.id.search_edit);
        historyLy = findViewById(R.id.history_ly);
        historyRecycler = findViewById(R.id.history_recycler);
        hotRecycler = findViewById(R.id.hot_recycler);
        historyRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Hot words are laid out two per row, while the history shows one entry per row.
        hotRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        findViewById(R.id.search_tv).setOnClickListener(v -> mPresenter.search(this));
        findViewById(R.id.clear_tv).setOnClickListener(v -> mPresenter.clearHistoricalRecord());
        // Only the keyboard's search action is consumed; returning false for any other action
        // leaves the default handling in place.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mPresenter.search(this);
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        mPresenter.initAdapter(this);
        mPresenter.loadData();
    }

    @Override
    public void showHistorical(boolean isShow) {
        historyLy.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAdapter(RecyclerArrayAdapter<?> historicalAdapter, RecyclerArrayAdapter<?> hotAdapter) {
        historyRecycler.setAdapter(historicalAdapter);
        hotRecycler.setAdapter(hotAdapter);
    }

    @Override
    public void setSearchText(String text) {
        searchEdit.setText(text);
        // Moves the cursor past the new text, so after a 4-character word it sits at index 4 and
        // typing continues at the end.
        searchEdit.setSelection(searchEdit.getText().length());
    }

    @Override
    public void setSearchHint(String hint) {
        searchEdit.setHint(hint);
    }

    @Override
    public String getSearchHint() {
        // A missing hint reads as an empty string rather than null.
        return searchEdit.getHint() == null ? "" : searchEdit.getHint().toString();
    }

    @Override
    public String getSearch() {
        // The input is trimmed, so text made only of spaces reads as empty.
        return searchEdit.getText().toString().trim();
    }
}
