/*
 * Exposes `@JavascriptInterface` methods that page scripts in a WebView call to reach native
 * features: sharing, reporting, opening screens, clipboard, location, payment, image preview,
 * audio recording and a small key-value store. WebView runs bridge methods off the main thread, so
 * methods that touch UI or start activities post their work to the `deliver` handler. Other
 * methods post EventBus events and leave the work to whoever subscribes. Replies go back through
 * `runJsMethod`, which wraps a callback name, a string code, a message and a string payload in a
 * `JsObject` and applies it with `JsWapCallback` on the main thread. An instance built without an
 * AgentWeb is marked `isSuper` and never calls back into JavaScript; `setLive` and `setId` adjust
 * sharing and analytics for the current page.
 */
package com.pellavia.www.company.nanfeng.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.FragmentActivity;

import com.gutils.GUtils;
import com.hjq.toast.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.JsAccessEntrace;
import com.just.agentweb.LogUtils;
import com.pellavia.voicepanel.VoicePanelManager;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.LoginEntity;
import com.pellavia.www.company.nanfeng.api.entity.PayEntity;
import com.pellavia.www.company.nanfeng.api.entity.UserEntity;
import com.pellavia.www.company.nanfeng.api.entity.VolunteerUserEntity;
import com.pellavia.www.company.nanfeng.comm.ActivitySwitch;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.comm.view.NewsListActivity;
import com.pellavia.www.company.nanfeng.comm.view.PlayActivity;
import com.pellavia.www.company.nanfeng.comm.view.ProgramListActivity;
import com.pellavia.www.company.nanfeng.comm.view.SuperWebActivity;
import com.melnefen.cvaar.volunteer.VolunteerMainActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.FullScreenEvent;
import com.pellavia.www.company.nanfeng.event.PageLoadingEvent;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.event.ReportEvent;
import com.pellavia.www.company.nanfeng.event.VolunteerLoginEvent;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.image.MediaPicker;
import com.pellavia.www.company.nanfeng.location.BaiduLocationInfos;
import com.pellavia.www.company.nanfeng.share.ShareEntity;
import com.pellavia.www.company.nanfeng.share.ShareManager;
import com.pellavia.www.company.nanfeng.share.SharePopup;
import com.pellavia.www.company.nanfeng.utils.DeviceUtils;
import com.pellavia.www.company.nanfeng.utils.LoadingUtils;
import com.pellavia.www.company.nanfeng.utils.SettingHelper;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.utils.VolunteerUserHelper;
import com.pellavia.www.company.nanfeng.utils.record.RecordAudioDialogFragment;
import com.pellavia.www.company.nanfeng.weight.dialog.ExitDialog;
import com.pellavia.www.company.nanfeng.weight.dialog.InputDialog;
import com.pellavia.www.company.nanfeng.weight.dialog.ReportDialog;
import com.pellavia.xhanalytics.AnalyticsManager;
import com.silencedut.taskscheduler.Task;
import com.silencedut.taskscheduler.TaskScheduler;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import io.github.mayubao.pay_library.AliPayReq2;
import io.github.mayubao.pay_library.PayAPI;
import io.github.mayubao.pay_library.WechatPayReq;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class AndroidInterface {
    /**
     * Main-thread handler; UI work and every JavaScript reply are posted here because bridge calls
     * arrive on a WebView background thread.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());
    /**
     * Null when no AgentWeb was given to the constructor.
     */
    private JsAccessEntrace jsAccessEntrace;
    private Context context;
    /**
     * When true, the share popup also offers a link report option.
     */
    private boolean isLive = false;
    /**
     * Set to true only by the single-argument constructor; it suppresses every JavaScript reply
     * and image download.
     */
    private boolean isSuper = false;
    /**
     * Backing store for `putValue`, `getValue` and `deleteValue`, opened under the name "js.sp".
     */
    private SharedPreferences preferences;
    /**
     * Content id used for forward and comment analytics; it is package-visible so
     * `InputSendListener` can read it. While unset, `id + ""` yields the text "null".
     */
    String id;
    /**
     * Shows and hides the upload spinner around the encoding step in `recordAudio`.
     */
    private LoadingUtils loadingUtils;
    private UZModuleContext moduleContext;

    public void setModuleContext(UZModuleContext context) {
        this.moduleContext = context;
    }

    /**
     * The delegated constructor sets `isSuper` to false, so it must be set to true after that
     * call; this makes the instance WebView-less and silent toward JavaScript.
     */
    public AndroidInterface(Context context) {
        this(null, context);
        this.isSuper = true;
    }

    /**
     * Takes the AgentWeb's JS access entry for replies when one is given, and opens the shared
     * preferences used by the key-value methods.
     */
    public AndroidInterface(AgentWeb webView, Context context) {
        this.context = context;
        if (webView != null) {
            jsAccessEntrace = webView.getJsAccessEntrace();
        }
        preferences = GUtils.getSharedPreference("js.sp");
        isLive = false;
        isSuper = false;

        loadingUtils = new LoadingUtils(false);
    }

    /**
     * Shares straight to one platform chosen by `type`: 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 SINA, 4
     * QZONE, 5 QQ; any other value leaves `shareMedia` null for `share`. The forward is counted in
     * analytics before sharing.
     */
    @JavascriptInterface
    public void openShare(final String title, final String content, final String img, final String url, final int type) {
        deliver.post(() -> {
            AnalyticsManager.getInstance().onForward(id + "");
            // `context` must be an Activity here, or the cast throws inside the posted runnable.
            ShareManager manager = new ShareManager((Activity) context);
            SHARE_MEDIA shareMedia = null;
            if (type == 1) {
                shareMedia = SHARE_MEDIA.WEIXIN;
            } else if (type == 2) {
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if (type == 3) {
                shareMedia = SHARE_MEDIA.SINA;
            } else if (type == 4) {
                shareMedia = SHARE_MEDIA.QZONE;
            } else if (type == 5) {
                shareMedia = SHARE_MEDIA.QQ;
            }
            // `ShareEntity` takes `url` before `img`, which is the reverse of this method's
            // parameter order.
            ShareEntity entity = new ShareEntity(title, content, url, img);
            manager.setEntity(entity).share(shareMedia);
        });
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Opens the share picker instead of sharing to a fixed platform; forwards are counted only
     * when the user picks a target in the popup.
     */
    @JavascriptInterface
    public void showShare(final String title, final String content, final String img, final String url) {
        deliver.post(() -> {
            ShareEntity entity = new ShareEntity(title, content, url, img);
            SharePopup popup = new SharePopup((Activity) context).setData(entity);
            // On live pages, a chosen report reason posts a `ReportEvent` with type 3 and the
            // shared url; `showReport` would also map type 3 to LINK.
            if (isLive) {
                popup.setOnReportListener(reason ->
                                EventBus.getDefault().post(new ReportEvent(url + "", 3, reason, "")),
                        ReportDialog.ReportType.LINK);
            }
            popup.setOnForwardListener(() -> AnalyticsManager.getInstance().onForward(id + ""));
            popup.showPopupWindow();
        });
    }

    @JavascriptInterface
    public void getBannerParams(String callback) {
        String json = GUtils.getScreenWidth() + "@@" + GUtils.dip2px(155);
        runJsMethod(getJsObject(callback, 0, "", json));
    }

    /**
     * Maps `type` 1 to NEWS, 2 to COMMENT and any other value to LINK. The reason the user enters
     * is posted as a `ReportEvent` carrying the original `id`, numeric `type` and `url`.
     */
    @JavascriptInterface
    public void showReport(final String id, final String url, final int type) {
        deliver.post(() -> {
            ReportDialog.ReportType reportType;
            if (type == 1) {
                reportType = ReportDialog.ReportType.NEWS;
            } else if (type == 2) {
                reportType = ReportDialog.ReportType.COMMENT;
            } else {
                reportType = ReportDialog.ReportType.LINK;
            }
            deliver.post(() -> {
                ReportDialog dialog = new ReportDialog(context, reportType);
                dialog.show();
                dialog.setOnReportListener(content -> EventBus.getDefault().post(new ReportEvent(id, type, content, url)));
            });
        });
    }

    /**
     * `id` must parse as an integer; a non-numeric id throws `NumberFormatException`, which is
     * caught and logged, so nothing opens.
     */
    @JavascriptInterface
    public void openNews(final String id, final String shortTitle) {
        deliver.post(() -> {
            try {
                ActivitySwitch.startNews(context, Integer.valueOf(id), shortTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * `liveId` is passed through as a string, and failures while starting the screen are logged
     * and swallowed.
     */
    @JavascriptInterface
    public void openMedia(final String liveId, final String shortTitle) {
        deliver.post(() -> {
            try {
                ActivitySwitch.startMedia(context, liveId, shortTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void openNewsList(final String id, final String title, final int sort, final String sortNames) {
        deliver.post(() -> {
            try {
                NewsListActivity.startActivity(context, title, id, sort, sortNames);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Hands the item to the `VoicePanelManager` singleton; errors are written to the debug log as
     * well as printed.
     */
    @JavascriptInterface
    public void openVoice(final String newsId, final String title, final String sound, String url) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                try {
                    VoicePanelManager.getInstance(context).setData(newsId, title, sound, url);
                } catch (Exception e) {
                    GUtils.LogD(e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on the calling thread without going through `deliver`; other methods here also call it
     * directly.
     */
    @JavascriptInterface
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    /**
     * Reads four values from `BaiduLocationInfos` synchronously and replies
     * "lat||lng||cityCode||city". A null value becomes the text "null" through string
     * concatenation.
     */
    @JavascriptInterface
    public void startLocation(String callback) {
        try {
            GUtils.LogD("getLocation", "获取当前经纬度");
            BaiduLocationInfos infos = BaiduLocationInfos.getInstance();
            String lat = infos.getLocationInfo(BaiduLocationInfos.LocationType.Latitude) + "";
            String lng = infos.getLocationInfo(BaiduLocationInfos.LocationType.Longitude) + "";
            String cityCode = infos.getLocationInfo(BaiduLocationInfos.LocationType.CityCode) + "";
            String city = infos.getLocationInfo(BaiduLocationInfos.LocationType.City) + "";
            String json = lat + "||" + lng + "||" + cityCode + "||" + city;
            runJsMethod(getJsObject(callback, 0, "获取定位信息", json));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a `PageLoadingEvent` so subscribers can react to the page's own signal that it has
     * finished.
     */
    @JavascriptInterface
    public void onPageFinished() {
        EventBus.getDefault().post(new PageLoadingEvent());
    }

    /**
     * Uses the `android.text` `ClipboardManager`, sets plain text, and confirms with a toast.
     */
    @JavascriptInterface
    public void copy(String data) {
        deliver.post(() -> {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(data);
            showToast("已成功复制到剪切板");
        });
    }

    /**
     * Shows a confirm dialog; `ExitClickListener` logs out and closes the screen only on a Confirm
     * click.
     */
    @JavascriptInterface
    public void signout() {
        deliver.post(() -> {
            ExitDialog dialog = new ExitDialog(context, context.getString(R.string.exit_login_message, context.getString(R.string.app_name)));
            dialog.setOnDialogClickListener(new ExitClickListener(this));
            dialog.show();
        });
    }

    @JavascriptInterface
    public void openWeChatProgram(final String userName, final String path) {
        deliver.post(() -> ActivitySwitch.openWeChatProgram(context, userName, path));
    }

    /**
     * Echoes `data` to the JavaScript function named by `callback`, without a `JsObject` code or
     * message.
     */
    @JavascriptInterface
    public void jumpgetcvInfo(String data, String callback) {
        runJsMethod(callback, data);
    }

    /**
     * Checks that `username` and `pwd` are non-empty, toasting and returning early otherwise;
     * `unionid` is not checked. The login itself is left to subscribers of `VolunteerLoginEvent`.
     */
    @JavascriptInterface
    public void jumpVolLogin(String username, String pwd, String unionid) {
        if (TextUtils.isEmpty(username)) {
            showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        EventBus.getDefault().post(new VolunteerLoginEvent(username, pwd, unionid));
    }

    @JavascriptInterface
    public void jumpJinRuDaKa(String data) {
        deliver.post(() -> {
            context.startActivity(new Intent(context, VolunteerMainActivity.class));
        });
    }

    @JavascriptInterface
    public void openCvMain() {
        deliver.post(() -> {
            try {
                AppConstant.startCvMain(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void jumpProgramList() {
        deliver.post(() -> {
            context.startActivity(new Intent(context, ProgramListActivity.class));
        });
    }

    @JavascriptInterface
    public void jumpProgram(final int id) {
        deliver.post(() -> SuperWebActivity.startSuperActivity(context, id));
    }

    /**
     * Replies "usernames***thirdUid" only when both the volunteer and the main user are logged in;
     * otherwise it replies with empty data, still with code 0.
     */
    @JavascriptInterface
    public void jumpgetvlInfo(String callback) {
        String json = "";
        if (VolunteerUserHelper.getInstance().isLogin() && UserHelper.getInstance().isLogin()) {
            VolunteerUserEntity entity = VolunteerUserHelper.getInstance().getUser();
            LoginEntity login = UserHelper.getInstance().getLogin();
            json = entity.getUsernames() + "***" + login.getThirdUid();
        }
        runJsMethod(getJsObject(callback, 0, "获取志愿者信息", json));
    }

    /**
     * Logs out only the volunteer account, leaves the main user logged in, and sends nothing to
     * `callback`.
     */
    @JavascriptInterface
    public void jumpLoginout(String callback) {
        VolunteerUserHelper.getInstance().logout();
        showToast("退出成功");
    }

    /**
     * Finishes the host when `context` is an Activity; for any other context the
     * `ClassCastException` is caught and logged. `ExitClickListener` also calls this after logout.
     */
    @JavascriptInterface
    public void closeActivity() {
        deliver.post(() -> {
            try {
                ((Activity) context).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * `openActivity` and `openWeb` make the same `EasyWebActivity` call; `openActivity3` adds a
     * false flag, and `openActivity2` passes no title.
     */
    @JavascriptInterface
    public void openActivity(final String url, final String title) {
        deliver.post(() -> EasyWebActivity.startWebActivity(context, title, url));
    }

    @JavascriptInterface
    public void openActivity3(final String url, final String title) {
        deliver.post(() -> EasyWebActivity.startWebActivity(context, title, false, url));
    }

    @JavascriptInterface
    public void jumpLogin() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    /**
     * When a user is present and a `UserEntity` is stored, replies
     * "userId***username***name***img"; otherwise replies an empty string with code 0.
     * `getLogin()` must be non-null whenever `getUser()` is.
     */
    @JavascriptInterface
    public void getUserInfo(String callback) {
        boolean isUser = UserHelper.getInstance().isUser();
        String userInfo = "";
        if (isUser) {
            UserEntity entity = UserHelper.getInstance().getUser();
            LoginEntity login = UserHelper.getInstance().getLogin();

            userInfo = (entity != null ?
                    (entity.getUserId() + "***" + login.getUsername() + "***" + entity.getName() + "***" + entity.getImg())
                    : "");
            runJsMethod(getJsObject(callback, 0, "获取用户信息", userInfo));
        } else {
            runJsMethod(getJsObject(callback, 0, "获取用户信息", userInfo));
        }
    }


    @JavascriptInterface
    public void getSystemFont(String callback) {
        String fontSize = SettingHelper.getInstance().getFontSize() + "";
        runJsMethod(getJsObject(callback, 0, "获取字体大小", fontSize));
    }

    /**
     * No-image mode applies only off Wi-Fi: replies "1" when not on Wi-Fi and the image setting is
     * on, and "0" otherwise, which includes every case on Wi-Fi.
     */
    @JavascriptInterface
    public void isNotImageMode(String callback) {
        boolean isNoimg = !GUtils.isWifi() && ImageLoader.isNotImageMode();
        runJsMethod(getJsObject(callback, 0, "获取无图模式", isNoimg ? "1" : "0"));
    }


    /**
     * Calls the fixed JavaScript function `callScroll` with `img` as data, so the page must define
     * that function.
     */
    @JavascriptInterface
    public void callScrollNews(String img) {
        runJsMethod(getJsObject("callScroll", 0, "正文滑动跳转", img));
    }

    /**
     * The hint and preset text are applied after `show()`. A non-empty send returns to `callback`
     * through `InputSendListener`.
     */
    @JavascriptInterface
    public void openInput(final String callback, final String content, final String text) {
        deliver.post(() -> {
            InputDialog inputDialog = new InputDialog(context);
            inputDialog.setOnDialogClickListener(new InputSendListener(this, callback));
            inputDialog.show();
            inputDialog.setHintAndContent(content, text);
        });
    }

    @JavascriptInterface
    public void openWeb(final String url, final String title) {
        deliver.post(() -> EasyWebActivity.startWebActivity(context, title, url));
    }

    /**
     * Ignores an empty url; otherwise opens `PlayActivity` on the main thread.
     */
    @JavascriptInterface
    public void openVideo(String title, String url) {
        if (!TextUtils.isEmpty(url)) {
            deliver.post(() -> PlayActivity.start(context, url, title));
        }
    }

    @JavascriptInterface
    public void openActivity2(final String url) {
        deliver.post(() -> EasyWebActivity.startWebActivity(context, url));
    }


    /**
     * Posts an IMAGE `JsEvent` carrying `name` and `id`. Nothing here replies; any answer must
     * come from a subscriber to `JsEvent`.
     */
    @JavascriptInterface
    public void getImage(int id, String name) {
        EventBus.getDefault().post(new JsEvent(JsEvent.JsAction.IMAGE, name, id));
    }

    /**
     * Like `getImage`, but posts a SCAN `JsEvent` carrying only `name`.
     */
    @JavascriptInterface
    public void openScan(String name) {
        EventBus.getDefault().post(new JsEvent(JsEvent.JsAction.SCAN, name));
    }


    /**
     * Sends an `ACTION_VIEW` intent for `url`; if no app can handle it, the exception is logged
     * and nothing opens.
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replies code 0 with the id, or -1 with empty data when the id is empty. A null id becomes
     * the non-empty text "null", so it is replied with code 0.
     */
    @JavascriptInterface
    public void getDeviceId(String callback) {
        String deviceId = DeviceUtils.getUniqueDeviceId() + "";
        if (!TextUtils.isEmpty(deviceId)) {
            runJsMethod(getJsObject(callback, 0, "获取设备号", deviceId));

        } else {
            runJsMethod(getJsObject(callback, -1, "获取设备号", ""));
        }
    }

    /**
     * Returns at once on a WebView-less instance. Otherwise the save runs in
     * `SaveBitmapToDiskAsyncTask` on the task scheduler, which gets `deliver` and a
     * `JsWapCallback` so it can reply to `callback`.
     */
    @JavascriptInterface
    public void downloadImage(String url, String oldUrl, String callback) {
        if (isSuper) return;
        JsWapCallback jsWapCallback = new JsWapCallback(jsAccessEntrace);
        TaskScheduler.execute(new SaveBitmapToDiskAsyncTask(context, deliver, jsWapCallback, oldUrl, url, callback));
    }

    @JavascriptInterface
    public void putValue(String dataKey, String data, String callback) {
        try {
            // `apply()` writes to disk asynchronously, so success is reported once the in-memory
            // edit is made, not once it is stored.
            preferences.edit().putString(dataKey, data).apply();
            runJsMethod(getJsObject(callback, 0, "存数据到闪存", "成功"));
        } catch (Exception e) {
            runJsMethod(getJsObject(callback, -1, "存数据到闪存", "失败"));
        }
    }

    @JavascriptInterface
    public void deleteValue(String dataKey, String callback) {
        try {
            // Removing a key that does not exist still reports success.
            preferences.edit().remove(dataKey).apply();
            runJsMethod(getJsObject(callback, 0, "删除数据成功", "成功"));
        } catch (Exception e) {
            runJsMethod(getJsObject(callback, -1, "删除数据失败", "失败"));
        }
    }

    @JavascriptInterface
    public void getValue(String dataKey, String callback) {
        // A missing key and a stored empty string look the same here: both reply code -1 with
        // empty data.
        String value = preferences.getString(dataKey, "");
        if (!TextUtils.isEmpty(value)) {
            runJsMethod(getJsObject(callback, 0, "到闪存取数据", value));
        } else {
            runJsMethod(getJsObject(callback, -1, "到闪存取数据", value));
        }
    }

    /**
     * Parses `json` into `PayEntity`; bad JSON or a missing data block ends the call with no
     * message. `type` 2 goes to WeChat Pay, and any other type goes to Alipay with the pre-signed
     * order string from `getResponse`.
     */
    @JavascriptInterface
    public void openPay(int type, String json) {
        deliver.post(() -> {
            GUtils.LogD("pay", "调起了手机支付");
            PayEntity entity = null;
            try {
                entity = ApiHelper.getGson().fromJson(json, PayEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (entity == null || entity.getData() == null) return;
            if (type == 2) {
                // The WeChat path runs only when `return_code` is present: "FAIL" toasts
                // `return_msg`, and any other value sends a request built from the server's prepay
                // fields. An empty `return_code` does nothing.
                if (!TextUtils.isEmpty(entity.getData().getReturn_code())) {
                    if (TextUtils.equals("FAIL", entity.getData().getReturn_code())) {
                        showToast("支付失败! 错误码:" + entity.getData().getReturn_msg());
                    } else {
                        WechatPayReq wechatPay = new WechatPayReq.Builder()
                                .with((Activity) context)
                                .setAppId("YOUR_WECHAT_APP_ID")
                                .setPartnerId(entity.getData().getPartnerid())
                                .setPrepayId(entity.getData().getPrepay_id())
                                .setNonceStr(entity.getData().getNoncestr())
                                .setTimeStamp(entity.getData().getTimeStamp())
                                .setSign(entity.getData().getSign())
                                .create();

                        PayAPI.getInstance().sendPayRequest(wechatPay);
                    }
                }
            } else {
                AliPayReq2 alipay = new AliPayReq2.Builder()
                        .with((Activity) context)
                        .setHaveSign(true)
                        .setSignedAliPayOrderInfo(entity.getData().getResponse())
                        .create();

                PayAPI.getInstance().sendPayRequest(alipay);
            }
        });
    }

    @JavascriptInterface
    public void jumpgetclickimg(String imageUrls, String position) {
        deliver.post(() -> {
            // `imageUrls` is a ",,,"-separated list and `position` is the start index as text. For
            // example, "a.jpg,,,b.jpg" with "1" previews [a.jpg, b.jpg] starting at index 1. A
            // non-numeric position throws inside the runnable.
            String[] imgs = imageUrls.split(",,,");
            int index = Integer.parseInt(position);
            ArrayList<String> images = new ArrayList<>(Arrays.asList(imgs));
            MediaPicker.preview(context, images, index, true);
        });
    }

    /**
     * `ACTION_DIAL` opens the dialer with the number filled in but does not place the call.
     */
    @JavascriptInterface
    public void openCall(String phone) {
        deliver.post(() -> {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * `id + ""` turns a null id into the text "null" before posting.
     */
    @JavascriptInterface
    public void onPraise(String id) {
        EventBus.getDefault().post(new PraiseEvent(id + ""));
    }

    /**
     * Needs an Activity context, which is cast to `FragmentActivity` to show the recorder. When a
     * file is produced, its bytes are Base64-encoded on a background task while a loading dialog
     * shows. `onSuccess` then replies to `callback` or toasts on failure, and hides the dialog in
     * both cases.
     */
    @JavascriptInterface
    public void recordAudio(String callback) {
        if (context == null || !(context instanceof Activity)) return;
        FragmentActivity activity = (FragmentActivity) context;
        RecordAudioDialogFragment fragment = RecordAudioDialogFragment.newInstance();
        fragment.show(activity.getSupportFragmentManager(), RecordAudioDialogFragment.class.getSimpleName());
        fragment.setOnFileCallBackListener(new RecordAudioDialogFragment.OnFileCallBackListener() {
            @Override
            public void onFile(String path) {
                loadingUtils.showTransparentLoadingDialog(context, R.string.upload_loading);
                TaskScheduler.execute(new Task<String>() {
                    @Override
                    public String doInBackground() throws InterruptedException {
                        String base64 = null;
                        FileInputStream fileInputStream = null;
                        ByteArrayOutputStream byteArrayOutputStream = null;
                        try {
                            File file = new File(path);
                            // A missing file or any read error leaves `base64` null, which
                            // `onSuccess` treats as failure.
                            if (file.exists()) {
                                fileInputStream = new FileInputStream(file);
                                byteArrayOutputStream = new ByteArrayOutputStream();
                                int len;
                                byte[] buffer = new byte[1024];
                                while ((len = fileInputStream.read(buffer, 0, 1024)) != -1) {
                                    byteArrayOutputStream.write(buffer, 0, len);
                                }
                                // `Base64.DEFAULT` wraps output lines, so the string sent to
                                // JavaScript contains newlines.
                                base64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                                LogUtils.i("recordAudio", "enqueue");
                            } else {
                                LogUtils.i("recordAudio", "File no exists");
                            }
                        } catch (Throwable tr) {
                            LogUtils.i("recordAudio", "throwwable");
                            tr.printStackTrace();
                        } finally {
                            // Both streams are closed whether or not reading succeeded; a stream
                            // that was never opened is still null here.
                            AgentWebUtils.closeIO(fileInputStream);
                            AgentWebUtils.closeIO(byteArrayOutputStream);
                        }
                        return base64;
                    }

                    @Override
                    public void onSuccess(String base64) {
                        if (base64 != null) {
                            runJsMethod(getJsObject(callback, 0, "录音回调", base64));
                        } else {
                            ToastUtils.show("录音文件上传失败");
                        }
                        loadingUtils.hideProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * Replies "1" or "0"; if the lookup throws, it replies code -1 with "0".
     */
    @JavascriptInterface
    public void isPraise(String id, String callback) {
        try {
            runJsMethod(getJsObject(callback, 0, "是否点赞过", UserHelper.getInstance().isPraise(id) ? "1" : "0"));
        } catch (Exception e) {
            runJsMethod(getJsObject(callback, -1, "是否点赞过", "0"));
        }
    }

    /**
     * Not a bridge method: native code calls it to run the page's `addPraise` function. It uses
     * `jsAccessEntrace` directly, so it needs an instance built with an AgentWeb.
     */
    public void addPraise() {
        deliver.post(() -> jsAccessEntrace.quickCallJs("addPraise"));
    }

    @JavascriptInterface
    public void fullScreen(int num) {
        GUtils.LogD(num + "");
        EventBus.getDefault().post(new FullScreenEvent(num));
    }

    @JavascriptInterface
    public void isNight(String callback) {
        boolean isNight = ThemeUtils.isDark();
        runJsMethod(getJsObject(callback, 0, "获取夜间模式", isNight ? "1" : "0"));
    }

    /**
     * Echoes `num` as text to `callback`.
     */
    @JavascriptInterface
    public void setVideoRote(String callback, int num) {
        runJsMethod(callback, num + "");
    }

    /**
     * Ignores a null object and WebView-less instances. The `JsWapCallback` is built on the
     * calling thread but applied on the main thread, where a `JsCallbackException` is only logged.
     */
    public void runJsMethod(JsObject object) {
        if (object == null) return;
        if (isSuper) return;
        JsWapCallback jsWapCallback = new JsWapCallback(jsAccessEntrace);
        GUtils.LogD("js", "callback=" + object.getCallback() + "\n,msg=" + object.getMsg() + "\n,code=" + object.getCode() + "\n,data=" + object.getData());
        deliver.post(() -> {
                    try {
                        jsWapCallback.apply(object);
                    } catch (JsWapCallback.JsCallbackException e) {
                        e.printStackTrace();
                    }
                }
        );
    }

    /**
     * Raw variant: calls the JavaScript function named `id` with `data`, with no code or message.
     */
    public void runJsMethod(String id, String data) {
        if (isSuper) return;
        JsWapCallback jsWapCallback = new JsWapCallback(jsAccessEntrace);
        deliver.post(() -> {
                    try {
                        jsWapCallback.apply(id, data);
                    } catch (JsWapCallback.JsCallbackException e) {
                        e.printStackTrace();
                    }
                }
        );
    }


    public JsObject getJsObject(String callback, int code, String msg, String data) {
        //      0是true -1是false  不为0 都是失败
        JsObject object = new JsObject(code + "", msg, data);
        object.setCallback(callback);
        return object;
    }
}
