/*
 * Shows one item's detail screen: a header with name, description and logo above a tabbed pager,
 * with loading, content, error and empty states switched through a MultiStateView. The presenter
 * is built from the launching Intent, and initView then asks it for the pager adapter and tab
 * navigator, which come back through setAdapter and setTab. initData puts up the loading state and
 * asks the presenter to load, and loadData fills the header from the entity. Tapping the error
 * view runs initData again, and the more button opens DetailsMoreActivity with the presenter's id.
 */
package com.pellavia.www.company.nanfeng.comm.view.politics;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.DateilsEntity;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.politics.DetailsContract;
import com.pellavia.www.company.nanfeng.comm.presenter.politics.DetailsPresenter;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.pellavia.www.company.nanfeng.weight.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import skin.support.content.res.SkinCompatResources;

public class DetailsActivity extends BaseActivity<DetailsPresenter> implements DetailsContract.IView {
    @BindView(R.id.viewPage)
    MyViewPager viewPage;
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_details)
    TextView tv_details;
    @BindView(R.id.image_view)
    ImageView image_1;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.top_fy)
    FrameLayout top_fy;

    /**
     * Handles both bound buttons in one method. Back closes the screen, and more starts
     * DetailsMoreActivity with the presenter's id stored under the extra key "id".
     */
    @OnClick({R.id.back_img, R.id.tv_details_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_details_more:
                Intent intent = new Intent(this, DetailsMoreActivity.class);
                intent.putExtra("id",mPresenter.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Both branches colour the status bar with the skinned news_item_background, the same colour
     * initView gives top_fy, so the header and status bar match. If the layout has a top_view,
     * ImmersionBar uses it as the status bar placeholder; otherwise fitsSystemWindows pads the
     * content instead. ThemeUtils adjusts the builder before init applies it.
     */
    @Override
    public void initWindows() {
        View top_view = findViewById(R.id.top_view);
        int statusBarColor = SkinCompatResources.getColor(getContext(), R.color.news_item_background);
        int navigationBarColor = SkinCompatResources.getColor(getContext(), R.color.white);
        if (top_view != null) {
            ImmersionBar immersionBar = ImmersionBar.with(this).statusBarView(top_view).navigationBarColorInt(navigationBarColor).statusBarColorInt(statusBarColor);
            ThemeUtils.setStatusBarBarFont(immersionBar).init();
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this).fitsSystemWindows(true).navigationBarColorInt(navigationBarColor).statusBarColorInt(statusBarColor);
            ThemeUtils.setStatusBarBarFont(immersionBar).init();
        }
    }

    @Override
    public void initPresenter() {
        // The presenter receives the launching Intent, and onClick later reads the id back from
        // it, so this must run before any click or load.
        mPresenter = new DetailsPresenter(this, getIntent());
    }

    @Override
    public void initView() {

        viewPage.setScrollble(true);
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not rebuild their fragments.
        viewPage.setOffscreenPageLimit(2);
        top_fy.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.news_item_background));
        // retry on the error view
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });


        // Both calls dereference mPresenter, so initPresenter must have run first. The adapter and
        // navigator they produce arrive through setAdapter and setTab below.
        mPresenter.initAdapter(getSupportFragmentManager());
        mPresenter.initTab(getContext());
    }

    @Override
    public void initData() {
        // Serves both the first load and the retry from the error view, so every attempt starts
        // from the loading state.
        showProgress();
        mPresenter.loadData();
    }

    @Override
    public void setAdapter(FragmentPagerAdapter adapter) {
        viewPage.setAdapter(adapter);
    }

    @Override
    public void setTab(CommonNavigator navigator) {
        // bind forwards the pager's scroll and selection events to the indicator, so the
        // highlighted tab follows swipes.
        tabLayout.setNavigator(navigator);
        ViewPagerHelper.bind(tabLayout, viewPage);
    }

    @Override
    public void setCurrentItem(int index) {
        // Passing true animates the scroll to the requested page instead of jumping.
        viewPage.setCurrentItem(index, true);
    }

    @Override
    public void loadData(DateilsEntity entity) {
        // Appending "" turns a null getter result into the text "null" rather than passing null.
        // The same holds for the logo URL, which the loader receives together with ic_news_empty
        // as its fallback drawable.
        tv_name.setText(entity.getName() + "");
        tv_details.setText(entity.getDescription() + "");
        ImageLoader.displayImage(getContext(), entity.getLogo() + "", image_1, R.drawable.ic_news_empty);
    }

    @Override
    public void showProgress() {
        // These four methods each put the MultiStateView into exactly one state, and they are the
        // contract's only means of switching what the screen shows.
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
    public int getLayoutId() {
        return R.layout.activity_politics_details;
    }
}
