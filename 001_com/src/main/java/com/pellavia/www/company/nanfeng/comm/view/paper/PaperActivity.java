/*
 * Hosts a single PaperFragment that fills the container. startActivity puts the paper id in the
 * intent as a String. initView passes that id on with an empty channel id and the non-column flag,
 * so the fragment shows its back button and loads at once.
 */
package com.pellavia.www.company.nanfeng.comm.view.paper;

import android.content.Context;
import android.content.Intent;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;

/**
 * The newspaper on its own screen; extra "ID" names the paper ("0": the default paper).
 */
public class PaperActivity extends BaseActivity {

    public static void startActivity(Context context, String paperId) {
        Intent intent = new Intent(context, PaperActivity.class);
        intent.putExtra("ID", paperId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paper;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PaperFragment.getInstance(false, "", getIntent().getStringExtra("ID"))).commit();
    }

    @Override
    public void initData() {
    }
}
