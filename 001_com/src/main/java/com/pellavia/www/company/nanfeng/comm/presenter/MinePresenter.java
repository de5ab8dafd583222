/*
 * Drives the personal-centre screen: it fills a menu adapter from the model's default items, adds
 * server-configured web entries, and routes item taps to activities, web pages or the login
 * screen. Network results for the newest activity, unread messages and the gold count each set the
 * show flag of one slot in the events array, and sendEvent folds those slots into a single red-dot
 * MainEvent for the MINE_INDEX tab. Third-party sign-in runs authLogin, then authListener, then
 * loginObserver and, when the account has a positive third-party uid, the info observer; the
 * platform and login fields carry state between those callbacks. initAdapter has to run first,
 * because the other menu methods read the adapter field it creates.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.gutils.GUtils;
import com.gutils.retrofit2.WrapperRspEntity;
import com.just.agentweb.AgentWebConfig;
import com.pellavia.umeng.SharePlatform;
import com.pellavia.umeng.UmengConfig;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.MineAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.DefaultObserver;
import com.pellavia.www.company.nanfeng.api.entity.LoginEntity;
import com.pellavia.www.company.nanfeng.api.entity.MineEntity;
import com.pellavia.www.company.nanfeng.api.entity.NewActivityEntity;
import com.pellavia.www.company.nanfeng.api.entity.SystemUrlEntity;
import com.pellavia.www.company.nanfeng.api.entity.UserEntity;
import com.pellavia.www.company.nanfeng.api.entity.VolunteerUserEntity;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.MineContract;
import com.pellavia.www.company.nanfeng.comm.model.MineModel;
import com.pellavia.www.company.nanfeng.comm.view.EasyWebActivity;
import com.pellavia.www.company.nanfeng.comm.view.LoginActivity;
import com.pellavia.www.company.nanfeng.comm.view.mine.EditDataActivity;
import com.pellavia.www.company.nanfeng.comm.view.mine.message.MessageActivity;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.GetUrlEvent;
import com.pellavia.www.company.nanfeng.event.MainEvent;
import com.pellavia.www.company.nanfeng.event.ThemeEvent;
import com.pellavia.www.company.nanfeng.share.ShareManager;
import com.pellavia.www.company.nanfeng.utils.GlideCatchUtil;
import com.pellavia.www.company.nanfeng.utils.ThemeUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.www.company.nanfeng.utils.VolunteerUserHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.silencedut.taskscheduler.TaskScheduler;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class MinePresenter extends BasePresenter<MineModel, MineContract.IView> implements MineContract.IPresenter {
    /**
     * Prefix of the SharedPreferences key that records a seen activity; the activity id is
     * appended, so id "12" gives the key "new_activity12".
     */
    private static final String NEWS_ACTIVITY_KEY = "new_activity";
    private MineAdapter adapter;
    private NewActivityEntity activityEntity;
    private UMShareAPI mShareAPI = null;
    /**
     * Platform of the current third-party sign-in, set in authListener.onComplete and passed to
     * UmengConfig.login once the login result arrives.
     */
    private SharePlatform platform;
    /**
     * Result of the last third-party login, set in loginObserver and read later by info and
     * isFirstLogin, so it must be assigned before those run.
     */
    private LoginEntity login;
    /**
     * Last gold count returned by the server, compared with the count UserHelper has stored.
     */
    private int goldCount = 0;
    /**
     * Modes accepted by login(Activity, int); any other value falls through its switch and does
     * nothing.
     */
    public static final int LOGIN_MODE_PHONE = 1;
    public static final int LOGIN_MODE_WECHAT = 2;
    public static final int LOGIN_MODE_QQ = 3;
    public static final int LOGIN_MODE_WEIBO = 4;

    /**
     * Set at the end of a full initMenu run, so later calls return early instead of inserting the
     * entries again.
     */
    private boolean isLoadMenu = false;

    public MinePresenter(MineContract.IView rootView) {
        super(new MineModel(), rootView);
        initEvent();
    }

    /**
     * Red-dot slots: index 0 for the activity centre, 1 for unread messages and, only when
     * AppConstant.IS_GOLD is true, 2 for gold tasks. Only their show flags are read; sendEvent
     * posts a fresh combined event instead of these objects.
     */
    private MainEvent[] events;

    private void initEvent() {
        // The array length follows IS_GOLD at call time, so initMenu calls this again after
        // deciding IS_GOLD; each call replaces every slot with one whose show flag is false.
        events = new MainEvent[AppConstant.IS_GOLD ? 3 : 2];

        MainEvent activityEvent = new MainEvent(MainEvent.MainState.MESSAGE);
        activityEvent.setRedIndex(AppConstant.MenuResources.MINE_INDEX);
        activityEvent.setShow(false);

        MainEvent messageEvent = new MainEvent(MainEvent.MainState.MESSAGE);
        messageEvent.setRedIndex(AppConstant.MenuResources.MINE_INDEX);
        messageEvent.setShow(false);

        events[0] = activityEvent;
        events[1] = messageEvent;
        if (AppConstant.IS_GOLD) {
            MainEvent goldEvent = new MainEvent(MainEvent.MainState.MESSAGE);
            goldEvent.setRedIndex(AppConstant.MenuResources.MINE_INDEX);
            goldEvent.setShow(false);
            events[2] = goldEvent;
        }
    }

    /**
     * Creates the adapter, hands it to the view, wires the click and switch listeners, loads the
     * model's default items and then tries to add the URL-driven entries through initMenu.
     */
    @Override
    public void initAdapter(Context context) {
        adapter = new MineAdapter(context);
        mRootView.setAdapter(adapter);
        adapter.setOnItemClickListener(i -> {
            // Only positions inside 0..count-1 reach clickItem, so a position outside the current
            // list is ignored.
            if (i >= 0 && i <= adapter.getCount() - 1) {
                clickItem(i, context);
            }
        });
        adapter.setOnCheckedChangeListener((button, position, isChecked) -> {
            // The switch listener acts only on the night-mode row; the theme is saved, synced and
            // broadcast as a ThemeEvent once the view's animation callback runs.
            if (TextUtils.equals("夜间模式", adapter.getItem(position).title)) {
                mRootView.startAnim(button, () -> {
                    ThemeUtils.setLocalTheme(isChecked ? ThemeUtils.Themes.DARK : ThemeUtils.Themes.LIGHT);
                    ThemeUtils.syncTheme();
                    EventBus.getDefault().post(new ThemeEvent());
                });
            }
        });

        adapter.addAll(mModel.getDefaults());
        initMenu();
    }

    /**
     * Decides what a tapped row opens: rows without a class are ignored, rows needing login send a
     * logged-out user to LoginActivity, and the rest open an activity or a web page by enter_type;
     * the activity-centre and gold rows then clear their red dot.
     */
    private void clickItem(int i, Context context) {
        MineEntity entity = adapter.getItem(i);
        String title = entity.title;
        Class cls = entity.cls;
        if (cls == null) {
            return;
        }
        if (entity.isHaveLogin && !UserHelper.getInstance().isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            mRootView.launchActivity(intent);
            return;
        }
        switch (entity.enter_type) {
            case MineEntity.ENTER_TYPE_ACTIVITY:
                Intent intent = new Intent(context, cls);
                // Only the "返回封面" row passes isBack=true to its activity.
                if (TextUtils.equals(title, "返回封面")) {
                    intent.putExtra("isBack", true);
                }
                mRootView.launchActivity(intent);
                break;
            case MineEntity.ENTER_TYPE_WEB:
                // A web row with no URL yet requests the URL set through GetUrlEvent and returns,
                // so no red-dot clearing happens on this tap.
                if (TextUtils.isEmpty(entity.url)) {
                    EventBus.getDefault().post(new GetUrlEvent());
                    return;
                }
                // The gold-task page opens without a title, the activity centre with its title and
                // false, and every other web row with its title and true.
                if (TextUtils.equals(title, "金币任务")) {
                    EasyWebActivity.startWebActivity(context, false, entity.url);
                } else if (TextUtils.equals(title, "活动中心")) {
                    EasyWebActivity.startWebActivity(context, title, false, entity.url);
                } else {
                    EasyWebActivity.startWebActivity(context, title, true, entity.url);
                }
                break;
        }

        if (TextUtils.equals(title, "活动中心")) {
            // Marking as read needs the activity id, so with no activity loaded the row keeps its
            // dot; otherwise the stored key makes later onNext results show the row as seen.
            if(activityEntity!=null){
                GUtils.getSharedPreference().edit().putBoolean(NEWS_ACTIVITY_KEY+activityEntity.id, true).apply();
                adapter.getItem(i).isHaveRed = false;
                adapter.getItem(i).content = "";
                adapter.notifyItemChanged(i);
                events[0].setShow(false);
                // The combined tab dot is recomputed, so it stays on while the message or gold
                // slot is still set.
                sendEvent();
            }

        } else if (TextUtils.equals(title, "金币任务")) {
            // The gold flag is cleared in UserHelper so showGold does not light the dot again
            // until goldObserver sees a changed count.
            UserHelper.getInstance().setGoldNewFlag(false);
            adapter.getItem(i).isHaveRed = false;

            adapter.notifyItemChanged(i);

            events[2].setShow(false);
            sendEvent();
        }
    }

    /**
     * After the login check, waits on the UI thread for UserHelper to report a user, re-posting
     * the same Runnable every 500 ms with no retry limit, then hides the loading state and opens
     * EditDataActivity.
     */
    public void starUserInfo(Context context) {
        if (login(context)) {
            mRootView.showLoading();
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (UserHelper.getInstance().isUser()) {
                        mRootView.hideLoading();
                        mRootView.launchActivity(new Intent(context, EditDataActivity.class));
                    } else {
                        TaskScheduler.runOnUIThread(this, 500);
                    }
                }
            });
        }

    }

    public void starMessage(Context context) {
        if (login(context)) {
            mRootView.launchActivity(new Intent(context, MessageActivity.class));
        }
    }

    /**
     * Returns true when a user is logged in; otherwise launches LoginActivity and returns false,
     * so callers simply skip their own action.
     */
    public boolean login(Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            mRootView.launchActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Adds the member-shop, ad-service and gold-task rows when their URLs are set, refreshes the
     * url of every URL-driven row and rebuilds the red-dot slots.
     */
    public void initMenu() {
        SystemUrlEntity urls = AppConstant.getUrls();
        // The URL check comes before the isLoadMenu check, so while URLs are missing every call
        // posts another GetUrlEvent and returns.
        if (urls == null) {
            EventBus.getDefault().post(new GetUrlEvent());
            return;
        }
        if (isLoadMenu) {
            return;
        }
        if(adapter==null){
            return;
        }
        // isInShop ends true whenever a shop row exists, whether found or just added, and the gold
        // insert index depends on it.
        boolean isInShop = false;
        if (!TextUtils.isEmpty(urls.getShopUrl())) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (TextUtils.equals(adapter.getItem(i).title, "会员商城")) {
                    isInShop = true;
                    break;
                }
            }
            if (!isInShop) {
                // Each insert takes the adapter's item list, inserts the new row, then reloads the
                // adapter through clear and addAll.
                List<MineEntity> updates = adapter.getAllData();
                // The shop row goes first and requires login.
                updates.add(0, mModel.getItem("会员商城", MineEntity.TYPE_NORMAL, MineEntity.ENTER_TYPE_WEB, EasyWebActivity.class, true, urls.getShopUrl()));
                adapter.clear();
                adapter.addAll(updates);
                isInShop = true;
            }
        }
        if (!TextUtils.isEmpty(urls.getAdvurl())) {
            boolean isInAdv = false;
            for (int i = 0; i < adapter.getCount(); i++) {
                if (TextUtils.equals(adapter.getItem(i).title, "广告服务")) {
                    isInAdv = true;
                    break;
                }
            }
            if (!isInAdv) {
                List<MineEntity> updates = adapter.getAllData();
                // The ad row goes before the last two rows: with 6 items it is inserted at index 4
                // and the former rows 4 and 5 move to 5 and 6. It does not require login.
                updates.add(updates.size() - 2, mModel.getItem("广告服务", MineEntity.TYPE_NORMAL, MineEntity.ENTER_TYPE_WEB, EasyWebActivity.class, false, urls.getAdvurl()));
                adapter.clear();
                adapter.addAll(updates);
            }
        }
        if (!TextUtils.isEmpty(urls.getGoldUrl())) {
            boolean isInGold = false;
            for (int i = 0; i < adapter.getCount(); i++) {
                if (TextUtils.equals(adapter.getItem(i).title, "金币任务")) {
                    isInGold = true;
                    break;
                }
            }
            if (!isInGold) {
                List<MineEntity> updates = adapter.getAllData();
                // The gold row goes at index 1 without a shop row and at index 2 with one; with
                // the shop at 0 and the former first row at 1, gold lands right after that row.
                updates.add(!isInShop ? 1 : 2, mModel.getItem("金币任务", MineEntity.TYPE_NORMAL, MineEntity.ENTER_TYPE_WEB, EasyWebActivity.class, true, urls.getGoldUrl()));
                adapter.clear();
                adapter.addAll(updates);
                // IS_GOLD becomes true only when this call inserts the row; an existing gold row
                // leaves it unchanged, and an empty gold URL sets it false below.
                AppConstant.IS_GOLD = true;
            }
        } else {
            AppConstant.IS_GOLD = false;
        }
        // The view refreshes its gold display and the slots are rebuilt to match the IS_GOLD just
        // decided, which also resets every dot flag to hidden.
        mRootView.setShowGold();
        initEvent();

        // URLs are written into matching rows on every full run, so default rows such as the
        // activity centre also get their current address.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (TextUtils.equals(adapter.getItem(i).title, "金币任务")) {
                adapter.getItem(i).url = urls.getGoldUrl();
            } else if (TextUtils.equals(adapter.getItem(i).title, "广告服务")) {
                adapter.getItem(i).url = urls.getAdvurl();
            } else if (TextUtils.equals(adapter.getItem(i).title, "会员商城")) {
                adapter.getItem(i).url = urls.getShopUrl();
            } else if (TextUtils.equals(adapter.getItem(i).title, "活动中心")) {
                adapter.getItem(i).url = urls.getActivity();
            }
        }
        isLoadMenu = true;
        // Publishes the dot state, hidden after initEvent until the observers set flags again.
        sendEvent();
    }

    @Override
    public void getNewActivity() {
        // The result is handled by newActivityObserver; the subscription is registered through
        // addSubscrebe.
        addSubscrebe(ApiHelper.getNewActivity(newActivityObserver));
    }

    /**
     * Posts one MainEvent for the mine tab whose show flag is the OR of all slots, e.g. activity
     * false and message true gives a visible dot.
     */
    private void sendEvent() {
        boolean isShow = false;
        for (int i = 0; i < events.length; i++) {
            if (events[i].isShow()) {
                isShow = true;
                break;
            }
        }
        MainEvent event = new MainEvent(MainEvent.MainState.MESSAGE);
        event.setShow(isShow);
        event.setRedIndex(AppConstant.MenuResources.MINE_INDEX);
        EventBus.getDefault().post(event);
    }

    private Observer<WrapperRspEntity<NewActivityEntity>> newActivityObserver = new Observer<WrapperRspEntity<NewActivityEntity>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(WrapperRspEntity<NewActivityEntity> entity) {
            // The field is overwritten even when the data is null, and clickItem then skips the
            // read marking for the activity-centre row.
            MinePresenter.this.activityEntity = entity.getData();
            // Only an activity with both id and title changes the row: one seen before shows empty
            // content without a dot, an unseen one shows its title with a dot.
            if (activityEntity != null && !TextUtils.isEmpty(activityEntity.id)
                    && !TextUtils.isEmpty(activityEntity.title)) {
                if (GUtils.getSharedPreference().getBoolean(NEWS_ACTIVITY_KEY+activityEntity.id, false)) {
                    showActivity("");
                    events[0].setShow(false);
                } else {
                    showActivity(activityEntity.title);
                    events[0].setShow(true);
                }
                sendEvent();
            }
        }

    };

    /**
     * Finds the activity-centre row and, only if its text differs, sets the text and turns the dot
     * on exactly when the text is non-empty, so a repeated result does not redraw the row.
     */
    private void showActivity(String content) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (TextUtils.equals("活动中心", adapter.getItem(i).title)) {
                if (!TextUtils.equals(adapter.getItem(i).content, content)) {
                    adapter.getItem(i).isHaveRed = !TextUtils.isEmpty(content);
                    adapter.getItem(i).content = content;
                    adapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * Brings the night-mode switch in line with ThemeUtils.isDark, redrawing the row only when
     * they differ.
     */
    public void showNightMode() {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (TextUtils.equals("夜间模式", adapter.getItem(i).title)) {
                boolean isOpen = adapter.getItem(i).isSwitch;
                boolean isDark = ThemeUtils.isDark();
                if (isOpen != isDark) {
                    adapter.getItem(i).isSwitch = isDark;
                    adapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    @Override
    public void getNewMessage() {
        // Message counts are fetched only for a logged-in user.
        if (UserHelper.getInstance().isLogin()) {
            addSubscrebe(ApiHelper.getMessageCount(messageObserver));
        }
    }

    private DefaultObserver<WrapperRspEntity<Integer>> messageObserver = new DefaultObserver<WrapperRspEntity<Integer>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onException(Throwable e) {

        }

        @Override
        public void onNext(WrapperRspEntity<Integer> entity) {
            // A positive count lights slot 1 and shows the number; zero or less hides the dot and
            // shows 0.
            if (entity.getData() > 0) {
                events[1].setShow(true);
                mRootView.showNewMessage(entity.getData());
            } else {
                events[1].setShow(false);
                mRootView.showNewMessage(0);
            }
            sendEvent();
        }
    };

    /**
     * Shows the loading state and fetches the profile only when logged in; userObserver hides it
     * on completion, on error or when data arrives.
     */
    @Override
    public void getUserInfo() {
        if (UserHelper.getInstance().isLogin()) {
            mRootView.showLoading();
            addSubscrebe(ApiHelper.getUserInfo(userObserver));
        }
    }

    private DefaultObserver<WrapperRspEntity<UserEntity>> userObserver = new DefaultObserver<WrapperRspEntity<UserEntity>>() {
        @Override
        public void onCompleted() {
            mRootView.hideLoading();
        }

        @Override
        public void onException(Throwable e) {
            mRootView.hideLoading();
            GUtils.LogD("UserInfo", e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<UserEntity> entity) {
            if (entity.getData() != null) {
                // The user is stored in UserHelper and then shown by the view.
                UserHelper.getInstance().setUser(entity.getData());
                mRootView.setUserInfo(entity.getData());
                mRootView.hideLoading();
            }
        }
    };

    /**
     * Asks for confirmation; the positive button clears the image disk cache, web cookies, WebView
     * databases and caches, and the video cache, then reports success, while any other button only
     * dismisses the dialog.
     */
    public void clearCache(Context context) {
        mRootView.showClearDialog((dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                GlideCatchUtil.getInstance().clearCacheDiskSelf();
                try {
                    // A WebView is built on the application context only to call its cache,
                    // history and form-data clearing methods.
                    WebView webView = new WebView(context.getApplicationContext());
                    AgentWebConfig.removeAllCookies(null);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    context.deleteDatabase("webviewCache.db");
                    context.deleteDatabase("webview.db");
                    webView.clearCache(true);
                    webView.clearHistory();
                    webView.clearFormData();
                    AgentWebConfig.clearDiskCache(context);
                } catch (Exception e) {
                    if (AgentWebConfig.DEBUG) {
                        e.printStackTrace();
                    }
                }
                GSYVideoManager.instance().clearAllDefaultCache(context);
                mRootView.showMessage("清除缓存成功!");
            } else {
                dialog.dismiss();
            }
        });
    }

    /**
     * Receives the third-party profile: start and completion switch the loading text, while error
     * and cancel hide it and show a message naming the cause or platform.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            mRootView.showLoading(R.string.auth_loading);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            mRootView.showLoading(R.string.login_loading);
            if (data != null) {
                String uid = data.get("uid");
                String iconurl = data.get("iconurl");
                String gender = data.get("gender");
                String name = data.get("name");
                // openid falls back to an empty string when the platform's map has no such key.
                String openid = data.containsKey("openid") ? data.get("openid") : "";
                String loginMode = "";
                // Each supported platform sets the platform field and the login mode code sent to
                // the server; for any other platform loginMode stays empty and the field keeps its
                // earlier value.
                switch (platform) {
                    case QQ:
                        MinePresenter.this.platform = SharePlatform.QQ;
                        loginMode = "10010";
                        break;
                    case WEIXIN:
                        MinePresenter.this.platform = SharePlatform.WECHAT;
                        loginMode = "10012";
                        break;
                    case SINA:
                        MinePresenter.this.platform = SharePlatform.SINA;
                        loginMode = "10011";
                        break;
                }

                // The profile values go to authLogin and loginObserver handles the answer.
                addSubscrebe(ApiHelper.authLogin(uid, openid, name, iconurl, gender, loginMode, loginObserver));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            mRootView.hideLoading();
            mRootView.showMessage("授权失败 \n错误码：" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mRootView.hideLoading();
            mRootView.showMessage("取消" + ShareManager.getName(platform) + "授权");
        }
    };
    /**
     * Stores the token, then either fetches volunteer info for a positive thirdUid, leaving
     * completion to info, or finishes the login directly; null data only hides the loading state.
     */
    private Observer<WrapperRspEntity<LoginEntity>> loginObserver = new Observer<WrapperRspEntity<LoginEntity>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<LoginEntity> entity) {
            if (entity.getData() != null) {
                login = entity.getData();
                UserHelper.getInstance().setToken(login.getToken());
                int thirdUid = login.getThirdUid();
                if (thirdUid > 0) {
                    // The uid is sent as a decimal string, e.g. 42 becomes "42".
                    addSubscrebe(ApiHelper.volunteerInfo(thirdUid + "", info));
                } else {
                    // Finishing a login reports it to UmengConfig with the platform and the
                    // account id as a string, logs the user in and then checks the follow-up
                    // steps.
                    UmengConfig.login(platform.getPlatform(), login.getId() + "");
                    UserHelper.getInstance().login(login);
                    isFirstLogin();
                }
            } else {
                mRootView.hideLoading();
            }
        }
    };

    /**
     * Saves the volunteer profile, then completes the same login steps as the direct branch of
     * loginObserver, using the login and platform fields stored earlier.
     */
    private Observer<WrapperRspEntity<VolunteerUserEntity>> info = new Observer<WrapperRspEntity<VolunteerUserEntity>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mRootView.hideLoading();
            mRootView.showMessage(e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<VolunteerUserEntity> entity) {
            VolunteerUserEntity volunteerUser = entity.getData();
            VolunteerUserHelper.getInstance().setUser(volunteerUser);
            UmengConfig.login(platform.getPlatform(), login.getId() + "");
            UserHelper.getInstance().login(login);
            mRootView.hideLoading();
            isFirstLogin();
        }
    };

    /**
     * Phone mode opens LoginActivity; QQ, Weibo and WeChat modes go through authLogin.
     */
    public void login(Activity activity, int mode) {
        switch (mode) {
            case LOGIN_MODE_PHONE:
                Intent intent = new Intent(activity, LoginActivity.class);
                mRootView.launchActivity(intent);
                break;
            case LOGIN_MODE_QQ:
                authLogin(activity, SHARE_MEDIA.QQ);
                break;
            case LOGIN_MODE_WEIBO:
                authLogin(activity, SHARE_MEDIA.SINA);
                break;
            case LOGIN_MODE_WECHAT:
                authLogin(activity, SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * The UMShareAPI instance is taken once from the first activity passed and reused; when the
     * platform's app is missing, a message names it and authorization is not started.
     */
    public void authLogin(Activity activity, SHARE_MEDIA platform) {
        if (mShareAPI == null) {
            mShareAPI = UMShareAPI.get(activity);
        }

        if (mShareAPI.isInstall(activity, platform)) {
            mShareAPI.getPlatformInfo(activity, platform, authListener);
        } else {
            mRootView.showMessage("请安装" + ShareManager.getName(platform) + "客户端");
        }
    }

    /**
     * auth_flag 1 opens profile setup, telling it whether the phone is still unbound (phone_flag
     * 0); otherwise an unbound phone opens phone binding, and any other case does nothing.
     */
    private void isFirstLogin() {
        if (login.getAuth_flag() == 1) {
            mRootView.startSetUserInfo(login.getPhone_flag() == 0);
        } else if (login.getPhone_flag() == 0) {
            mRootView.startBindPhone();
        }
    }

    public void getUserIntegral() {
        // The gold count is fetched only for a logged-in user while gold tasks are on.
        if (UserHelper.getInstance().isLogin() && AppConstant.IS_GOLD) {
            addSubscrebe(ApiHelper.getUserIntegral(goldObserver));
        }
    }

    private DefaultObserver<WrapperRspEntity<Integer>> goldObserver = new DefaultObserver<WrapperRspEntity<Integer>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onException(Throwable e) {

        }

        @Override
        public void onNext(WrapperRspEntity<Integer> entity) {
            // Equal counts hide slot 2 and a count of 0 also clears the new flag, while an equal
            // nonzero count leaves the flag as it was; a different count, e.g. 5 against a stored
            // 3, stores 5, lights slot 2 and sets the flag.
            goldCount = entity.getData();
            int count = UserHelper.getInstance().getGoldCount();
            if (goldCount == count) {
                events[2].setShow(false);
                if (goldCount == 0) {
                    UserHelper.getInstance().setGoldNewFlag(false);
                }
            } else {
                UserHelper.getInstance().setGoldCount(goldCount);
                events[2].setShow(true);
                UserHelper.getInstance().setGoldNewFlag(true);
            }
            // showGold reads the flag just set, then the tab dot and the view's gold number are
            // refreshed.
            showGold();
            sendEvent();
            mRootView.setGoldInfo(goldCount);
        }
    };

    /**
     * Only turns the gold row's dot on while the flag is set and the dot is off; turning it off
     * happens in clickItem.
     */
    private void showGold() {
        if (UserHelper.getInstance().getGoldNewFlag()) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (TextUtils.equals("金币任务", adapter.getItem(i).title)) {
                    if (!adapter.getItem(i).isHaveRed) {
                        adapter.getItem(i).isHaveRed = true;
                        adapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }
}
