/*
 * Shows media items in a two-column grid inside a MultiStateView, together with an icon tinted
 * from the current skin. initData configures the grid, creates MediaPresenter and asks it to set
 * up the adapter, which is attached through setAdapter. loadData asks the presenter for data, and
 * the show methods switch the MultiStateView between loading, content, error and empty. Theme
 * events re-tint the icon.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.gutils.GUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BaseMainFragment;
import com.pellavia.www.company.nanfeng.comm.contract.MediaContract;
import com.pellavia.www.company.nanfeng.comm.presenter.MediaPresenter;
import com.pellavia.www.company.nanfeng.event.ThemeEvent;
import com.pellavia.www.company.nanfeng.weight.BetterRecyclerView;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class MediaFragment extends BaseMainFragment<MediaPresenter> implements MediaContract.IView {
    public static BaseFragment getInstance() {
        return new MediaFragment();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_media, null, false);
    }

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerview)
    BetterRecyclerView recyclerview;

    @Override
    public void setAdapter(RecyclerArrayAdapter<?> adapter) {
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
    }

    @Override
    public void showContent() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    @Override
    public void showError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showEmpty() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    protected void loadData() {
        mPresenter.getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeEvent(ThemeEvent event) {
        // Reads the skin color again, so the icon follows a theme switch.
        setIcon();
    }

    private void setIcon() {
        int color = SkinCompatResources.getColor(getContext(), R.color.media_icon);
        // The whole image is tinted with the one skin color.
        media_icon.setColorFilter(color);
    }

    @Override
    public void setMediaTitle(String title) {

    }

    @BindView(R.id.media_icon)
    ImageView media_icon;

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new MediaPresenter(this);
        recyclerview.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off for the grid itself.
                return false;
            }
        });
        // Spaces items 18 dp apart, with no padding at the start edge.
        SpaceDecoration itemDecoration = new SpaceDecoration(GUtils.dip2px(18));
        itemDecoration.setPaddingStart(false);
        recyclerview.addItemDecoration(itemDecoration);
        mPresenter.initAdapter(getContext());
        // Tapping the error view retries.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(view -> {
            loadData();
        });
        // Applies the first tint; later changes come through onThemeEvent.
        setIcon();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initImmersionBar() {
        int color = SkinCompatResources.getColor(getContext(), R.color.white);
        // The status bar keeps a light font, and the navigation bar takes the skin's white color.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .navigationBarColorInt(color)
                .statusBarDarkFont(false).init();
    }
}
