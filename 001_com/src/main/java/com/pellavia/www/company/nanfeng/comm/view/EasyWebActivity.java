/*
 * Shows a web page in the web view supplied by BaseWebActivity and connects the page to native
 * image picking and QR scanning. Callers build the launch Intent with the static helpers, which
 * put the URL, the share flag and an optional title into extras. initPresenter reads those extras
 * and registers for EventBus, and getUrl supplies the URL and the content id. A JsEvent from the
 * page stores its callback name; a picked image is then Base64-encoded off the main thread and
 * passed to that callback, or a scan result comes back through onActivityResult. Only one callback
 * is held, so a newer event replaces the target of a pending result.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.pellavia.voicepanel.VoicePanelManager;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.base.BaseWebActivity;
import com.pellavia.www.company.nanfeng.comm.HtmlUtils;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.ReportEvent;
import com.pellavia.www.company.nanfeng.image.MediaPicker;
import com.pellavia.www.company.nanfeng.jsinterface.JsEvent;
import com.pellavia.www.company.nanfeng.share.ShareEntity;
import com.pellavia.www.company.nanfeng.share.SharePopup;
import com.pellavia.www.company.nanfeng.utils.FileUtils;
import com.pellavia.www.company.nanfeng.weight.dialog.ReportDialog;
import com.pellavia.xhanalytics.AnalyticsManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class EasyWebActivity extends BaseWebActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the camera and vibrate request; onPermissionsGranted checks it before
     * scanning.
     */
    private static final int PERMISSIONS_SCAN = 124;

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.top_fy)
    FrameLayout top_fy;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.close_img)
    ImageView close_img;
    @BindView(R.id.menu_img)
    ImageView menu_img;
    @BindView(R.id.line)
    View line;

    @OnClick({R.id.back_img, R.id.menu_fy, R.id.close_img})
    public void onClick(View view) {
        // back_img first steps back in the page history and finishes only when back() reports
        // nothing to go back to, while close_img always finishes.
        switch (view.getId()) {
            case R.id.back_img:
                if (!mAgentWeb.back()) {
                    finish();
                }
                break;
            case R.id.close_img:
                finish();
                break;
            case R.id.menu_fy:
                // When sharing is off, menu_img is INVISIBLE, so taps on menu_fy do nothing.
                if (menu_img.getVisibility() == View.VISIBLE) {
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setTitle(title_tv.getText().toString());
                    shareEntity.setUrl(mAgentWeb.getWebCreator().getWebView().getUrl());
                    new SharePopup(this).setData(shareEntity)
                            .setOnReportListener((contentUrl) -> {
                                // Appending "" turns a null URL into the text "null" instead of
                                // passing null.
                                EventBus.getDefault().post(new ReportEvent(mAgentWeb.getWebCreator().getWebView().getUrl() + "", 3, contentUrl, ""));
                            }, ReportDialog.ReportType.LINK).setOnForwardListener(() -> {
                        // contentid holds the value from the most recent getUrl call.
                        AnalyticsManager.getInstance().onForward(contentid + "");
                    }).showPopupWindow();
                }
                break;
        }
    }


    public static Intent startWebIntent(Context context, String url) {
        // Passes no title, which keeps the page's own title.
        return startWebIntent(context, null, url);
    }

    public static Intent startWebIntent(Context context, String title, String url) {
        // Sharing defaults to on.
        return startWebIntent(context, title, true, url);
    }

    public static Intent startWebIntent(Context context, String title, boolean isShowShare, String url) {
        Intent intent = new Intent(context, EasyWebActivity.class);
        // The URL is stored after HtmlUtils.AppendUidAndNight rewrites it, and this method does
        // not check for an empty URL. TITLE is put only when non-empty, so a missing title lets
        // setTitle show the page title.
        intent.putExtra("DATA", HtmlUtils.AppendUidAndNight(url));
        intent.putExtra("BOOLEAN", isShowShare);
        if (!TextUtils.isEmpty(title))
            intent.putExtra("TITLE", title);
        return intent;
    }

    public static void startWebActivity(Context context, String url) {
        startWebActivity(context, null, url);
    }

    public static void startWebActivity(Context context, boolean isShowShare, String url) {
        startWebActivity(context, null, isShowShare, url);
    }

    public static void startWebActivity(Context context, String title, String url) {
        startWebActivity(context, title, true, url);
    }

    public static void startWebActivity(Context context, String title, boolean isShowShare, String url) {
        // A null or empty URL starts nothing.
        if (TextUtils.isEmpty(url)) return;
        context.startActivity(startWebIntent(context, title, isShowShare, url));
    }

    /**
     * Both permissions must be granted before scan runs.
     */
    private String[] scan_permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.VIBRATE};

    @Override
    public void initPresenter() {
        // This registration pairs with the unregister in onDestroy; the two must stay matched so
        // onJsEvent stops receiving once the activity is gone.
        EventBus.getDefault().register(this);
        title = getIntent().getStringExtra("TITLE");
        // A missing BOOLEAN extra means the share menu is shown.
        isShowShare = getIntent().getBooleanExtra("BOOLEAN", true);
    }

    /**
     * Name of the JS function from the latest JsEvent; both image and scan results are sent to it.
     */
    private String callback;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsEvent(JsEvent event) {
        // The callback is stored before the switch, so every branch replies to this event's
        // function; this runs on the main thread. Image type 1 opens the picker and type 2 the
        // camera, and other types are ignored.
        callback = event.getCallback();
        switch (event.getAction()) {
            case IMAGE:
                if (event.getType() == 1) {
                    getImg();
                } else if (event.getType() == 2) {
                    getCamera();
                }
                break;
            case SCAN:
                startScan();
                break;
            default:
                break;

        }
    }

    /**
     * Written on the main thread by selectCallback and read by imageToBase64Task in the
     * background.
     */
    private String capturePath;

    private SelectCallback selectCallback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            // Only the first path is used, and a null or empty result sends nothing to the page
            // and shows no loading indicator.
            if (null != paths && !paths.isEmpty()) {
                capturePath = paths.get(0);
                showLoading();
                // The same task instance is reused for every pick.
                TaskScheduler.execute(imageToBase64Task);
            }
        }
    };

    private Task<String> imageToBase64Task = new Task<String>() {
        @Override
        public String doInBackground() throws InterruptedException {
            return FileUtils.imgToBase64(capturePath, 100);
        }

        @Override
        public void onSuccess(String result) {
            // Gson turns the data URI into a quoted, escaped JS string literal, so the page
            // receives callbackName("data:image/png;base64,...") as a single argument. The
            // try/catch logs to the page console if the callback is not defined.
            String js = "javascript:try{" + callback + "(" + ApiHelper.getGson().toJson("data:image/png;base64," + result) + ");}catch(e){console.log(e)}";
            GUtils.LogD(EasyWebActivity.class.getSimpleName(), "imageLoad======" + js);
            mAgentWeb.getUrlLoader().loadUrl(js);
            // The loading indicator shown in selectCallback is hidden only after the script is
            // given to the web view.
            hideLoading();
        }
    };

    private void getImg() {
        // Picker with capture enabled and at most one image; getCamera opens the camera instead,
        // and both report through selectCallback.
        MediaPicker.picker(MediaPicker.Builder.create(this)
                .capture(true)
                .maxSelectable(1)
                .type(MediaPicker.TYPE_IMAGE), selectCallback);
    }

    private void getCamera() {
        MediaPicker.camera(MediaPicker.Builder.create(this)
                .capture(false)
                .maxSelectable(1)
                .type(MediaPicker.TYPE_IMAGE), selectCallback);
    }

    private void scan() {
        Intent intent = new Intent(getContext(), ScanActivity.class);
        intent.putExtra("DATA", false);
        intent.putExtra("BOOLEAN", true);
        // Request code 1 is matched in onActivityResult, which passes the scan text on to
        // callback.
        startActivityForResult(intent, 1);
    }

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(getContext(), scan_permissions);
    }

    private void startScan() {
        // With permissions granted it scans at once; otherwise EasyPermissions shows the rationale
        // and the answer arrives through onRequestPermissionsResult.
        if (hasPermissions()) {
            scan();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.message_permission_rationale, TextUtils.join("\n", new String[]{"相机", "震动"})),
                    PERMISSIONS_SCAN, scan_permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides a loading indicator that an unfinished image task may have left on screen.
        hideLoading();
        EventBus.getDefault().unregister(this);
    }

    private boolean isShowShare = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        // Unless AppConstant.IS_VIDEO is set, all videos are released when this page opens.
        if (!AppConstant.IS_VIDEO) {
            GSYVideoManager.releaseAllVideos();
        }

        // Uses isShowShare and title as set from the extras in initPresenter.
        if (isShowShare) {
            menu_img.setImageResource(R.drawable.ic_paper_more);
        } else {
            menu_img.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        }
    }

    @Override
    public void initData() {
        // This host serves desktop pages: disable wide viewport and use a desktop user agent
        if (!TextUtils.isEmpty(getUrl()) && getUrl().contains("203.0.113.10")) {
            mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(false);
            mAgentWeb.getWebCreator().getWebView().setInitialScale(100);
            mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.134 Safari/537.36");
        }
    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.container);
    }

    @Override
    protected void setTitle(WebView view, String title) {
        // A TITLE extra takes priority, and the page title is used only when none was passed.
        if (TextUtils.isEmpty(this.title)) {
            title_tv.setText(title);
        }
    }

    private String contentid;

    @Override
    protected String getUrl() {
        // The extra is read on each call and contentid is refreshed as a side effect, so code that
        // needs contentid calls getUrl first.
        String url = getIntent().getStringExtra("DATA");
        contentid = HtmlUtils.getContentId(url);
        GUtils.LogD("webload", "load:" + url);
        return url;
    }

    private String title;

    @Override
    protected void onResume() {
        super.onResume();
        // getUrl runs before the analytics call, so contentid is current there.
        VoicePanelManager.onResume(getUrl());
        AnalyticsManager.getInstance().onResume(contentid);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VoicePanelManager.onPause();
        AnalyticsManager.getInstance().onPause(contentid);
    }

    @Override
    protected void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The menu is revealed only if it is GONE and sharing is on, so the INVISIBLE menu from
        // initView stays hidden.
        if (menu_img.getVisibility() == View.GONE && isShowShare)
            menu_img.setVisibility(View.VISIBLE);
        // close_img appears only when the page history allows going back, which is when back_img
        // would not finish the activity.
        if (view.canGoBack()) {
            close_img.setVisibility(View.VISIBLE);
        } else {
            close_img.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // All permissions are checked again, because this can fire when only some were granted.
        if (hasPermissions() && requestCode == PERMISSIONS_SCAN)
            scan();

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the app settings screen, and its return arrives in
        // onActivityResult under DEFAULT_SETTINGS_REQ_CODE.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (hasPermissions()) {
                // startScan checks permissions again, so here it goes straight to scanning.
                startScan();
            } else {
                showMessage("请给予权限用于扫描二维码");
            }
        } else if (requestCode == 1) {
            // A cancelled scan sends nothing to the page.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("DATA");
                mAgentWeb.getJsAccessEntrace().quickCallJs(callback, result);
            }
        }
    }
}
