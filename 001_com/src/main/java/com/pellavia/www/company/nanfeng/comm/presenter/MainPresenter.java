/*
 * Drives the main tab screen. The constructor requests the city channel list, the user settings
 * and, when none are cached yet, the system URL map; results go to the database, UserConfig and
 * AppConstant, and URL readiness is announced with an EventBus UrlConfigEvent. initTab builds the
 * bottom navigator, and initAdapter builds one fragment per menu slot while rewriting the shared
 * AppConstant.MenuResources indexes from the read config. initTab must run before updateMessage,
 * updateTab or updateTop, which use menuAdapter, and initAdapter before getFragment or
 * onMainEvent, which use adapter. updateTags fills the push alias and tag fields that the
 * city-code observer completes and hands to the view, while the remaining methods forward app
 * events to the API.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.gutils.GUtils;
import com.gutils.retrofit2.WrapperRspEntity;
import com.pellavia.www.company.nanfeng.MyApplication;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.BaseFragmentAdapter;
import com.pellavia.www.company.nanfeng.adapter.MainMenuAdapter;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.entity.CodeEntity;
import com.pellavia.www.company.nanfeng.api.entity.ConfigEntity;
import com.pellavia.www.company.nanfeng.api.entity.LoginEntity;
import com.pellavia.www.company.nanfeng.api.entity.SystemUrlEntity;
import com.pellavia.www.company.nanfeng.api.entity.UpdateAppEntity;
import com.pellavia.www.company.nanfeng.api.entity.UserSettingEntity;
import com.pellavia.www.company.nanfeng.base.BaseModel;
import com.pellavia.www.company.nanfeng.base.BasePresenter;
import com.pellavia.www.company.nanfeng.comm.contract.MainContract;
import com.pellavia.www.company.nanfeng.comm.view.MainWebFragment;
import com.pellavia.www.company.nanfeng.comm.view.MediaFragment;
import com.pellavia.www.company.nanfeng.comm.view.MineFragment;
import com.pellavia.www.company.nanfeng.comm.view.NewsFragment;
import com.pellavia.www.company.nanfeng.comm.view.NewsListFragment;
import com.pellavia.www.company.nanfeng.comm.view.VideoFragment;
import com.pellavia.www.company.nanfeng.config.SystemConfig;
import com.pellavia.www.company.nanfeng.config.UserConfig;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.db.DBHelper;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.event.PraiseEvent;
import com.pellavia.www.company.nanfeng.event.ReportEvent;
import com.pellavia.www.company.nanfeng.event.SetTopEvent;
import com.pellavia.www.company.nanfeng.event.ShareStatisticEvent;
import com.pellavia.www.company.nanfeng.event.UrlConfigEvent;
import com.pellavia.www.company.nanfeng.event.VideoClickEvent;
import com.pellavia.www.company.nanfeng.rule.NewsReadableDb;
import com.pellavia.www.company.nanfeng.rule.RuleManager;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.utils.ModelUtil;
import com.pellavia.www.company.nanfeng.utils.ReadConfigUtils;
import com.pellavia.www.company.nanfeng.utils.UserHelper;
import com.pellavia.xhanalytics.AnalyticsManager;
import com.silencedut.taskscheduler.TaskScheduler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @description Main模块的Presenter
 */

public class MainPresenter extends BasePresenter<BaseModel, MainContract.IView> implements MainContract.IPresenter {

    /**
     * Drives the news tab's look: when false, updateTop shows the back-to-top title and icon in
     * the news slot, and tapping the already active news tab posts a SetTopEvent instead of doing
     * nothing.
     */
    private boolean isTop = true; //标记新闻列表是否处于顶部

    /**
     * Index of the tab last selected through the navigator, starting at 0. A click on this same
     * index is handled as a refresh, not as a page switch.
     */
    private int oldPosition = 0;

    /**
     * Rebuilt on every updateTags run as "android" or "android_<userId>", then read by the
     * city-code observer when it hands alias and tags to the view.
     */
    private StringBuffer jpushAlias ; //jpush别名
    /**
     * Rebuilt on every updateTags run from the stored user channel ids; the city-code observer
     * adds one city code to it before sending. It stays null until updateTags has run.
     */
    private Set<String> jpushTags; //jpush标签

    /**
     * Private copies of the shared menu arrays, taken once in the constructor. updateTop
     * overwrites the news slot of the shared arrays and restores it from these copies.
     */
    private int[] MENU_ICONS;
    private String[] MENU_TITLES;
    private int[] MENU_SELECT_ICONS;

    private MainMenuAdapter menuAdapter;

    private BaseFragmentAdapter adapter;

