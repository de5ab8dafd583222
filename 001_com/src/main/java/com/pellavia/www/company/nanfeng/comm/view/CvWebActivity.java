/*
 * Hosts a full-screen web page, loaded from the address that CipherClient.httpWeb() returns, under
 * a top bar with back, close and share controls. JsEvent messages from the page start an image
 * pick, camera capture or QR scan. The result goes back to the JavaScript function named in the
 * shared callback field. At each page start and finish, the activity injects package, signature,
 * timestamp and MD5 sign data into the page's __sysOS function. Two cvhttp URLs are caught to open
 * the volunteer screens. EventBus registration begins in initPresenter and ends in onDestroy.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gutils.GUtils;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.just.agentweb.WebChromeClient;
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
import com.melnefen.cvaar.CvAppInfoUtils;
import com.melnefen.cvaar.config.CvIWebPageView;
import com.melnefen.cvaar.config.CvMyWebChromeClient;
import com.melnefen.cvaar.volunteer.VolunteerMainActivity;
import com.melnefen.cvaar.volunteer.VolunteerUserLoginActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import net.idik.lib.cipher.so.CipherClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class CvWebActivity extends BaseWebActivity implements EasyPermissions.PermissionCallbacks, CvIWebPageView {
    @BindView(R.id.menu_img)
    ImageView menu_img;
    @BindView(R.id.close_img)
    ImageView close_img;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.top_fy)
    FrameLayout top_fy;
    /**
     * Title from the TITLE extra; when it is non-empty, it takes priority over the title the page
     * reports in setTitle.
     */
    private String title;
    /**
     * Name of the page's JavaScript function that receives the result of the latest JsEvent; image
     * and scan results are both sent to it.
     */
    private String callback;
    /**
     * Starts as true so that intents without a BOOLEAN extra show the share menu; startWebIntent
     * sets the extra to false.
     */
    private boolean isShowShare = true;
    /**
     * Content id taken from the current URL, refreshed on each getUrl call and used for analytics
     * and forwarding.
     */
    private String contentid;


    /**
     * Created lazily in getWebChromeClient and used as the target of every delegating method in
     * mWebChromeClient.
     */
    private CvMyWebChromeClient mCvMyWebChromeClient;

    @OnClick({R.id.close_img, R.id.back_img, R.id.menu_fy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                finish();
                break;
            case R.id.back_img:
                // Back first steps back through the WebView history and closes the activity only
                // when there is no page left to go back to.
                if (!mAgentWeb.back()) finish();
                break;
            case R.id.menu_fy:
                // The share popup opens only while the menu icon is visible, so a hidden share
                // menu makes taps do nothing.
                if (menu_img.getVisibility() == View.VISIBLE) {
                    ShareEntity entity = new ShareEntity();
                    entity.setTitle(title_tv.getText().toString());
                    entity.setUrl(mAgentWeb.getWebCreator().getWebView().getUrl());
                    new SharePopup(this).setData(entity)
                            .setOnReportListener((reason) -> EventBus.getDefault().post(new ReportEvent(mAgentWeb.getWebCreator().getWebView().getUrl() + "", 3, reason, "")), ReportDialog.ReportType.LINK)
                            .setOnForwardListener(() -> AnalyticsManager.getInstance().onForward(contentid + ""))
                            .showPopupWindow();
                }
                break;
            default:
                break;
        }
    }


    public static Intent startWebIntent(Context context) {
        Intent intent = new Intent(context, CvWebActivity.class);
        // Intents built here turn off the share menu, because initPresenter reads this extra into
        // isShowShare.
        intent.putExtra("BOOLEAN", false);
        return intent;
    }

    public static void startWebActivity(Context context) {
        context.startActivity(startWebIntent(context));
    }


    @Override
    public void initPresenter() {
        EventBus.getDefault().register(this);
        // The extras are read here, before initView, which uses title and isShowShare to set up
        // the top bar.
        title = getIntent().getStringExtra("TITLE");
        isShowShare = getIntent().getBooleanExtra("BOOLEAN", true);
    }


    private Task<String> imageToBase64Task = new Task<String>() {
        @Override
        public String doInBackground() throws InterruptedException {
            // Runs on a background thread and converts the picked file at capturePath to Base64,
            // passing 100 to imgToBase64.
            return FileUtils.imgToBase64(capturePath, 100);
        }

        @Override
        public void onSuccess(String result) {
            if (isCallbackName(callback)) {
                // Gson turns the data URI into a quoted, escaped JavaScript string literal, and
                // try/catch sends any page-side error to the console rather than breaking the
                // page.
                String content = "javascript:try{" + callback + "(" + ApiHelper.getGson().toJson("data:image/png;base64," + result) + ");}catch(e){console.log(e)}";
                GUtils.LogD(CvWebActivity.class.getSimpleName(), "imageLoad======" + content);
                mAgentWeb.getUrlLoader().loadUrl(content);
            }
            // The loading dialog is hidden even when the callback name is rejected, ending the
            // showLoading started in selectCallback.
            hideLoading();
        }
    };

    private static boolean isCallbackName(String name) {
        // Accepts only plain identifiers or dotted paths, so a callback such as "app.onImage"
        // passes, while "alert(1)" or an empty string is rejected and no script is run.
        return name != null && name.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJsEvent(JsEvent event) {

        // The callback is saved before the action is checked, so the last event's callback wins
        // even if its action starts nothing.
        callback = event.getCallback();
        switch (event.getAction()) {
            case IMAGE:
                // Type 1 opens the picker with capture enabled, type 2 opens the camera, and any
                // other type does nothing.
                if (event.getType() == 1) {
                    MediaPicker.picker(MediaPicker.Builder.create(this).capture(true).maxSelectable(1).type(MediaPicker.TYPE_IMAGE), selectCallback);
                } else if (event.getType() == 2) {
                    MediaPicker.camera(MediaPicker.Builder.create(this).capture(false).maxSelectable(1).type(MediaPicker.TYPE_IMAGE), selectCallback);
                }
                break;
            case SCAN:
                startScan();
                break;
        }
    }




    private void scan() {
        Intent intent = new Intent(getContext(), ScanActivity.class);
        intent.putExtra("DATA", false);
        intent.putExtra("BOOLEAN", true);
        // Request code 1 marks a scan result, which onActivityResult reads from the DATA extra.
        startActivityForResult(intent, 1);
    }

    private static final int PERMISSIONS_SCAN = 124;
    private String[] scan_permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.VIBRATE
    };

    private boolean hasPermissions() {
        return EasyPermissions.hasPermissions(getContext(), scan_permissions);
    }

    private void startScan() {
        // The scan starts only when every permission in scan_permissions is granted; otherwise it
        // resumes in onPermissionsGranted after the request.
        if (hasPermissions()) {
            scan();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.message_permission_rationale, TextUtils.join("\n", new String[]{"相机", "震动"})),
                    PERMISSIONS_SCAN, scan_permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {

        if (!AppConstant.IS_VIDEO) {
            GSYVideoManager.releaseAllVideos();
        }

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
    protected WebChromeClient getWebChromeClient() {
        // The delegate must exist before mWebChromeClient is returned, because each override there
        // calls it without a null check.
        if (mCvMyWebChromeClient == null) {
            mCvMyWebChromeClient = new CvMyWebChromeClient(this);
        }
        return mWebChromeClient;
    }

    /**
     * Every WebView callback, apart from console logging, is passed on to mCvMyWebChromeClient, so
     * the file chooser and fullscreen video follow its behavior.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onShowCustomView(
                View view, CustomViewCallback callback) {
            mCvMyWebChromeClient.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            mCvMyWebChromeClient.onHideCustomView();
        }

        @Override
        public View getVideoLoadingProgressView() {
            return mCvMyWebChromeClient.getVideoLoadingProgressView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            mCvMyWebChromeClient.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mCvMyWebChromeClient.onReceivedTitle(view, title);
        }

        @Override
        public void openFileChooser(ValueCallback uploadMessage, String acceptType) {
            mCvMyWebChromeClient.openFileChooser(uploadMessage, acceptType);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            mCvMyWebChromeClient.openFileChooser(uploadFile);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            mCvMyWebChromeClient.openFileChooser(uploadFile, acceptType, capture);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return mCvMyWebChromeClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            GUtils.LogD(consoleMessage.message() + " -- From line "
                    + consoleMessage.lineNumber() + " of "
                    + consoleMessage.sourceId());

            return super.onConsoleMessage(consoleMessage);
        }
    };

    @Override
    public void initData() {
        // For URLs that contain this address, the page is shown at 100% scale without a wide
        // viewport and with a desktop browser user agent string.
        if (!TextUtils.isEmpty(getUrl()) && getUrl().contains("203.0.113.172")) {
            mAgentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(false);
            mAgentWeb.getWebCreator().getWebView().setInitialScale(100);
            mAgentWeb.getAgentWebSettings().getWebSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.134 Safari/537.36");
        }
    }


    @Override
    public void showWebView() {

    }

    @Override
    public void hindWebView() {

    }

    @Override
    public void showVideoFullView() {

    }

    @Override
    public void hindVideoFullView() {

    }

    @Override
    public void pageStart() {

    }

    @Override
    public void startProgress() {

    }

    @Override
    public void hindProgressBar() {

    }

    @Override
    public void progressChanged(int newProgress) {

    }

    @Override
    public void pageOnFinish() {

    }

    @Override
    public void addImageClickListener() {

    }

    @Override
    public void fullViewAddView(View view) {

    }

    @Override
    protected ViewGroup getAgentWebParent() {
        return findViewById(R.id.container);
    }


    @Override
    protected void setTitle(WebView view, String title) {
        // The page's own title is shown only when no TITLE extra was supplied.
        if (TextUtils.isEmpty(this.title)) {
            title_tv.setText(title);
        }
    }


    @Override
    protected String getUrl() {
        // Each call reads the address again and updates contentid, so onResume and initData both
        // refresh it.
        String url = CipherClient.httpWeb();
        contentid = HtmlUtils.getContentId(url);
        GUtils.LogD("webload", "load:" + url);
        return url;

    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // The script is injected both at page start and at page finish, so the page receives
        // __sysOS whichever point its code is ready at.
        callJsMothed();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    protected void onPageFinished(WebView view, String url) {
        callJsMothed();
        super.onPageFinished(view, url);
        // The share menu is shown after a page load only if it is currently GONE and sharing is
        // enabled.
        if (menu_img.getVisibility() == View.GONE && isShowShare) {
            menu_img.setVisibility(View.VISIBLE);
        }
        // The close button appears only when there is history to go back through, because back
        // alone already closes a page with none.
        if (view.canGoBack()) {
            close_img.setVisibility(View.VISIBLE);
        } else {
            close_img.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Exact matches of these two cvhttp URLs open native volunteer screens, and returning true
        // stops the WebView from loading them.
        if (url.equals("cvhttp://cvvoluntter/cvmain")) {
            Intent intent = new Intent();
            intent.setClass(this, VolunteerMainActivity.class);
            startActivity(intent);
            return true;
        } else if (url.equals("cvhttp://cvvoluntter/userlogin")) {
            Intent intent = new Intent();
            intent.setClass(this, VolunteerUserLoginActivity.class);
            startActivity(intent);
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    private void callJsMothed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The time is in seconds, for example 1700000000123 ms becomes 1700000000, and the
            // same value goes into both timestrap and the sign so the page can check them
            // together.
            long time = System.currentTimeMillis() / 1000L;
            // evaluateJavascript exists only from API 19, so older devices never receive __sysOS.
            mAgentWeb.getWebCreator().getWebView().evaluateJavascript("__sysOS({name:'" + getPackageName() + "',sha:'" + CvAppInfoUtils.getSingInfo(this) + "',timestrap:" + time + ",sign:'" + encryptMD5(time) + "',os:'android'})", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.i("package", value);
                }
            });
        }
    }

    /**
     * The MD5 input is the package name, then the time in decimal, then CipherClient.abcs(), with
     * no separators. The 16-byte digest is written as 32 lowercase hex characters. If anything
     * throws, the method returns an empty string.
     */
    public String encryptMD5(long time) {
        try {
            byte[] hash;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder builder = new StringBuilder();
            builder.append(getPackageName());
            builder.append(time);
            builder.append(CipherClient.abcs());
            md5.update(builder.toString().getBytes());
            hash = md5.digest();

            StringBuffer hex = new StringBuffer("");
            int b;
            for (int i = 0; i < hash.length; i++) {
                b = (0xFF & hash[i]);

                if (b < 0) {
                    b = b + 256;

                }
                // Pads single-digit bytes so each byte always gives two characters, for example
                // 0x0a becomes "0a" rather than "a".
                if (b < 16) {
                    hex.append("0");
                }

                hex.append(Integer.toHexString(b));
            }
            return hex.toString();
        } catch (Exception e) {

        }
        return "";


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Permissions are checked again in full, because this callback may report only some of the
        // requested permissions as granted.
        if (hasPermissions() && requestCode == PERMISSIONS_SCAN) {
            scan();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the system settings screen; the return from there is
        // handled in onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private String capturePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings screen, the scan is tried again if permission was given;
        // otherwise a message is shown and handling stops here.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (hasPermissions()) {
                startScan();
            } else {
                showMessage("请给予权限用于扫描二维码");
            }
            return;
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("DATA");
            if (isCallbackName(callback)) {
                // The scanned text is handed to the page callback only when the name passes
                // isCallbackName.
                mAgentWeb.getJsAccessEntrace().quickCallJs(callback, result);
            }
        }
        // File chooser results are passed to the chrome client delegate, which has separate
        // handlers for the older and the Android 5+ chooser.
        if (requestCode == CvMyWebChromeClient.FILECHOOSER_RESULTCODE) {
            mCvMyWebChromeClient.mUploadMessage(data, resultCode);
        } else if (requestCode == CvMyWebChromeClient.FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            mCvMyWebChromeClient.mUploadMessageForAndroid5(data, resultCode);
        }
    }

    private SelectCallback selectCallback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
            // Only the first selected path is used; an empty or null result starts nothing.
            if (paths != null && !paths.isEmpty()) {
                capturePath = paths.get(0);
                showLoading();
                // capturePath must be set before the task runs, because doInBackground reads the
                // field instead of taking a parameter.
                TaskScheduler.execute(imageToBase64Task);
            }
        }
    };


}
