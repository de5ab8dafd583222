/*
 * Keeps one AnalyticsEvent for the whole process, reached through the static instance. Every call
 * first stores the target id on that shared event and then fires the event's method. Both steps
 * run under the manager's lock, so another thread cannot switch the id in between.
 */
package com.pellavia.xhanalytics;

import com.pellavia.xhanalytics.model.UserModel;

/**
 * The app's one entry to reading analytics: each call names the content it is about and sends the
 * matching event for the current reader (see AnalyticsEvent). An empty id sends nothing.
 */
public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();
    private final AnalyticsEvent mEvent = new AnalyticsEvent();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    /** Null after logout: events then go out without user fields. */
    public synchronized void setUserModel(UserModel userModel) {
        mEvent.setUserModel(userModel);
    }

    /**
     * Changes the shared event in place; its callers already hold the lock.
     */
    private AnalyticsEvent about(String id) {
        mEvent.setTargetId(id);
        return mEvent;
    }

    public synchronized void onResume(String id) {
        about(id).onResume();
    }

    public synchronized void onPause(String id) {
        about(id).onPause();
    }

    public synchronized void onPraise(String id) {
        about(id).onPraise();
    }

    public synchronized void onForward(String id) {
        about(id).onForward();
    }

    public synchronized void onComment(String id, String comment) {
        about(id).onComment(comment);
    }

    public synchronized void onPlayVideo(String id, String videoUrl) {
        about(id).onPlayVideo(videoUrl);
    }
}
