/*
 * Shows a picture set in a ViewPager driven by AtlasPresenter, which reads the intent, builds the
 * adapter and loads the data. The presenter then calls setAdapter, setIndex, setShow, setCollect
 * and setLimit to update the views. Buttons forward share, comment, comment list and collect to
 * it, and each touch-down and lifecycle step is passed on too. EventBus registration lasts from
 * initData to onDestroy, so praise and user events reach the presenter on the main thread.
 */
package com.pellavia.www.company.nanfeng.comm.view.atlas;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.AtlasAdapter;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.atlas.AtlasContract;
import com.pellavia.www.company.nanfeng.comm.presenter.atlas.AtlasPresenter;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.event.UserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A photo set (extra "ID"): swipe through the pictures with their caption and index; comment
 * (login first), read the comments, collect, and share/report/praise from the menu.
 */
public class AtlasActivity extends BaseActivity<AtlasPresenter> implements AtlasContract.IView {
    private ViewPager viewPager;
    private View topLy;
    private View bottomLy;
    private TextView indexTv;
    private TextView descTv;
    private ImageView collectionImg;
    /**
     * Kept by setAdapter so setIndex can read captions and onUserEvent can tell whether anything
     * loaded.
     */
    private AtlasAdapter adapter;

    /**
     * The id is put as an int extra.
     */
    public static Intent startActivityIntent(Context context, int id) {
        Intent intent = new Intent(context, AtlasActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_atlas;
    }

    @Override
    public boolean isDark() {
        return true;
    }

    @Override
    public void initPresenter() {
        mPresenter = new AtlasPresenter(this, getIntent());
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.viewpager);
        topLy = findViewById(R.id.top_ly);
        bottomLy = findViewById(R.id.bottom_ly);
        indexTv = findViewById(R.id.index_tv);
        descTv = findViewById(R.id.desc_tv);
        collectionImg = findViewById(R.id.collection_img);
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        findViewById(R.id.menu_img).setOnClickListener(v -> mPresenter.openShare(this));
        findViewById(R.id.edt_taste).setOnClickListener(v -> mPresenter.openComment(this));
        findViewById(R.id.comment_img).setOnClickListener(v -> mPresenter.openCommentUrl(this));
        collectionImg.setOnClickListener(v -> mPresenter.collection(this));
    }

    @Override
    public void initData() {
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter.initAdapter(this, viewPager);
        mPresenter.loadData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event of each gesture is forwarded, and only once a presenter exists; the
        // event still goes through super, so the pager swipes as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mPresenter != null) {
            mPresenter.onTouch();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPraiseEvent(PraiseEvent event) {
        mPresenter.onPraiseEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // A change in the user refetches the collected state, but only when pictures are loaded.
        if (adapter != null && adapter.getCount() > 0) {
            mPresenter.isCollect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setAdapter(AtlasAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setShow(boolean show) {
        // GONE, so the hidden bars take no space.
        int visibility = show ? View.VISIBLE : View.GONE;
        topLy.setVisibility(visibility);
        bottomLy.setVisibility(visibility);
    }

    @Override
    public void setIndex(int index, int count) {
        // E.g. index 0 of 12 shows "1/12" and the first picture's caption; a count of 0 clears
        // both and never calls adapter.getItem.
        indexTv.setText(count == 0 ? "" : (index + 1) + "/" + count);
        descTv.setText(count == 0 ? "" : adapter.getItem(index).getDesc());
    }

    @Override
    public void setCollect(boolean isCollect) {
        collectionImg.setImageResource(isCollect ? R.drawable.ic_collectioned : R.drawable.ic_bleak_collection);
    }

    @Override
    public void setLimit(int limit) {
        // At least one page is kept on each side, so a limit of 0 or less becomes 1.
        viewPager.setOffscreenPageLimit(Math.max(1, limit));
    }
}
