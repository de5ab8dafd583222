/*
 * Shows one news article in a web view hosted by the base web activity, while a skeleton
 * placeholder covers the page until loading ends. initPresenter builds the presenter from the
 * launching intent, initData starts the load, and the IView callback loadDataWithBaseURL puts HTML
 * into the web view. The bottom action bar stays hidden, and every action except back is ignored,
 * until the delayed task in showContent sets isEnable. EventBus subscriptions are registered in
 * initView and dropped in onDestroy; they refresh the collect state on user changes, pass praise
 * events to the presenter and drive the voice-playback permission flow.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gyf.barlibrary.ImmersionBar;
import com.pellavia.voicepanel.PermissionEvent;
import com.pellavia.voicepanel.VoicePanelManager;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseWebActivity;
import com.pellavia.www.company.nanfeng.comm.contract.NewsContentContract;
import com.pellavia.www.company.nanfeng.comm.presenter.NewsContentPresenter;
import com.pellavia.www.company.nanfeng.config.SystemConfig;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.PageLoadingEvent;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.event.UserEvent;
import com.pellavia.www.company.nanfeng.utils.ReadConfigUtils;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import skin.support.content.res.SkinCompatResources;

/**
 * 新闻内容
 */

public class NewsContentActivity extends BaseWebActivity<NewsContentPresenter> implements NewsContentContract
        .IView, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.menu_img)
    ImageView menu_img;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottom_rl;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.show)
    FrameLayout show;
    @BindView(R.id.collection_img)
    ImageView collection_img;
    @BindView(R.id.comment_tv)
    TextView comment_tv;
    @BindView(R.id.top_image)
    ImageView top_image;
    /**
     * Created in showProgress and hidden in showContent; the null check there means showContent
     * never enables the bar unless showProgress has run first.
     */
    private SkeletonScreen skeletonScreen;
    /**
     * Gates onClick for every button except back; only the delayed task in showContent sets it, so
     * actions stay dead until the skeleton is gone.
     */
    private boolean isEnable = false;

    /**
     * Request code handed to EasyPermissions for the voice permissions; onPermissionsGranted and
     * onPermissionsDenied do not check it.
     */
    private static final int PERMISSIONS_PERM = 124;

    public static void startActivity(Context context, int id) {
        context.startActivity(startActivityIntent(context, id));
    }

    /**
     * The id goes under the key "ID", which initPresenter reads with 0 as the default when the
     * extra is missing.
     */
    public static Intent startActivityIntent(Context context, int id) {
        Intent intent = new Intent(context, NewsContentActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_content;
    }

    /**
     * Only when the layout has top_view is the immersive bar set up, using that view as the status
     * bar spacer and the skinned white as the navigation bar color.
     */
    @Override
    public void initWindows() {
        View view = findViewById(R.id.top_view);
        if (null != view) {
            int colorInt = SkinCompatResources.getColor(getContext(), R.color.white);
            ThemeUtils.setStatusBarBarFont(ImmersionBar.with(this)
                    .statusBarView(view)
                    .navigationBarColorInt(colorInt)
                    .keyboardEnable(true)).init();
        }
    }

    @Override
    public void initData() {
        // The skeleton goes up before the load starts, so it covers the page until showContent
        // removes it.
        showProgress();
        mPresenter.loadData();
    }

    @Override
    public void initPresenter() {
        // The presenter gets the whole intent, and the id also reaches androidInterface as a
        // string: id 42 becomes "42", and a missing extra gives "0".
        mPresenter = new NewsContentPresenter(this, getIntent());
        int id = getIntent().getIntExtra("ID", 0);
        androidInterface.setId(id + "");
    }

    @Override
    public void initView() {
        // Stops any video left playing by another screen before this page starts.
        GSYVideoManager.releaseAllVideos();
        // The guard is needed because EventBus rejects a second register call for the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        menu_img.setVisibility(View.VISIBLE);
        bottom_rl.setVisibility(View.GONE);
        // Tapping the error view shows the loading state and repeats the same load that initData
        // started.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPresenter.loadData();
            }
        });

        // Network images stay blocked until onPageFinished lifts the block.
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(true);

        ReadConfigUtils.AssetsConfigEntity config = ReadConfigUtils.getInstance().getConfig();
        // The top icon shows only when a config exists and its flag is set; an empty icon name
        // keeps whatever drawable the layout already gives top_image.
        if (config != null && config.isNews_top_icon()) {
            top_image.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(config.getNews_top_icon_name())) {
                top_image.setImageDrawable(SkinCompatResources.getDrawable(this, AppConstant.MenuResources
                        .getDrawableByName(this, config.getNews_top_icon_name())));
            }
        } else {
            top_image.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each new page load blocks images again, so every navigation repeats the
        // block-until-finished cycle.
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(true);
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A finished page is what ends the skeleton and enables the action bar.
        showContent();
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(false);
    }

    @OnClick({R.id.back_img, R.id.menu_img, R.id.comment_ly, R.id.share_img, R.id.collection_img, R.id.edt_taste})
    public void onClick(View view) {
        // Back is handled before the isEnable check, so it works even while the page is loading.
        if (view.getId() == R.id.back_img) {
            onBackPressed();
            return;
        }
        if (!isEnable) {
            return;
        }
        switch (view.getId()) {
            case R.id.menu_img:
            // The menu button and the share button lead to the same share action.
            case R.id.share_img:
                mPresenter.openShare(this);
                break;
            case R.id.collection_img:
                mPresenter.collection(getContext());
                break;
            case R.id.edt_taste:
                mPresenter.openComment(this);
                break;
            case R.id.comment_ly:
                mPresenter.callScrollComment();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(PageLoadingEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // LOGOUT, UPDATE and LOGIN all recheck the collect state; any other state is ignored.
        if (event.getState() == UserEvent.UserState.LOGOUT) {
            mPresenter.isCollect();
        } else if (event.getState() == UserEvent.UserState.UPDATE
                || event.getState() == UserEvent.UserState.LOGIN) {
            mPresenter.isCollect();
        }
    }

    /**
     * Runs on a background thread; the null check keeps an event that arrives while mPresenter is
     * unset from failing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPraiseEvent(PraiseEvent event) {
        if (mPresenter != null) {
            mPresenter.onPraiseEvent(event);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        // When isNeed is true, the loading is cleared and the user is asked to tap the playback
        // button again; otherwise loading is shown while permissions are checked or requested.
        if (event.isNeed()) {
            hideLoading();
            showMessage("获取权限成功，请您再次点击播报按钮进行播报");
        } else {
            showLoading(R.string.auth_loading);
            permissionsTask();
        }
    }


    /**
     * If every permission is already held, the voice panel is set up at once; otherwise the
     * request result comes back through onRequestPermissionsResult to onPermissionsGranted or
     * onPermissionsDenied.
     */
    public void permissionsTask() {
        if (hasPermissions()) {
            VoicePanelManager.getInstance(this).initPermissions();
        } else {
            EasyPermissions.requestPermissions(this, "请给予权限用于语音播报", PERMISSIONS_PERM,
                    VoicePanelManager.permissions);
        }
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this, VoicePanelManager.permissions);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The presenter and video playback are paused and resumed together with the activity.
        mPresenter.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.container);
    }

    @Override
    protected boolean isProgress() {
        // Loading feedback on this screen comes from the skeleton in showProgress.
        return false;
    }

    @Override
    public void onBackPressed() {
        // When a video is in full screen, back only leaves full screen and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(getContext())) {
            return;
        }
        SystemConfig.onBackMain(this);
        super.onBackPressed();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // back from the app settings screen
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (hasPermissions()) {
                VoicePanelManager.getInstance(this).initPermissions();
            } else {
                hideLoading();
                showMessage("请给予权限用于语音播报");
            }
        }
    }

    @Override
    public void loadDataWithBaseURL(String html) {
        // With the asset base URL, relative paths in the HTML resolve to the app's asset folder;
        // the history URL is empty.
        mAgentWeb.getUrlLoader().loadDataWithBaseURL("file:///android_asset/", html, "text/html",
                "UTF-8", "");
    }

    @Override
    public void showProgress() {
        show.setVisibility(View.VISIBLE);
        // Binds a shimmer skeleton of the manuscript layout over the show frame, with a 1000 ms
        // cycle and a 0 angle.
        skeletonScreen = Skeleton.bind(show)
                .load(R.layout.view_manuscript_skeleton)
                .duration(1000)
                .color(R.color.shimmer_color)
                .angle(0)
                .show();
    }

    @Override
    public void showContent() {
        // The content state is set at once, but the skeleton is removed and the bar enabled only
        // 100 ms later on the UI thread.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (skeletonScreen != null) {
                    skeletonScreen.hide();
                    isEnable = true;
                    bottom_rl.setVisibility(View.VISIBLE);
                    show.setVisibility(View.GONE);
                }
            }
        }, 100);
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
    public void setCollect(boolean isCollect) {
        // A filled icon shows a collected article and the outline icon shows one not collected.
        collection_img.setImageResource(isCollect ? R.drawable.ic_collectioned : R.drawable
                .ic_bleak_collection);
    }

    @Override
    public boolean isScroll() {
        // True whenever the web view is scrolled away from its top (scrollY not 0).
        return mAgentWeb.getWebCreator().getWebView().getScrollY() != 0;
    }

    @Override
    public void callScroll(boolean status) {
        // true sends "1" and labels the button "正文"; false sends "2" and labels it "评论".
        androidInterface.callScrollNews(status ? "1" : "2");
        comment_tv.setText(status ? "正文" : "评论");
    }

    @Override
    public void addPraise() {
        androidInterface.addPraise();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // All permissions are checked again because the granted list may cover only part of them.
        if (hasPermissions()) {
            VoicePanelManager.getInstance(this).initPermissions();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // If any permission is permanently denied, only the settings dialog can help, and its
        // return is handled in onActivityResult; otherwise the loading is cleared with a message.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            hideLoading();
            showMessage("请给予权限用于语音播报");
        }
    }

}
