/*
 * Shows a web page in an AgentWeb view, wrapped by a pull-to-refresh layout and a MultiStateView
 * that switches between loading, content and error. MainWebPresenter is built from the fragment
 * arguments; it fetches URLs and hands each one back through loadUrl, which appends uid and
 * night-mode parameters before loading. EventBus events for theme changes, URL configuration and
 * volunteer login trigger refetches or reloads. JsEvent requests from the page start an image pick
 * or a QR scan. The JS callback name from the latest JsEvent is kept in a field and used when the
 * Base64-encoded image or the scan text comes back.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.gutils.GUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.SimpleImmersionOwner;
import com.gyf.barlibrary.SimpleImmersionProxy;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BaseWebPagerFragment;
import com.pellavia.www.company.nanfeng.comm.HtmlUtils;
import com.pellavia.www.company.nanfeng.comm.contract.MainWebContract;
import com.pellavia.www.company.nanfeng.comm.presenter.MainWebPresenter;
import com.pellavia.www.company.nanfeng.event.BottomEvent;
import com.pellavia.www.company.nanfeng.event.ThemeEvent;
import com.pellavia.www.company.nanfeng.event.UrlConfigEvent;
import com.pellavia.www.company.nanfeng.event.VolunteerLoginEvent;
import com.pellavia.www.company.nanfeng.event.VolunteerUserEvent;
import com.pellavia.www.company.nanfeng.image.MediaPicker;
import com.pellavia.www.company.nanfeng.jsinterface.JsEvent;
import com.pellavia.www.company.nanfeng.refresh.MyPtrFrameLayout;
import com.pellavia.www.company.nanfeng.utils.FileUtils;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import skin.support.content.res.SkinCompatResources;

public class MainWebFragment extends BaseWebPagerFragment<MainWebPresenter> implements MainWebContract.IView, EasyPermissions.PermissionCallbacks, SimpleImmersionOwner {
    /**
     * Stores the URL under the "DATA" argument key, and initData passes these arguments to
     * MainWebPresenter.
     */
    public static BaseFragment getInstance(String url) {
        MainWebFragment fragment = new MainWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_web, null, false);
    }

    @Override
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Ends the pull-to-refresh started in onRefreshBegin and swaps the loading view for the
        // page, so each finished load returns to the content state.
        refush_view.refreshComplete();
        showContent();
        // On Huawei devices running API 21 or lower, a BottomEvent is posted after each load;
        // other devices post nothing.
        if (Build.MANUFACTURER.toLowerCase().contains("huawei")&&Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP){
            EventBus.getDefault().post(new BottomEvent());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeEvent(ThemeEvent event) {
        // initData registers with the bus before it creates the presenter, so a theme event in
        // that gap finds a null presenter and skips the refetch.
        if (mPresenter != null) {
            mPresenter.getUrls();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUrlEvent(UrlConfigEvent event) {
        // A failed URL configuration shows the error view, and tapping it retries through
        // loadData.
        if (event.isSuc()) {
            mPresenter.getUrls();
        } else {
            showError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(VolunteerLoginEvent event) {
        // Only the fragment the user currently sees handles login, so hidden pages in the pager do
        // not each log in.
        if (!getUserVisibleHint()) {
            return;
        }
        mPresenter.login(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(VolunteerUserEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        // On Huawei API 21 or lower, this waits 500 ms and refetches the URLs through loadData
        // instead of reloading the current page in place.
        if (Build.MANUFACTURER.toLowerCase().contains("huawei")&&Build.VERSION.SDK_INT<=Build.VERSION_CODES.LOLLIPOP){
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            },500);
        }else {
            mAgentWeb.getUrlLoader().reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsEvent(JsEvent event) {
        // Hidden or paused fragments ignore the request, so a page that is off screen does not
        // open a picker or scanner.
        if (!getUserVisibleHint()) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        // The callback is saved before dispatch because the result arrives later, in
        // imageToBase64Task or onActivityResult, and both read this field.
        callback = event.getCallback();
        switch (event.getAction()) {
            case IMAGE:
                // Type 1 opens the picker with capture enabled and type 2 opens the camera
                // directly, each limited to one image; any other type does nothing.
                if (event.getType() == 1) {
                    MediaPicker.picker(MediaPicker.Builder.create(MainWebFragment.this).capture(true).maxSelectable(1).type(MediaPicker.TYPE_IMAGE), selectCallback);
                } else if (event.getType() == 2) {
                    MediaPicker.camera(MediaPicker.Builder.create(MainWebFragment.this).capture(false).maxSelectable(1).type(MediaPicker.TYPE_IMAGE), selectCallback);
                }
                break;
            case SCAN:
                startScan();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what initData registered, so the bus drops its reference to the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    protected void loadData() {
        mPresenter.getUrls();
    }

    @Override
    public void loadUrl(String url) {
        // Every URL from the presenter gets uid and night parameters appended before loading.
        mAgentWeb.getUrlLoader().loadUrl(HtmlUtils.AppendUidAndNight(url));
    }

    @Override
    protected void initData() {
        // This runs before the presenter exists, which is why onThemeEvent checks mPresenter for
        // null.
        EventBus.getDefault().register(this);
        super.initData();
        mPresenter = new MainWebPresenter(this, getArguments());
        refush_view.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the web page is scrolled to its top; otherwise
                // the gesture scrolls the page.
                return mAgentWeb.getWebCreator().getWebView().getScrollY() == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });
        // With resistance 2.2 the header moves less than the finger, and a refresh triggers once
        // it is pulled past 1.2 times the header height. The header stays at least 800 ms even if
        // the page finishes sooner.
        refush_view.setResistance(2.2f);
        refush_view.setRatioOfHeaderHeightToRefresh(1.2f);
        refush_view.disableWhenHorizontalMove(true);
        refush_view.setLoadingMinTime(800);
        // Tapping the error view (see showError) retries.
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(view -> {
            loadData();
        });
        // The fragment starts in the loading state, and onPageFinished switches it to content.
        showProgress();
    }

    @Override
    protected boolean isProgress() {
        return false;
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return mRootView.findViewById(R.id.container);
    }

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refush_view)
    MyPtrFrameLayout refush_view;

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


    /**
     * Request code that links the permission request in startScan to onPermissionsGranted.
     */
    private static final int PERMISSIONS_SCAN = 124;

    /**
     * onActivityResult matches request code 1 to pass the scan text to JS; the "DATA" and
     * "BOOLEAN" extras are for ScanActivity.
     */
    private void scan() {
        Intent intent = new Intent(getContext(), ScanActivity.class);
        intent.putExtra("DATA", false);
        intent.putExtra("BOOLEAN", true);
        startActivityForResult(intent, 1);
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(getContext(), scan_permissions);
    }

    /**
     * Both camera and vibrate must be granted before a scan starts.
     */
    private String[] scan_permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.VIBRATE};

    private void startScan() {
        if (hasPermissions()) {
            scan();
        } else {
            // The rationale joins the two labels with a newline, one label for each entry in
            // scan_permissions.
            EasyPermissions.requestPermissions(this, getString(R.string.message_permission_rationale, TextUtils.join("\n", new String[]{"相机", "震动"})), PERMISSIONS_SCAN, scan_permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //申请权限回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Rechecks the full set, since this callback can report only part of the requested
        // permissions.
        if (hasPermissions()) {
            if (requestCode == PERMISSIONS_SCAN) {
                scan();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a permanent denial the system prompt no longer appears, so the app settings screen
        // is offered instead; returning from it reaches onActivityResult with
        // DEFAULT_SETTINGS_REQ_CODE.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Back from the settings screen, the scan is retried if both permissions are now granted;
        // otherwise a message is shown.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (hasPermissions()) {
                startScan();
            } else {
                showMessage("请给予权限用于扫描二维码");
            }
            return;
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The result is dropped when the stored callback is not a dotted identifier, because
            // the name is written into the JavaScript call.
            if (!isCallbackName(callback)) {
                return;
            }
            String result = intent.getStringExtra("DATA");
            // Calls the page function with the scanned string as its argument.
            mAgentWeb.getJsAccessEntrace().quickCallJs(callback, result);
        }
    }

    /**
     * Name of the JS function that receives the next result; each handled JsEvent overwrites it.
     */
    private String callback;

    /**
     * Accepts identifiers joined by dots, such as "app.onScan" or "$cb_1". "cb()" and "a..b" do
     * not match, because parentheses and empty segments are rejected.
     */
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    private static boolean isCallbackName(String name) {
        return name != null && CALLBACK_NAME.matcher(name).matches();
    }

    private SelectCallback selectCallback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginalImage) {
            // Only the first path is used, and a null or empty list does nothing and shows no
            // loading.
            if ((paths != null && !paths.isEmpty())) {
                // Set before the task runs, because doInBackground reads this field rather than
                // taking a parameter.
                capturePath = paths.get(0);
                showLoading();
                TaskScheduler.execute(imageToBase64Task);
            }
        }
    };

    /**
     * The visibility and lifecycle calls below are forwarded to this proxy, which decides when
     * initImmersionBar runs.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        View top_view = mRootView.findViewById(R.id.top_view);
        // Layouts without a top_view get no status bar setup.
        if (top_view != null) {
            int color = SkinCompatResources.getColor(getContext(), R.color.white);
            ImmersionBar immersionBar = ImmersionBar.with(this)
                    .statusBarView(top_view)
                    .navigationBarColorInt(color);
            ThemeUtils.setStatusBarBarFont(immersionBar)
                    .init();
        }
    }

    private String capturePath;

    private Task<String> imageToBase64Task = new Task<String>() {
        @Override
        public String doInBackground() throws InterruptedException {
            // Encodes the file at capturePath on a background thread, passing 100 to imgToBase64.
            return FileUtils.imgToBase64(capturePath, 100);
        }

        @Override
        public void onSuccess(String result) {
            //点击相册图片返回给JS
            if (!isCallbackName(callback)) {
                // The loading shown in selectCallback is hidden on both paths.
                hideLoading();
                return;
            }
            // Gson encodes the data URL, so it reaches the script as a quoted, escaped string, and
            // try/catch makes a missing function only log. Example: callback "app.img" with result
            // "iVBOR" gives
            // javascript:try{app.img("data:image/png;base64,iVBOR");}catch(e){console.log(e)}.
            String js = "javascript:try{" + callback + "(" + ApiHelper.getGson().toJson("data:image/png;base64," + result) + ");}catch(e){console.log(e)}";
            GUtils.LogD(EasyWebActivity.class.getSimpleName(), "imageLoad======" + js);
            mAgentWeb.getUrlLoader().loadUrl(js);
            hideLoading();
        }
    };
}
