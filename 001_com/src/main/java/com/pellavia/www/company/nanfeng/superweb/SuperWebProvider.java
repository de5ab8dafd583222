/*
 * Singleton that stays on the EventBus only while at least one activity is registered. register
 * subscribes with the first activity, and unregister unsubscribes after the last one leaves. An
 * activity that is never unregistered stays referenced in the list.
 */
package com.pellavia.www.company.nanfeng.superweb;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pellavia.www.company.nanfeng.event.UserEvent;
import com.pellavia.www.company.nanfeng.event.VolunteerUserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that show super web pages; while there are any, a login or logout (of the
 * user or the volunteer) reloads their pages, so the pages see the new state.
 */
public class SuperWebProvider {

    private static SuperWebProvider instance;
    private final List<Activity> activities = new ArrayList<>();

    private SuperWebProvider() {
    }

    public static synchronized SuperWebProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SuperWebProvider();
        }
        return instance;
    }

    public void register(Activity activity) {
        // Duplicates are ignored, so registering the same activity twice needs only one
        // unregister.
        if (activity == null || activities.contains(activity)) return;
        activities.add(activity);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
        if (activities.isEmpty() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Every user state except UPDATE counts as a login change. UPDATE is also what RuleManager
        // posts after a reward, and it does not reload pages.
        if (event.getState() != UserEvent.UserState.UPDATE) reloadPages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVolunteerUserEvent(VolunteerUserEvent event) {
        reloadPages();
    }

    private void reloadPages() {
        // Iterates over a copy, so an activity unregistering during a reload cannot break the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            reload(activity.getWindow().getDecorView());
        }
    }

    /**
     * Depth-first walk of the view tree that reloads every WebView it finds, so several or nested
     * WebViews in one screen all reload.
     */
    private static void reload(View view) {
        if (view instanceof WebView) {
            ((WebView) view).reload();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                reload(group.getChildAt(i));
            }
        }
    }
}
