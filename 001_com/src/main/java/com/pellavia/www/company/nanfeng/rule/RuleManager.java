/*
 * All state lives in the READS map from content id to its open record, guarded by the class lock.
 * A record lives from readNews until onDestroy, and calls for an id with no record do nothing.
 * Rewards go out through ApiHelper.postIntegral with a GoldObserver. On success it shows the
 * server's message and sets the user's new-gold flag. It then either asks the mine tab to refresh
 * or puts a dot on it.
 */
package com.pellavia.www.company.nanfeng.rule;

import android.text.TextUtils;

import com.gutils.GUtils;
import com.gutils.retrofit2.WrapperRspEntity;
import com.hjq.toast.ToastUtils;
import com.pellavia.www.company.nanfeng.api.ApiHelper;
import com.pellavia.www.company.nanfeng.api.DefaultObserver;
import com.pellavia.www.company.nanfeng.api.entity.GoldEntity;
import com.pellavia.www.company.nanfeng.comm.HtmlUtils;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.event.MainEvent;
import com.pellavia.www.company.nanfeng.event.UserEvent;
import com.pellavia.www.company.nanfeng.utils.UserHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * Gold (integral) rules. An article's screen reports readNews/onPause/onRestart/onTouch/onDestroy
 * by content id; on destroy its NewsReadableDb goes out on the EventBus, and the main screen
 * hands it back to onMainEvent, which claims the reading reward when the article was read long
 * enough and touched. Shares claim the share reward.
 */
public class RuleManager {

    /** integral/index type of a read article. */
    private static final int RULE_READ = 1;
    /** integral/index type of a shared article. */
    private static final int RULE_SHARE = 2;
    /** Shortest reading, in milliseconds, that earns gold. */
    private static final long READ_TIME = 10 * 1000;

    /**
     * Keyed by content id, so the same article opened twice at once shares one record.
     */
    private static final Map<String, NewsReadableDb> READS = new HashMap<>();

    /**
     * Starts (or resumes) the reading time of an article.
     */
    public static synchronized void readNews(String contentId, String channelId) {
        NewsReadableDb read = READS.get(contentId);
        // The first call creates the record; later calls resume it, keeping its time and touch
        // flag.
        if (read == null) {
            read = new NewsReadableDb(contentId, channelId);
            READS.put(contentId, read);
        }
        read.start();
    }

    public static synchronized void onTouch(String contentId) {
        NewsReadableDb read = READS.get(contentId);
        if (read != null) read.touch();
    }

    public static synchronized void onPause(String contentId) {
        NewsReadableDb read = READS.get(contentId);
        if (read != null) read.pause();
    }

    public static synchronized void onRestart(String contentId) {
        NewsReadableDb read = READS.get(contentId);
        if (read != null) read.start();
    }

    /**
     * Ends the article's record and posts it.
     */
    public static void onDestroy(String contentId) {
        NewsReadableDb read;
        // Only the removal happens under the lock; the pause and the post run outside it, so
        // EventBus subscribers run without the class lock held.
        synchronized (RuleManager.class) {
            read = READS.remove(contentId);
        }
        if (read != null) {
            // Pausing adds the last stretch on screen before the record is posted.
            read.pause();
            EventBus.getDefault().post(read);
        }
    }

    /**
     * Claims the reading reward for a finished article; null when it does not earn one (not
     * logged in, too short, or never touched). isLast: the main screen shows its last tab (mine),
     * which is then refreshed; otherwise that tab gets its dot.
     */
    public static Subscription onMainEvent(NewsReadableDb read, boolean isLast) {
        // A touched article read for 9500 ms is below READ_TIME (10000) and gets null; one read
        // for 12000 ms claims RULE_READ.
        if (read == null || !UserHelper.getInstance().isLogin()
                || !read.isTouch() || read.getReadTime() < READ_TIME) {
            return null;
        }
        // The returned Subscription lets the caller unsubscribe if it no longer wants the reply.
        return ApiHelper.postIntegral(RULE_READ, read.getContentId(), new GoldObserver(isLast));
    }

    /**
     * Claims the share reward for the shared page's article.
     */
    public static void shareNews(String url, String platformName) {
        // The share reward also requires the AppConstant.IS_GOLD flag; a url without a content id
        // earns nothing.
        if (!AppConstant.IS_GOLD || !UserHelper.getInstance().isLogin()) return;
        String contentId = HtmlUtils.getContentId(url);
        if (TextUtils.isEmpty(contentId)) return;
        GUtils.LogD("RuleManager", "share " + contentId + " to " + platformName);
        // The share reward always takes the dot path (isLast false), and its Subscription is not
        // kept.
        ApiHelper.postIntegral(RULE_SHARE, contentId, new GoldObserver(false));
    }

    private static class GoldObserver extends DefaultObserver<WrapperRspEntity<GoldEntity>> {
        private final boolean isLast;

        GoldObserver(boolean isLast) {
            this.isLast = isLast;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onException(Throwable e) {
            GUtils.LogE("RuleManager", "integral failed: " + e.getMessage());
        }

        @Override
        public void onNext(WrapperRspEntity<GoldEntity> entity) {
            // An empty server message shows no toast, but the gold flag and the event below still
            // happen.
            if (!TextUtils.isEmpty(entity.getMsg())) ToastUtils.show(entity.getMsg());
            UserHelper.getInstance().setGoldNewFlag(true);
            if (isLast) {
                EventBus.getDefault().post(new UserEvent(UserEvent.UserState.UPDATE));
            } else {
                MainEvent event = new MainEvent(MainEvent.MainState.MESSAGE);
                event.setRedIndex(AppConstant.MenuResources.MINE_INDEX);
                event.setShow(true);
                EventBus.getDefault().post(event);
            }
        }
    }
}
