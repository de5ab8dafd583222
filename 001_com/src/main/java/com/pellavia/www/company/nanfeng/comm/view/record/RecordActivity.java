/*
 * Shows the reading history as tabs in the TabPagerActivity pager; in initData, RecordPresenter
 * creates the tabs and the fragment adapter. initView adds a clear button to the title bar. The
 * button asks for confirmation in a CustomDialog and, only on the positive button, tells the
 * presenter to clear the kind at the current pager position.
 */
package com.pellavia.www.company.nanfeng.comm.view.record;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.comm.contract.record.RecordContract;
import com.pellavia.www.company.nanfeng.comm.presenter.record.RecordPresenter;
import com.pellavia.www.company.nanfeng.comm.view.TabPagerActivity;
import com.pellavia.www.company.nanfeng.weight.dialog.CustomDialog;

/**
 * 历史记录: the news, videos and topics the user opened; "清空" clears the shown kind.
 */
public class RecordActivity extends TabPagerActivity<RecordPresenter> implements RecordContract.IView {

    @Override
    public void initPresenter() {
        mPresenter = new RecordPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        showTitle(getString(R.string.mine_history));
        TextView menu = findViewById(R.id.menu_tv);
        menu.setText(R.string.mine_clear);
        menu.setVisibility(View.VISIBLE);
        menu.setOnClickListener(v -> new CustomDialog(this, getString(R.string.mine_clear_history_message), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The current pager index is passed as it is, so the presenter's tab order decides
                // which history gets cleared.
                mPresenter.clear(viewPager.getCurrentItem());
            }
        }).show());
    }

    @Override
    public void initData() {
        mPresenter.initTab(this);
        mPresenter.initAdapter(getSupportFragmentManager());
    }

    @Override
    public void setAdapter(FragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }
}
