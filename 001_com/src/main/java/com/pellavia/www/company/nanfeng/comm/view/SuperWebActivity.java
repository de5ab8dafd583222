/*
 * Hosts a web page in a fragment and lets WebLocalPresenter decide which url to show.
 * startSuperActivity passes the numeric id as a String extra "ID", and initPresenter hands all
 * extras to the presenter. The screen starts empty and switches to content only when the presenter
 * calls loadUrl. Back goes to the page fragment first, and titles reported through
 * SuperPageListener fill the title bar.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.base.BaseSuperFragment;
import com.pellavia.www.company.nanfeng.comm.contract.WebLocalContract;
import com.pellavia.www.company.nanfeng.comm.presenter.WebLocalPresenter;
import com.pellavia.www.company.nanfeng.superweb.SuperPageListener;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

/**
 * A programme's downloaded web package (files/web_cache/<id>) in the super web view. An id that
 * is not downloaded shows the empty view.
 */
public class SuperWebActivity extends BaseActivity<WebLocalPresenter> implements WebLocalContract.IView, SuperPageListener {
    private MultiStateView multiStateView;
    private TextView title_tv;

    public static void startSuperActivity(Context context, int id) {
        Intent intent = new Intent(context, SuperWebActivity.class);
        // Stored as a String, so code reading "ID" must use getStringExtra.
        intent.putExtra("ID", String.valueOf(id));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_web;
    }

    @Override
    public void initPresenter() {
        mPresenter = new WebLocalPresenter(this, getIntent().getExtras());
    }

    @Override
    public void initView() {
        multiStateView = findViewById(R.id.multiStateView);
        title_tv = findViewById(R.id.title_tv);
        findViewById(R.id.back_img).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        // Empty is shown first and stays if the presenter never calls loadUrl.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        mPresenter.loadUrl();
    }

    @Override
    public void loadUrl(String url) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // replace discards any page fragment an earlier loadUrl added.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, BaseSuperFragment.getInstance(url)).commit();
    }

    @Override
    public void onBackPressed() {
        BaseSuperFragment fragment = (BaseSuperFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // If the fragment reports it handled the press, the activity stays; otherwise it closes
        // normally.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onReceivedTitle(String title) {
        title_tv.setText(title);
    }
}
