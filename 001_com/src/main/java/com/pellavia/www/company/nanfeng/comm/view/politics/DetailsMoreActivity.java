/*
 * Shows the fuller profile behind a detail item: a logo, name and description plus seven text
 * fields taken from a DetailsMoreEntity. The presenter is built from the launching Intent, which
 * carries the "id" extra put in by DetailsActivity. initData shows the loading state and asks the
 * presenter to load, and loadData fills the views. The presenter is expected to pick the final
 * state through the four show methods. Window colouring matches DetailsActivity, and tapping the
 * error view retries the load.
 */
package com.pellavia.www.company.nanfeng.comm.view.politics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.DetailsMoreEntity;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.comm.contract.politics.DetailsMoreContract;
import com.pellavia.www.company.nanfeng.comm.presenter.politics.DetailsMorePresenter;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

import skin.support.content.res.SkinCompatResources;

public class DetailsMoreActivity extends BaseActivity<DetailsMorePresenter> implements DetailsMoreContract.IView {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_date_1)
    TextView tv_date_1;
    @BindView(R.id.tv_date_2)
    TextView tv_date_2;
    @BindView(R.id.tv_date_3)
    TextView tv_date_3;
    @BindView(R.id.tv_date_4)
    TextView tv_date_4;
    @BindView(R.id.tv_date_5)
    TextView tv_date_5;
    @BindView(R.id.tv_date_6)
    TextView tv_date_6;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.top_fy)
    FrameLayout top_fy;

    /**
     * Only the back button is bound here, so the switch has a single case.
     */
    @OnClick({R.id.back_img})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public void initPresenter() {
        // The presenter keeps the Intent, so the id it loads comes from the screen that started
        // this one.
        mPresenter = new DetailsMorePresenter(this, getIntent());
    }

    @Override
    public void initView() {
        // Paints the header the same skinned colour that initWindows gives the status bar.
        top_fy.setBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.news_item_background));
        // retry on the error view
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener((v) -> initData());
    }

    /**
     * Works the same way as in DetailsActivity: use the top_view placeholder when the layout has
     * one, otherwise fitsSystemWindows, with skinned bar colours either way.
     */
    @Override
    public void initWindows() {
        View top_view = findViewById(R.id.top_view);
        int statusBarColor = SkinCompatResources.getColor(getContext(), R.color.news_item_background);
        int navigationBarColor = SkinCompatResources.getColor(getContext(), R.color.white);
        if (top_view != null) {
            ImmersionBar immersionBar = ImmersionBar.with(this).statusBarView(top_view).navigationBarColorInt(navigationBarColor).statusBarColorInt(statusBarColor);
            ThemeUtils.setStatusBarBarFont(immersionBar).init();
        }else {
            ImmersionBar immersionBar = ImmersionBar.with(this).fitsSystemWindows(true).navigationBarColorInt(navigationBarColor).statusBarColorInt(statusBarColor);
            ThemeUtils.setStatusBarBarFont(immersionBar).init();
        }
    }

    @Override
    public void initData() {
        // The loading state is set before the request, so a retry from the error view also shows
        // progress.
        showProgress();
        mPresenter.loadData();
    }

    @Override
    public void loadData(DetailsMoreEntity entity) {
        // Each view gets one entity field: tv_date holds the hometown, and tv_date_1 to tv_date_6
        // hold nation, birth, joining date, university, degree and start of work, in that order.
        // Appending "" shows a missing value as the text "null".
        ImageLoader.displayImage(getContext(), entity.getLogo() + "", image, R.drawable.ic_news_empty);
        tv_name.setText(entity.getName() + "");
        tv_message.setText(entity.getDescription() + "");
        tv_date.setText(entity.getHometown() + "");
        tv_date_1.setText(entity.getNation() + "");
        tv_date_2.setText(entity.getBirth() + "");
        tv_date_3.setText(entity.getJoin_c_c_p_date() + "");
        tv_date_4.setText(entity.getUniversity() + "");
        tv_date_5.setText(entity.getEdu_degree() + "");
        tv_date_6.setText(entity.getStart_work_date() + "");
    }

    @Override
    public void showProgress() {
        // The presenter chooses among these four states. Each call replaces the state set before
        // it.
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
        return R.layout.activity_details_more;
    }
}
