/*
 * Builds and reads the launch intent for a single news list screen. getIntent packs the id, url,
 * optional title and type under fixed keys. initView reads the title, id and type back, sets the
 * title and places a NewsListFragment in R.id.container.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;

/**
 * Hosts one NewsListFragment (news model) for the given column id and type under a title bar.
 */
public class NewsListActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView title_tv;

    public static void startActivity(Context context, String title, String id, int type, String url) {
        context.startActivity(getIntent(context, title, id, type, url));
    }

    public static Intent getIntent(Context context, String title, String id, int type, String url) {
        Intent intent = new Intent(context, NewsListActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("DATA", url);
        // An empty or null title is not stored, so initView leaves the layout's own title text
        // untouched.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("TITLE", title);
        }
        intent.putExtra("TYPE", type);
        return intent;
    }

    @OnClick(R.id.back_img)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // The back button only closes the screen through killMyself.
                killMyself();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("TITLE");
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        }
        String id = getIntent().getStringExtra("ID");
        // A missing type falls back to 1.
        int type = getIntent().getIntExtra("TYPE", 1);
        // The fragment also gets the news model id from DebugUtils. replace swaps out whatever
        // fragment is already in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, NewsListFragment.getInstance(id, type, DebugUtils.getInstance().getNewsModelId())).commit();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    public void initData() {

    }

}