    public MainPresenter(MainContract.IView view) {
        super(view);
        // config() is called before the clones are taken, so the private copies hold whatever it
        // sets up in the shared arrays.
        AppConstant.MenuResources.config();
        MENU_ICONS = AppConstant.MenuResources.MENU_ICONS.clone();
        MENU_TITLES = AppConstant.MenuResources.MENU_TITLES.clone();
        MENU_SELECT_ICONS = AppConstant.MenuResources.MENU_SELECT_ICONS.clone();

        // 获取本地城市
        addSubscrebe(ApiHelper.getCityColumn(indexObserver));

        //获取用户配置
        addSubscrebe(ApiHelper.getUserConfig(new Observer<UserSettingEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                GUtils.LogD(throwable.getMessage());
            }

            @Override
            public void onNext(UserSettingEntity entity) {
                // The received settings are handed to TaskScheduler.execute instead of being
                // written directly in the callback; errors above are only logged and leave
                // UserConfig unchanged.
                TaskScheduler.execute(() -> {
                    UserConfig.getInstance().setConfig(entity);
                });
            }
        }));

        // The URL map is requested only when AppConstant holds none, so a later presenter reuses
        // the cached map and no UrlConfigEvent is posted for it.
        if (AppConstant.getUrls() == null)
            getUrls();
    }

    public void getUrls() {
        addSubscrebe(ApiHelper.getSystemConfig(systemConfigObserver));
    }

    /**
     * Parses the raw body as JSON by hand. Only a reply whose "code" is 0 is stored, both as a
     * SystemUrlEntity and as the raw "data" string that MainWebPresenter.getUrls searches by key;
     * any other code or a parse error keeps the previous value.
     */
    private Observer<ResponseBody> systemConfigObserver = new Observer<ResponseBody>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            mRootView.hideLoading();
            //Urls获取失败 1秒后通知
            TaskScheduler.runOnUIThread(() -> {
                EventBus.getDefault().post(new UrlConfigEvent(false));
            }, 1000L);
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                String result = responseBody.string();
                GUtils.LogD(result);
                JSONObject object = new JSONObject(result);
                if (object.has("code")) {
                    if (object.getInt("code") == 0) {
                        String data = object.getString("data");
                        // Example: {"code":0,"data":{...}} stores both forms; {"code":1} or a body
                        // without "code" stores nothing and falls through to the event below.
                        AppConstant.setUrls(ApiHelper.getGson().fromJson(data, SystemUrlEntity.class));
                        AppConstant.setUrlsJson(data);
                    }
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Posted on every successful response, even an unparsable one; it reports whether any
            // URL map exists, so an earlier cached map still yields true.
            EventBus.getDefault().post(new UrlConfigEvent(AppConstant.getUrls() != null));
            mRootView.hideLoading();
        }
    };

    /**
     * Passes the fetched city channel list to saveColumns; request errors are ignored, so the
     * database keeps whichever city columns it already had.
     */
    private Observer<WrapperRspEntity<List<Column2Entity>>> indexObserver = new Observer<WrapperRspEntity<List<Column2Entity>>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable throwable) {
        }

        @Override
        public void onNext(WrapperRspEntity<List<Column2Entity>> entity) {
            saveColumns(entity.getData());
        }
    };

    //城市频道存库
    private void saveColumns(List<Column2Entity> list) {
        // Replaces the city group: deleteAll for CITY_GROUP runs first, then map copies each
        // column into a fresh entity tagged CITY_GROUP, keeps only the ones
        // SystemConfig.checkColumn accepts and inserts them together. All of this runs on the io
        // scheduler; only the success log runs on the main thread. An empty list leaves the group
        // empty.
        addSubscrebe(DBHelper.deleteAll(Column2Entity.CITY_GROUP).map(value -> {
            List<Column2Entity> entities = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Column2Entity entity = new Column2Entity();
                entity.type = list.get(i).type;
                entity.url = list.get(i).url;
                entity.parenId = list.get(i).parenId;
                entity.channelId = list.get(i).channelId;
                entity.channelName = list.get(i).channelName;
                entity.group = Column2Entity.CITY_GROUP;//存库组
                if (SystemConfig.checkColumn(entity)) entities.add(entity);
            }
            DBHelper.getColumn2Dao().insertAll(entities);
            return true;
        }).unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    GUtils.LogD("save city column success");
                }));
    }

    public void updateMessage(int position, boolean show) {
        // Negative positions are ignored; any other index goes straight to menuAdapter, so initTab
        // must have run first.
        if (position < 0) return;
        menuAdapter.setMessage(position, 0, show); //设置红点显示
    }

    @Override
    public void initTab(Context context) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        menuAdapter = new MainMenuAdapter();
        // Same tab as before: only a refresh, posting SetTopEvent when it is the news tab and the
        // list is not at the top. Switching to another tab restores the default news icon with
        // updateTop(true) without touching isTop, and switching back to news reapplies isTop. The
        // model id follows the tab: the news or video id from DebugUtils, otherwise an empty
        // string.
        menuAdapter.setOnItemClickListener(position -> {
            if (oldPosition == position) {
                //刷新
                if (!isTop && position == AppConstant.MenuResources.NEWS_INDEX) {
                    //如果是新闻模块，要进行置顶
                    EventBus.getDefault().post(new SetTopEvent());
                }
                return;
            }
            if (position != AppConstant.MenuResources.NEWS_INDEX) {
                updateTop(true);
            } else {
                updateTop(isTop);
            }
            if (position == AppConstant.MenuResources.NEWS_INDEX) {
                ModelUtil.setModelId(DebugUtils.getInstance().getNewsModelId());
            } else if (position == AppConstant.MenuResources.VIDEO_INDEX) {
                ModelUtil.setModelId(DebugUtils.getInstance().getVideoModelId());
            } else {
                ModelUtil.setModelId("");
            }

            mRootView.setCurrentItem(position);
            oldPosition = position;
        });
        commonNavigator.setAdapter(menuAdapter);
        mRootView.setTab(commonNavigator);
        // The Mine tab starts with its message dot shown.
        menuAdapter.setMessage(AppConstant.MenuResources.MINE_INDEX, 0, true);
    }

    public void updateTab() {
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void initAdapter(FragmentManager fm) {
        //构建Fragment
        Fragment[] fragments = new Fragment[AppConstant.MenuResources.MENU_SIZE];

        List<ConfigEntity> list = ReadConfigUtils.getInstance().getList();
        // With no readable config the fixed layout is used, placing each fragment at the current
        // AppConstant index for its type; the convenience tab loads the "bianming" entry of the
        // URL map.
        if (list == null || list.isEmpty()) {
            setFragment(fragments, NewsFragment.getInstance(DebugUtils.getInstance().getNewsModelId()), AppConstant.MenuResources.NEWS_INDEX);
            setFragment(fragments, VideoFragment.getInstance(DebugUtils.getInstance().getVideoModelId()), AppConstant.MenuResources.VIDEO_INDEX);
            setFragment(fragments, MediaFragment.getInstance(), AppConstant.MenuResources.MEDIA_INDEX);
            setFragment(fragments, MainWebFragment.getInstance("bianming"), AppConstant.MenuResources.CONVENIENT_INDEX);
            setFragment(fragments, MineFragment.getInstance(), AppConstant.MenuResources.MINE_INDEX);
        } else {
            // With a config, the list position becomes the tab index for that type and overwrites
            // the shared AppConstant indexes that the click handler and updateTop read. Example:
            // types [1, 2, 4] give NEWS_INDEX 0, VIDEO_INDEX 1 and MINE_INDEX 2. Types 5 and 6
            // both set CONVENIENT_INDEX, so with both present the later one's position wins, while
            // both fragments keep their own slots.
            for (int i = 0; i < list.size(); i++) {
                ConfigEntity entity = list.get(i);
                int type = entity.getType();
                String modelId = entity.getId();
                String columnId = entity.getColumnId();
                if (type == 1) {
                    AppConstant.MenuResources.NEWS_INDEX = i;
                    // An empty configured model id falls back to the debug news id; the video
                    // branch below does the same with the video id.
                    if (TextUtils.isEmpty(modelId)) {
                        modelId = DebugUtils.getInstance().getNewsModelId();
                    }
                    setFragment(fragments, NewsFragment.getInstance(modelId), AppConstant.MenuResources.NEWS_INDEX);
                } else if (type == 2) {
                    AppConstant.MenuResources.VIDEO_INDEX = i;
                    if (TextUtils.isEmpty(modelId)) {
                        modelId = DebugUtils.getInstance().getVideoModelId();
                    }
                    setFragment(fragments, VideoFragment.getInstance(modelId), AppConstant.MenuResources.VIDEO_INDEX);
                } else if (type == 3) {
                    AppConstant.MenuResources.MEDIA_INDEX = i;
                    setFragment(fragments, MediaFragment.getInstance(), AppConstant.MenuResources.MEDIA_INDEX);
                } else if (type == 4) {
                    AppConstant.MenuResources.MINE_INDEX = i;
                    setFragment(fragments, MineFragment.getInstance(), AppConstant.MenuResources.MINE_INDEX);
                } else if (type == 5) {
                    AppConstant.MenuResources.CONVENIENT_INDEX = i;
                    setFragment(fragments, MainWebFragment.getInstance(entity.getUrl_name()), AppConstant.MenuResources.CONVENIENT_INDEX);
                } else if (type == 6) {
                    AppConstant.MenuResources.CONVENIENT_INDEX = i;
                    setFragment(fragments, NewsListFragment.getInstance(columnId, 1, modelId), AppConstant.MenuResources.CONVENIENT_INDEX);
                }
            }
        }

        adapter = new BaseFragmentAdapter(fm, Arrays.asList(fragments));
        mRootView.setAdapter(adapter);
    }

    /**
     * Out-of-range positions are silently dropped. Example: with MENU_SIZE 5, position 5 or -1
     * leaves the array unchanged.
     */
    private void setFragment(Fragment[] fragments, Fragment fragment, int position) {
        if (position < 0 || position > AppConstant.MenuResources.MENU_SIZE - 1)
            return;
        fragments[position] = fragment;
    }

    public Fragment getFragment(int position) {
        // Delegates to the adapter built in initAdapter, so calling this earlier fails on a null
        // adapter.
        return adapter.getItem(position);
    }

    /**
     * The map runs on the io scheduler. It builds the alias and picks the city name from the user
     * group's type-5 column, using AppConstant.CITY when there is no row, the name is empty or it
     * is "本地", and the name plus "市" otherwise. It also collects every user column's channelId as
     * a tag. The city name then goes to getCityCode on the main thread, and the observer below
     * finishes the job.
     */
    public void updateTags() {
        //set city code
        addSubscrebe(DBHelper.getByType(5, Column2Entity.USER_GROUP)
                .map(entity -> {
                    String[] cityAndAlias = new String[2];
                    String city;
                    jpushTags = new HashSet<>();
                    jpushAlias = new StringBuffer();
                    jpushAlias.append("android");
                    String userId = "";// 极光别名（jpush_Alias）
                    LoginEntity userEntity = UserHelper.getInstance().getLogin();
                    if (userEntity != null) {
                       // Example: a login with id 42 gives userId "42" and alias "android_42";
                       // without a login the alias stays "android".
                       userId = "" + userEntity.getId();
                    }
                    if (!TextUtils.isEmpty(userId)) {
                        jpushAlias.append("_");
                        jpushAlias.append(userId);
                    }

                    if (entity == null || TextUtils.isEmpty(entity.channelName) || entity.channelName.equals("本地")) {
                        city = AppConstant.CITY;
                    } else {
                        city = entity.channelName + "市";
                    }
                    List<Column2Entity> entities = DBHelper.getColumn2Dao().getAll(Column2Entity.USER_GROUP);
                    if (entities != null && entities.size() > 0) {
                        for (int i = 0; i < entities.size(); i++) {
                            // A failure on one entry skips only that entry; the HashSet drops
                            // duplicate channel ids.
                            try {
                                jpushTags.add(entities.get(i).channelId);
                            } catch (Exception e) {

                            }
                        }
                    }
                    cityAndAlias[0] = city;
                    cityAndAlias[1] = jpushAlias.toString();
                    return cityAndAlias;
                })
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<String[]>() {
                            @Override
                            public void call(String[] strings) {
                                addSubscrebe(ApiHelper.getCityCode(strings[0], observer));
                            }
                        })
        );
    }

    /**
     * 获取城市
     */
    private Observer<WrapperRspEntity<CodeEntity>> observer = new Observer<WrapperRspEntity<CodeEntity>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {
            jpushTags.add(AppConstant.CITYCODE); //获取失败时使用默认地区代码
            mRootView.setAliasAndTags(jpushAlias.toString(),jpushTags);
        }

        @Override
        public void onNext(WrapperRspEntity<CodeEntity> wrapperRspEntity) {
            jpushTags.add("" + wrapperRspEntity.getData().code);
            mRootView.setAliasAndTags(jpushAlias.toString(),jpushTags);
        }
    };

    public void updateApp() {
        addSubscrebe(ApiHelper.getUpdateApp(updateObserver));
    }

    /**
     * The update dialog is shown only when upgradeFlag is 1; request errors are ignored.
     */
    private Observer<WrapperRspEntity<UpdateAppEntity>> updateObserver = new Observer<WrapperRspEntity<UpdateAppEntity>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable throwable) {

        }

        @Override
        public void onNext(WrapperRspEntity<UpdateAppEntity> entity) {
            // 1:有新的更新
            if (entity.getData().getUpgradeFlag() == 1) {
                mRootView.showUpdateDialog(entity.getData());
            }
        }
    };

    public void showTop(boolean visible) {
        // Acts only on a change of state, so repeated calls with the same value cause no menu
        // redraw.
        if (isTop == visible) return;
        isTop = visible;
        updateTop(visible);
    }

    /**
     * Writes into the shared AppConstant menu arrays at the current NEWS_INDEX. True copies back
     * the defaults saved in the constructor; false puts the news_top string and ic_new_top into
     * both the normal and the selected icon. The navigator is then redrawn, which requires initTab
     * to have run.
     */
    public void updateTop(boolean visible) {
        Context mContext = MyApplication.getInstance();
        if (visible) {
            //恢复默认的标题与图标
            AppConstant.MenuResources.MENU_TITLES[AppConstant.MenuResources.NEWS_INDEX] = MENU_TITLES[AppConstant.MenuResources.NEWS_INDEX];
            AppConstant.MenuResources.MENU_ICONS[AppConstant.MenuResources.NEWS_INDEX] = MENU_ICONS[AppConstant.MenuResources.NEWS_INDEX];
            AppConstant.MenuResources.MENU_SELECT_ICONS[AppConstant.MenuResources.NEWS_INDEX] = MENU_SELECT_ICONS[AppConstant.MenuResources.NEWS_INDEX];
        } else {
            //显示置顶的标题栏
            AppConstant.MenuResources.MENU_TITLES[AppConstant.MenuResources.NEWS_INDEX] = mContext.getString(R.string.news_top);
            AppConstant.MenuResources.MENU_ICONS[AppConstant.MenuResources.NEWS_INDEX] = R.drawable.ic_new_top;
            AppConstant.MenuResources.MENU_SELECT_ICONS[AppConstant.MenuResources.NEWS_INDEX] = R.drawable.ic_new_top;
        }
        menuAdapter.notifyDataSetChanged(); //更新menu
    }

    /**
     * 主事件处理入口
     */
    public void onMainEvent(NewsReadableDb newsReadable, int index) {
        // Runs only when IS_GOLD is set. It tells RuleManager whether index is the adapter's last
        // page; with 5 pages, index 4 gives true. A null subscription is not tracked.
        if (!AppConstant.IS_GOLD) return;
        Subscription subscription = RuleManager.onMainEvent(newsReadable, index == adapter.getCount() - 1);
        if (subscription != null) {
            addSubscrebe(subscription);
        }
    }


    public void postVideoAnalysis(VideoClickEvent event) {
        // The play is recorded with AnalyticsManager before the server post; the server result is
        // only logged.
        AnalyticsManager.getInstance().onPlayVideo(event.getContentid() + "", event.getVideoUrl());
        addSubscrebe(ApiHelper.postVideoAnalysis(event.getModelId(), event.getContentid(), new Observer<WrapperRspEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                GUtils.LogD("视频上报失败 =" + throwable.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity wrapperRspEntity) {
                GUtils.LogD("视频上报成功");
            }
        }));
    }

    public void postReportInfo(ReportEvent event) {
        GUtils.LogE(event.toString());
        // The server's message, or the error's message, is shown to the user.
        addSubscrebe(ApiHelper.report(event.getTagId(), event.getContent(), event.getCommentId(), event.getType(), new Observer<WrapperRspEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                mRootView.showMessage(throwable.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity entity) {
                mRootView.showMessage(entity.getMsg());
            }
        }));
    }

    /**
     * 统计分享
     */
    public void onShareStatistic(ShareStatisticEvent event) {
        // Null events are ignored, and the share post's outcome is only logged.
        if (event == null) return;
        addSubscrebe(ApiHelper.postShare(event.getChannel(), event.getUrl(), new Observer<WrapperRspEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                GUtils.LogE("postShare fail = " + throwable.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity entity) {
                GUtils.LogD("postShare suc = " + entity.getMsg());
            }
        }));
    }

    /**
     * 点赞
     */
    public void onPraiseEvent(PraiseEvent event) {
        // Null events are ignored. The item is recorded with AnalyticsManager and marked as
        // praised locally before the request is sent; the callbacks only log.
        if (event == null) return;
        AnalyticsManager.getInstance().onPraise(event.getId());
        UserHelper.getInstance().setIsPraise(event.getId(), true);
        addSubscrebe(ApiHelper.postPraise(event.getId(), new Observer<WrapperRspEntity<Boolean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                GUtils.LogE("postPraise fail = " + throwable.getMessage());
            }

            @Override
            public void onNext(WrapperRspEntity<Boolean> entity) {
                GUtils.LogD("postPraise suc = " + entity.getMsg());
            }
        }));
    }
}
