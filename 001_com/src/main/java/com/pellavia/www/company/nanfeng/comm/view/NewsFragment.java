/*
 * The news home page: a tab strip over a pager of child fragments, both built by NewsPresenter.
 * The fragment acts as the presenter's view: it receives the adapter, navigator and current page,
 * and switches its MultiStateView between loading, content, error and empty. initData assigns the
 * presenter from the fragment arguments and registers with EventBus, which onDestroy undoes.
 * Subscribe-screen results, plus the one-time synthetic result from onSwitchCity, all reach the
 * presenter's onActivityResult. Mode, column, top, login and theme events arrive on the main
 * thread and go to the presenter.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.BaseFragmentStateAdapter;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BaseMainFragment;
import com.pellavia.www.company.nanfeng.comm.contract.NewsContract;
import com.pellavia.www.company.nanfeng.comm.contract.OnCallTopListener;
import com.pellavia.www.company.nanfeng.comm.presenter.NewsPresenter;
import com.pellavia.www.company.nanfeng.comm.view.paper.PaperActivity;
import com.pellavia.www.company.nanfeng.comm.view.search.SearchActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.MainEvent;
import com.pellavia.www.company.nanfeng.event.SetTopEvent;
import com.pellavia.www.company.nanfeng.event.ThemeEvent;
import com.pellavia.www.company.nanfeng.event.UserEvent;
import com.pellavia.www.company.nanfeng.image.GlideApp;
import com.pellavia.www.company.nanfeng.utils.ReadConfigUtils;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.pellavia.www.company.nanfeng.weight.MyViewPager;
import com.silencedut.taskscheduler.TaskScheduler;
import com.tencent.bugly.crashreport.CrashReport;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class NewsFragment extends BaseMainFragment<NewsPresenter> implements NewsContract.IView, NewsListFragment.OnSwitchCityListener, OnCallTopListener {

    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.dot_img)
    ImageView dot_img;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.paper_img)
    ImageView paperImg;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.top_view)
    View top_view;

    @BindView(R.id.news_top_background)
    ImageView news_top_background;

    /**
     * Guard that lets onSwitchCity fire only once. It is set after the synthetic result is sent
     * and cleared only by resetSwitch.
     */
    private boolean isAutoSwitchCity = false;

    /**
     * Puts the id under "ID" in the arguments; initData later passes those arguments to the
     * NewsPresenter constructor.
     */
    public static BaseFragment getInstance(String id) {
        BaseFragment baseFragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID", id);
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @OnClick({R.id.search_img, R.id.paper_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.paper_img:
                // With a config holding a non-empty paper URL, the URL opens in the web activity.
                // With no config or an empty URL, PaperActivity opens with "0".
                ReadConfigUtils.AssetsConfigEntity entity = ReadConfigUtils.getInstance().getConfig();
                if (entity != null && !TextUtils.isEmpty(entity.getPaper_url())) {
                    EasyWebActivity.startWebActivity(getContext(), entity.getPaper_url());
                } else {
                    PaperActivity.startActivity(getContext(), "0");
                }
                break;
            case R.id.search_img:
                launchActivity(new Intent(getContext(), SearchActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void setAdapter(BaseFragmentStateAdapter adapter) {
        viewpager.setAdapter(adapter);
    }

    @Override
    public void setTab(CommonNavigator commonNavigator) {
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewpager);
    }

    /**
     * The switch runs only once until resetSwitch clears the flag. It fakes a result with the
     * subscribe screen's request code REQUEST_SUBSCRIBE, with true marking it as synthetic.
     */
    @Override
    public void onSwitchCity(boolean state) {
        if (isAutoSwitchCity) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("isUpdate", true);
        mPresenter.onActivityResult(NewsPresenter.REQUEST_SUBSCRIBE, Activity.RESULT_OK, intent, true);
        isAutoSwitchCity = true;

    }

    @Override
    public void setCurrentItem(int position) {
        viewpager.setCurrentItem(position, true);
    }

    @Override
    protected void loadData() {
        // Shows the loading state before the presenter call, so a later showContent, showError or
        // showEmpty replaces it. Passing false here differs from onUserEvent, which passes true
        // and skips the progress state.
        showProgress();
        mPresenter.loadData(false);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Loads the paper icon as an animated GIF. onThemeEvent reloads it the same way.
        GlideApp.with(getContext()).asGif().load(R.drawable.ic_home_paper).into(paperImg);
        ReadConfigUtils.AssetsConfigEntity entity = ReadConfigUtils.getInstance().getConfig();
        if (entity != null && entity.isNot_paper()) {
            // INVISIBLE rather than GONE, so the icon keeps its layout space while hidden.
            paperImg.setVisibility(View.INVISIBLE);
        }
        setTopView();
        mPresenter = new NewsPresenter(this, getArguments());
        viewpager.setScrollble(true);
        // ViewPager keeps up to five pages on each side of the current one alive instead of
        // recreating them.
        viewpager.setOffscreenPageLimit(5);

        mPresenter.initAdapter(getChildFragmentManager());
        mPresenter.initTab(getContext());

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page selection reports the new index to the presenter through
                // showTop(int).
                mPresenter.showTop(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping the error view retries loading
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

    }


    /**
     * Sizes top_view to exactly the status bar height. The background covers the status bar plus
     * 76dp converted to pixels. For example, with a 72px status bar at density 3, 76dp gives 228px
     * and the background becomes 300px tall.
     */
    private void setTopView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
        params.height = ImmersionBar.getStatusBarHeight(getActivity());
        top_view.setLayoutParams(params);

        RelativeLayout.LayoutParams backgroundParams = (RelativeLayout.LayoutParams) news_top_background.getLayoutParams();
        backgroundParams.height = params.height + GUtils.dip2px(76);
        news_top_background.setLayoutParams(backgroundParams);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainEvent event) {
        // OTIMAHEMODE rebuilds the fragments, then posts INITNEWSSUC on the same bus. That event
        // comes back to this method too but matches neither branch.
        if (event.getState() == MainEvent.MainState.OTIMAHEMODE) {
            mPresenter.initFragment();
            EventBus.getDefault().post(new MainEvent(MainEvent.MainState.INITNEWSSUC));
        } else if (event.getState() == MainEvent.MainState.SWITCHCOLUMN) {
            // SWITCHCOLUMN forwards the event's column id with true.
            mPresenter.clickColumn(true, event.getColumnId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetTopEvent(SetTopEvent event) {
        // Applies the set-top request to whichever page the pager currently shows.
        mPresenter.setTop(viewpager.getCurrentItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Only LOGIN and LOGOUT reload, passing true; other user states are ignored. No loading
        // state is shown first.
        if (event.getState() == UserEvent.UserState.LOGIN || event.getState() == UserEvent.UserState.LOGOUT) {
            mPresenter.loadData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so no events reach this fragment after
        // destruction.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void postLogServer(int id, String message) {
        // Sends message to Bugly as a caught exception, tagged with the scene id.
        CrashReport.setUserSceneTag(getContext(), id);
        CrashReport.postCatchedException(new Exception(message));
    }


    @Override
    public void setDot(boolean isShow) {
        dot_img.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.subsribe_arrow_down_img)
    public void onClick() {
        // REQUEST_SUBSCRIBE is the same request code that onSwitchCity fakes.
        startActivityForResult(new Intent(getContext(), SubscribeActivity.class), NewsPresenter.REQUEST_SUBSCRIBE);
        // Applies the open and close animations to the subscribe screen that was just started.
        mActivity.overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Real results are marked false, which separates them from the synthetic true result in
        // onSwitchCity.
        mPresenter.onActivityResult(requestCode, resultCode, data, false);
    }

    @Override
    protected View initView() {
        // Inflating with a null root means the root view's layout_* attributes get no parent to
        // apply to.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_news, null, false);
    }

    @Override
    public void setTop(boolean isTop) {
        // Forwards to the boolean showTop overload, separate from the int overload used on page
        // selection.
        mPresenter.showTop(isTop);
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
    public void resetSwitch() {
        // Re-arms onSwitchCity so the next call sends another synthetic result.
        isAutoSwitchCity = false;
    }

    @Override
    public void initImmersionBar() {
        int color = SkinCompatResources.getColor(getContext(), R.color.white);
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .keyboardEnable(true)
                .navigationBarColorInt(color);
        // Dark status bar icons are used only when the theme is not dark and no skin is active;
        // every other case uses light icons. The navigation bar takes the skin-resolved white.
        if (!ThemeUtils.isDark() && !AppConstant.IS_SKIN) {
            immersionBar.statusBarDarkFont(true, 0.2f);
        } else {
            immersionBar.statusBarDarkFont(false);
        }
        immersionBar.init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeEvent(final ThemeEvent event) {
        // Does nothing until isDataLoaded is true. Otherwise it posts to the UI thread after 100
        // ms to reload the paper GIF and refresh the tabs.
        if (isDataLoaded) {
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    GlideApp.with(getContext()).asGif().load(R.drawable.ic_home_paper).into(paperImg);
                    mPresenter.updateTab();
                }
            }, 100);
        }
    }
}
