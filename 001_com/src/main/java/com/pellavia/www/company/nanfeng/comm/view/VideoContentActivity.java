/*
 * Shows a video article: a video player above a web view that renders article HTML from
 * VideoContentPresenter, with a bottom bar for favorite, share and comment actions. initData shows
 * a shimmer skeleton and asks the presenter to load. The presenter answers through the
 * VideoContentContract.IView methods such as setVideo, loadDataWithBaseURL, setCollect and
 * showError. When the page finishes loading, showContent hides the skeleton and enables the bar.
 * Article actions go to the presenter, and scrolling and praise go to androidInterface in the
 * page. EventBus delivers login, praise and voice-permission events between initView and
 * onDestroy.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.pellavia.videoplayer.ImageEngine;
import com.pellavia.videoplayer.SampleVideoPlayer;
import com.pellavia.voicepanel.PermissionEvent;
import com.pellavia.voicepanel.VoicePanelManager;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2DetailEntity;
import com.pellavia.www.company.nanfeng.base.BaseWebActivity;
import com.pellavia.www.company.nanfeng.comm.contract.VideoContentContract;
import com.pellavia.www.company.nanfeng.comm.presenter.VideoContentPresenter;
import com.pellavia.www.company.nanfeng.event.PageLoadingEvent;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.event.UserEvent;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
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

public class VideoContentActivity extends BaseWebActivity<VideoContentPresenter> implements VideoContentContract.IView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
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
    @BindView(R.id.news_video)
    SampleVideoPlayer news_video;
    @BindView(R.id.comment_tv)
    TextView comment_tv;

    /**
     * Gate for every bottom-bar action except back. It stays false until the delayed step in
     * showContent runs after the page has rendered, so taps on the bar before content is ready do
     * nothing.
     */
    private boolean isEnable = false;
    /**
     * Shimmer placeholder created by showProgress. showContent only enables the bar when this is
     * non-null, so showProgress must run first; initData does this.
     */
    private SkeletonScreen skeletonScreen;


    public static void startActivity(Context context, int id) {
        context.startActivity(startActivityIntent(context, id));
    }

    /**
     * The id travels as an int extra under "ID", and initPresenter reads it back with a default of
     * 0 when it is absent.
     */
    public static Intent startActivityIntent(Context context, int id) {
        Intent intent = new Intent(context, VideoContentActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    @OnClick({R.id.back_img, R.id.collection_img, R.id.share_img, R.id.edt_taste, R.id.comment_ly, R.id.menu_img})
    public void onClick(View v) {
        // Back is handled before the isEnable check so the user can leave while the page is still
        // loading.
        if (v.getId() == R.id.back_img) {
            onBackPressed();
            return;
        }

        if (!isEnable) {
            return;
        }
        switch (v.getId()) {
            case R.id.collection_img:
                mPresenter.collection(getContext());
                break;
            case R.id.share_img:
            // The share and menu icons both lead to the same share action.
            case R.id.menu_img:
                mPresenter.openShare(this);
                break;
            case R.id.edt_taste:
                mPresenter.openComment(this);
                break;
            case R.id.comment_ly:
                mPresenter.callScrollComment();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Logout, login and profile update all re-query the favorite state so the collection icon
        // matches the current user; other states are ignored.
        if (event.getState() == UserEvent.UserState.LOGOUT) {
            mPresenter.isCollect();
        } else if (event.getState() == UserEvent.UserState.UPDATE || event.getState() == UserEvent.UserState.LOGIN) {
            mPresenter.isCollect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(PageLoadingEvent event) {

    }

    /**
     * Delivered on a background thread, so the presenter handles praise off the main thread; the
     * null check covers a presenter that has not been created yet.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPraiseEvent(PraiseEvent event) {
        if (mPresenter != null) {
            mPresenter.onPraiseEvent(event);
        }
    }

    /**
     * Request code passed to EasyPermissions so its result callbacks can be matched to this
     * voice-panel request.
     */
    private static final int PERMISSIONS_PERM = 124;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        // When isNeed is true the loading indicator is cleared and the user is told to tap the
        // broadcast button again; otherwise loading is shown and the permission flow starts.
        if (event.isNeed()) {
            hideLoading();
            showMessage("获取权限成功，请您再次点击播报按钮进行播报");
        } else {
            showLoading(R.string.auth_loading);
            permissionsTask();
        }
    }

    /**
     * Already granted permissions go straight to VoicePanelManager. Otherwise a system request is
     * made, and its outcome comes back through onRequestPermissionsResult to onPermissionsGranted
     * or onPermissionsDenied.
     */
    public void permissionsTask() {
        if (hasPermissions()) {
            VoicePanelManager.getInstance(this).initPermissions();
        } else {
            EasyPermissions.requestPermissions(this, "请给予权限用于语音播报", PERMISSIONS_PERM, VoicePanelManager.permissions);
        }
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(this, VoicePanelManager.permissions);
    }

    @Override
    public void initWindows() {
        int color = SkinCompatResources.getColor(getContext(), R.color.white);
        // The status-bar inset goes to top_view, the bars are hidden and transparent, and the
        // navigation bar color follows the current skin's white.
        ImmersionBar.with(this).statusBarView(R.id.top_view).navigationBarColorInt(color).hideBar(BarHide.FLAG_HIDE_BAR).transparentBar().statusBarDarkFont(false).init();
    }

    @Override
    public void initPresenter() {
        mPresenter = new VideoContentPresenter(this, getIntent());
        // A missing extra yields 0, which reaches the web interface as the string "0".
        int id = getIntent().getIntExtra("ID", 0);
        androidInterface.setId(id + "");
    }

    @Override
    public void initView() {
        // GSYVideoManager is shared, so any video still playing from another screen is released
        // before this player is set up.
        GSYVideoManager.releaseAllVideos();
        // Guarded so a repeated initView does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        menu_img.setVisibility(View.VISIBLE);
        bottom_rl.setVisibility(View.GONE);

        // error view: retry loading
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPresenter.loadData();
            }
        });

        // Network images in the page stay blocked until onPageFinished, so the text renders before
        // images are fetched.
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(true);
        //初始化的时候disable
        news_video.setAutoFullWithSize(true);
        news_video.setReleaseWhenLossAudio(false);
        news_video.setShowFullAnimation(false);
        news_video.setIsTouchWiget(true);
        news_video.setShowTopView(false);
        news_video.loadCoverImage(R.drawable.ic_video_empty);
        news_video.getBackButton().setVisibility(View.GONE);
        // Only the empty cover shows until setVideo receives a non-null video.
        news_video.setEnabled(false);
    }

    @Override
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Blocked again on every new page load because onPageFinished unblocks it.
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(true);
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Page completion is what reveals the content and enables the bottom bar.
        showContent();
        mAgentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(false);
    }

    @Override
    protected boolean isProgress() {
        return false;
    }

    @Override
    public void initData() {
        // The skeleton must exist before loading starts so that showContent can later hide it.
        showProgress();
        mPresenter.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
        // The player pauses after the presenter does; onResume mirrors this order.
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
        // Releases the shared player so playback does not continue after this screen closes.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_content;
    }

    @Override
    public void setVideo(News2DetailEntity.VideoEntity video) {
        // A null video leaves the player disabled with its empty cover.
        if (video == null) {
            return;
        }
        news_video.setEnabled(true);
        // Appending "" turns a null image URL, video URL or title into the text "null" instead of
        // passing null to the player.
        news_video.loadCoverImage(video.getVideoImg() + "", R.drawable.ic_video_empty, new ImageEngine() {
            @Override
            public void loadPhoto(Context context, String url, ImageView imageView, int placeholderId) {
                ImageLoader.displayImage(context, url, imageView, placeholderId);
            }
        });
        // The false turns off caching, and the two nulls leave the cache path and extra data
        // unset.
        news_video.setUpLazy(video.getVideoUrl() + "", false, null, null, video.getTitle() + "");
    }

    @Override
    public void callScroll(boolean isBody) {
        // Tells the page which section to scroll to, "1" for the article body and "2" for
        // comments, and labels the bar to match. For example, callScroll(false) sends "2" and
        // shows the comments label.
        androidInterface.callScrollNews(isBody ? "1" : "2");
        comment_tv.setText(isBody ? "正文" : "评论");
    }

    @Override
    public void addPraise() {
        androidInterface.addPraise();
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.container);
    }

    @Override
    public void onBackPressed() {
        // When the player is in window full-screen, back only leaves full-screen and the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(getContext())) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void loadDataWithBaseURL(String html) {
        // The asset base URL lets relative paths in the supplied HTML resolve to files in the
        // app's assets folder.
        mAgentWeb.getUrlLoader().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    @Override
    public void showProgress() {
        show.setVisibility(View.VISIBLE);
        // The show frame is made visible before the 1000 ms shimmer is bound over it, because
        // showContent hides the frame again.
        skeletonScreen = Skeleton.bind(show)
                .load(R.layout.view_video_manuscript_skeleton)
                .duration(1000)
                .color(R.color.shimmer_color)
                .angle(0)
                .show();
    }


    @Override
    public void showContent() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // Hiding is delayed 100 ms on the UI thread. Only then are the bar revealed and isEnable
        // set, so a showContent call that comes before showProgress leaves the actions disabled.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied for
        // this request.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the return from the app settings screen opened by onPermissionsDenied.
        // Permissions are checked again because the user may have changed them there.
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
    public void showError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showEmpty() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
    }

    @Override
    public void setCollect(boolean collect) {
        collection_img.setImageResource(collect ? R.drawable.ic_collectioned : R.drawable.ic_bleak_collection);
    }

    @Override
    public boolean isScroll() {
        // True once the web view has scrolled away from the top; any nonzero offset counts, so a
        // scrollY of 1 already returns true.
        return mAgentWeb.getWebCreator().getWebView().getScrollY() != 0;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Re-checks the full permission set, since perms may hold only some of those requested.
        if (hasPermissions()) {
            VoicePanelManager.getInstance(this).initPermissions();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A permanent denial can only be undone in system settings, so the settings dialog opens
        // and its result arrives in onActivityResult. Otherwise loading ends with a message.
        if (EasyPermissions.somePermissionPermanentlyDenied(VideoContentActivity.this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        } else {
            hideLoading();
            showMessage("请给予权限用于语音播报");
        }
    }
}
