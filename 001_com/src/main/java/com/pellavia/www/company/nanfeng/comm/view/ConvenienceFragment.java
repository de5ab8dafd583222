/*
 * Shows a web page in a fragment whose address comes from AppConstant.getUrls().getBianming(),
 * with pull-to-refresh and loading, content, error and empty states. loadData either loads that
 * address or, while the URL set is still null, posts GetUrlEvent and waits for UrlConfigEvent to
 * call it again or show the error state. The fragment registers with EventBus in initView and
 * unregisters in onDestroy, and handles login events both through the presenter and by reloading
 * the page. When a page finishes loading, the refresh ends and the content state is shown.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BaseWebPagerFragment;
import com.pellavia.www.company.nanfeng.comm.contract.ConvenienceContract;
import com.pellavia.www.company.nanfeng.comm.presenter.ConveniencePresenter;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.BottomEvent;
import com.pellavia.www.company.nanfeng.event.GetUrlEvent;
import com.pellavia.www.company.nanfeng.event.UrlConfigEvent;
import com.pellavia.www.company.nanfeng.event.VolunteerLoginEvent;
import com.pellavia.www.company.nanfeng.event.VolunteerUserEvent;
import com.pellavia.www.company.nanfeng.refresh.MyPtrFrameLayout;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.silencedut.taskscheduler.TaskScheduler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 便民服务
 */
public class ConvenienceFragment extends BaseWebPagerFragment<ConveniencePresenter> implements ConvenienceContract.IView {

    /**
     * Its error layout also serves as a retry button, wired up in initData.
     */
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refush_view)
    MyPtrFrameLayout refush_view;

    @Override
    protected View initView() {
        // The isRegistered guard matters because initView may run again for a recreated view, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_convenience, null, false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(VolunteerLoginEvent event) {
        // Only the fragment currently visible to the user passes the login on to the presenter, so
        // hidden tabs ignore it.
        if (!getUserVisibleHint()) return;
        mPresenter.login(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUrlEvent(UrlConfigEvent event) {
        // This event answers the GetUrlEvent that loadData posts when no URLs are configured yet.
        if (event.isSuc()) {
            loadData();
        } else {
            showError();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(VolunteerUserEvent event) {
        // On Huawei devices at API 21 or lower, the page is rebuilt through loadData after a 500
        // ms delay instead of reloading the current page.
        if (Build.MANUFACTURER.toLowerCase().contains("huawei") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            },500);
        }else
        mAgentWeb.getUrlLoader().reload();
    }


    @Override
    protected void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        refush_view.refreshComplete();
        showContent();
        // Only on the same Huawei, API 21 or lower devices is BottomEvent posted after each
        // finished page.
        if (Build.MANUFACTURER.toLowerCase().contains("huawei") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            EventBus.getDefault().post(new BottomEvent());
        }

    }

    @Override
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static BaseFragment getInstance() {
        return new ConvenienceFragment();
    }

    @Override
    protected void loadData() {
        // If getUrls() is null, nothing is loaded here, and onUrlEvent runs loadData again once
        // the URLs arrive.
        if (AppConstant.getUrls() != null)
            mAgentWeb.getUrlLoader().loadUrl(AppConstant.getUrls().getBianming());
        else
            EventBus.getDefault().post(new GetUrlEvent());
    }


    @Override
    protected void initData() {
        super.initData();
        mPresenter = new ConveniencePresenter(this);
        refush_view.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the WebView is scrolled to its very top, so
                // that pulling down in the middle of a page scrolls the page instead.
                return mAgentWeb.getWebCreator().getWebView().getScrollY() == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();

            }
        });
        // The header must be pulled to 1.2 times its height to trigger a refresh, and the spinner
        // stays for at least 800 ms even on fast loads.
        refush_view.setResistance(2.2f);
        refush_view.setRatioOfHeaderHeightToRefresh(1.2f);
        // Pull-to-refresh is switched off during horizontal drags, so sideways swipes are not
        // taken as pulls.
        refush_view.disableWhenHorizontalMove(true);
        refush_view.setLoadingMinTime(800);
        // error state view: tap to retry
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener((v) -> loadData());
        // The loading state stays until onPageFinished switches to content or onUrlEvent switches
        // to error.
        showProgress();
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return mRootView.findViewById(R.id.container);
    }

    @Override
    protected boolean isProgress() {
        return false;
    }


    @Override
    protected String getUrl() {
        // The page address is supplied by loadData rather than by this method.
        return null;
    }


    @Override
    public void loadDataWithBaseURL(String data) {
        mAgentWeb.getUrlLoader().loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", "");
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
    public boolean onBackPressed() {
        return false;
    }

}
