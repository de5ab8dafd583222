/*
 * Base for presenter-backed screens. onCreate runs a fixed setup order, then hands control to the
 * subclass through getLayoutId, initPresenter, initView and initData. Around that it applies the
 * status bar, swipe-back where ViewUtils.isAndroidO() is false, slide transitions on every start
 * and finish, a font scale pinned at 1.0, and Umeng, JPush and voice panel hooks on pause and
 * resume. It implements BaseView, so presenters drive loading dialogs, toasts, navigation and
 * closing through it and can read isActive.
 */
package com.pellavia.www.company.nanfeng.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gutils.GUtils;
import com.gutils.toast.EToast;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.pellavia.jpush.JPushUtils;
import com.pellavia.umeng.UmengConfig;
import com.pellavia.voicepanel.VoicePanelManager;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.utils.LoadingUtils;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import me.jessyan.autosize.AutoSizeCompat;

import skin.support.content.res.SkinCompatResources;

/**
 * BaseActivity: the screens without a web page. BaseWebActivity is its AgentWeb twin.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Every subclass logs under one tag. The subclass name is carried in the message by log().
     */
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Never assigned in this class; a subclass fills it, and onDestroy skips it while it is null.
     */
    protected P mPresenter;
    /**
     * Created in onCreate after setContentView, with its darkness taken from isDark. showLoading
     * and hideLoading depend on it existing.
     */
    private LoadingUtils loadingUtils;
    private Context mContext;
    private String mPageName;
    /**
     * 是否处于活动状态
     */
    private boolean isActive = false;

    /**
     * Order matters: the layout must exist before initWindows looks up top_view, and before
     * ButterKnife binds. initPresenter, initView and initData then run with bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so getContext already returns this activity in every hook that onCreate calls
        // below.
        mContext = this;
        log("onCreate");
        //设置布局
        setContentView(getLayoutId());
        // isDark is called before initView, so an override must not depend on fields set in
        // initView.
        loadingUtils = new LoadingUtils(isDark());
        //初始化透明状态栏
        initWindows();
        // Every SwipeBackHelper call is guarded by the same check, so onCreate, onPostCreate and
        // onDestroy stay paired.
        if (!ViewUtils.isAndroidO()) {
            SwipeBackHelper.onCreate(this);
            // initSwipe runs right after SwipeBackHelper.onCreate has registered the page it
            // configures.
            initSwipe();
        }
        // mContext is this activity, so the page name is the subclass's simple name.
        mPageName = mContext.getClass().getSimpleName();
        //初始化butterknife
        ButterKnife.bind(this);
        //初始化Presenter
        initPresenter();
        //初始化控件
        initView();
        //初始化数据
        initData();
    }

    /**
     * 固定字体缩放比例，并适配屏幕密度
     */
    @Override
    public Resources getResources() {
        // Runs on every getResources call, so the configuration is updated only when fontScale
        // differs from 1.0. Text ignores the system font size setting; for example, 1.3 is reset
        // to 1.0.
        Resources resources = super.getResources();
        // A null Resources is returned untouched.
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
            // AutoSize rescales density on every call, after the font scale has been pinned.
            AutoSizeCompat.autoConvertDensityOfGlobal(resources);
        }
        return resources;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wrapping the base context lets ViewPump intercept every view inflated by this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    /**
     * 设置布局的id
     *
     * @return id
     */
    public abstract int getLayoutId();

    /**
     * 初始化Presenter
     */
    public abstract void initPresenter();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 是否是深色（黑色）
     *
     * @return true黑色
     */
    @Override
    public boolean isDark() {
        return false;
    }

    /**
     * 配置状态栏和导航栏的颜色
     *
     * @see ThemeUtils#setStatusBarBarFont(ImmersionBar)
     */
    public void initWindows() {
        // With a top_view in the layout, the status bar colour is drawn into that view. Otherwise
        // fitsSystemWindows pads the content below the bar.
        View topView = findViewById(R.id.top_view);
        // Colours are read through SkinCompatResources, so they follow the active skin rather than
        // the raw resources.
        int statusBarColor = SkinCompatResources.getColor(getContext(), R.color.statusPrimaryDark);
        int navigationBarColor = SkinCompatResources.getColor(getContext(), R.color.white);
        if (topView != null) {
            ImmersionBar immersionBar = ImmersionBar.with(this)
                    .statusBarView(topView)
                    .keyboardEnable(true)
                    .navigationBarColorInt(navigationBarColor)
                    .statusBarColorInt(statusBarColor);
            ThemeUtils.setStatusBarBarFont(immersionBar)
                    .init();
        } else {
            ImmersionBar immersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .navigationBarColorInt(navigationBarColor)
                    .statusBarColorInt(statusBarColor);
            ThemeUtils.setStatusBarBarFont(immersionBar)
                    .init();
        }

    }


    /**
     * 配置滑动返回
     */
    private void initSwipe() {
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(true)//设置是否可滑动返回
                .setSwipeEdge(200)//可滑动的范围。px。200表示为左边200px的屏幕
                .setSwipeEdgePercent(0.2f)//可滑动的范围。百分比。0.2表示为左边20%的屏幕
                .setSwipeSensitivity(0.5f)//对横向滑动手势的敏感程度。0为迟钝 1为敏感
                .setScrimColor(0)//底层阴影颜色
                .setClosePercent(0.8f)//触发关闭Activity百分比
                .setSwipeRelateEnable(true)//是否与下一级activity联动
                .setSwipeRelateOffset(500);//activity联动时的偏移量
    }

    /**
     * Does nothing on devices where swipe back was never set up.
     */
    public void setSwipeBackEnableFalse() {
        // Uses the same check as onCreate, so getCurrentPage is asked only for a page that was
        // registered.
        if (!ViewUtils.isAndroidO()) {
            SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!ViewUtils.isAndroidO()) {
            SwipeBackHelper.onPostCreate(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Hides any loading dialog still showing. Videos are released only when
        // AppConstant.IS_VIDEO is false.
        super.onDestroy();
        loadingUtils.hideProgressDialog();
        log("onDestroy");
        // mPresenter is null when the subclass's initPresenter left it unset.
        if (mPresenter != null) {
            mPresenter.onDestroy(); //释放资源
        }

        if (!ViewUtils.isAndroidO()) {
            SwipeBackHelper.onDestroy(this);
        }

        // EToast is reset on every destroy, whether or not this screen showed a toast.
        EToast.reset();
        // With AppConstant.IS_VIDEO true, playing videos keep running after this screen closes.
        if (!AppConstant.IS_VIDEO) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * 获取context
     *
     * @return context
     */
    public Context getContext() {
        // This is the activity itself, and it stays null until onCreate runs.
        return mContext;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the Umeng share SDK receives the outcome of its own screens.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // overridePendingTransition must follow the start call to apply to that transition.
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    @Override
    public void startActivities(Intent[] intents) {
        super.startActivities(intents);
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    @Override
    public void finish() {
        // The soft keyboard is closed before finishing, while the window still has focus.
        GUtils.closeInputMethod(this);
        // The transition override follows super.finish so it applies to the closing animation.
        // push_right mirrors the push_left used when starting.
        super.finish();
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }

    /**
     * 右侧进入
     */
    public void Rightfinish() {
        // Finishes with the forward push_left animation, not the push_right one finish() uses.
        GUtils.closeInputMethod(this);
        super.finish();
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * Finishes with the system default transition, without overridePendingTransition.
     */
    public void defultfinish() {
        GUtils.closeInputMethod(this);
        // Unlike finish and Rightfinish, no transition override follows, so the system default
        // plays.
        super.finish();
    }

    @Override
    public void showLoading() {
        // getContext is this activity, so the dialog is shown over this screen.
        loadingUtils.showTransparentLoadingDialog(getContext());
    }

    @Override
    public void showLoading(int msg) {
        loadingUtils.showTransparentLoadingDialog(getContext(), msg);
    }

    @Override
    public void hideLoading() {
        loadingUtils.hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }


    @Override
    public void showMessage(int message) {
        ToastUtils.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Goes through the overridden startActivity, so the push_left transition applies here too.
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        // Goes through finish(), so it closes the keyboard and uses the push_right animation.
        finish();
    }

    /**
     * log
     *
     * @param message msg
     */
    protected void log(String message) {
        // For example, a subclass named HomeActivity logs "HomeActivity--->onCreate" under the tag
        // BaseActivity.
        GUtils.LogD(TAG, getClass().getSimpleName() + "--->" + message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        log("onStart");
        // isActive is true from onStart to onStop, so it covers visible but paused states.
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        log("onStop");
        isActive = false;
    }


    @Override
    protected void onPause() {
        // The voice panel is removed before super.onPause and added back after super.onResume,
        // mirroring each other.
        onVoicePause();
        super.onPause();
        // Umeng and JPush receive the same context here as in onResume, keeping their pause and
        // resume calls paired.
        UmengConfig.onPause(mContext);
        JPushUtils.onPause(mContext);
        log("onPause");
    }

    /**
     * 移除语音面板
     */
    protected void onVoicePause() {
        VoicePanelManager.getInstance(this).removePanel(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        UmengConfig.onResume(mContext);
        JPushUtils.onResume(mContext);
        log("onResume");
        // The voice panel is added last, after super.onResume and the SDK hooks. Subclasses can
        // override onVoicePause and onVoiceResume to change the panel's handling.
        onVoiceResume();
    }

    protected void onVoiceResume() {
        VoicePanelManager.getInstance(this).addPanel(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        log("onRestart");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        log("onNewIntent");
    }

    /**
     * 是否活动状态
     *
     * @return true 活动状态
     */

    @Override
    public boolean isActive() {
        // Changed only in onStart and onStop, so it is false before the first onStart and after
        // onStop.
        return isActive;
    }

}
