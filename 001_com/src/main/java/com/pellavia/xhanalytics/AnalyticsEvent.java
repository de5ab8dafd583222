/*
 * Records analytics events for one news item and user. The setters store the user and news models.
 * Each on method builds a property map from those models plus the shared ip and site id, adds any
 * event-specific keys, and hands the map to actionEvent. actionEvent sends the event only when a
 * target id is set, so a news model or target id must be set before events count.
 */
package com.pellavia.xhanalytics;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.pellavia.xhanalytics.model.NewsModel;
import com.pellavia.xhanalytics.model.UserModel;
import com.shuwen.analytics.SHWAnalytics;

public class AnalyticsEvent {

    private UserModel userModel;
    private NewsModel newsModel;

    public void setNewsModel(NewsModel newsModel) {
        this.newsModel = newsModel;
    }

    /**
     * Replaces any existing news model, leaving its url empty.
     */
    public void setTargetId(String targetId) {
        this.newsModel=new NewsModel(targetId,"");
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    /**
     * Builds a new map on each call, so callers can add keys without affecting other events; user
     * keys are left out when no user is set.
     */
    protected ArrayMap<String,String> getProperties(){
        ArrayMap<String,String> properties=new ArrayMap<>();
        if(userModel!=null) {
            properties.put("userId",userModel.getUserId());
            properties.put("sex", userModel.getSex());
            properties.put("profession", userModel.getProfession());
            properties.put("age", userModel.getAge());
        }
        properties.put("ip",AnalyticsConfig.ip);
        properties.put("siteId",AnalyticsConfig.SITEID);
        if (newsModel!=null) {
            properties.put("targetId", newsModel.getTargetId()+"");
            properties.put("url", newsModel.getUrl());
        }
            return properties;
    }

    /**
     * comeIn and leave carry the same properties; only the event key differs.
     */
    public void onResume(){
        actionEvent("comeIn",getProperties());
    }
    public void onPause(){
        actionEvent("leave",getProperties());
    }

    public void onPraise(){
        actionEvent("praise",getProperties());
    }

    public void onForward(){
        actionEvent("forward",getProperties());
    }

    public void onComment(String comment){
        ArrayMap<String, String> properties= getProperties();
        properties.put("comment",comment);
        // targetUrl is always sent empty for comments.
        properties.put("targetUrl","");
        actionEvent("comment",properties);
    }

    public void onPlayVideo(String videoUrl){
        ArrayMap<String, String> properties= getProperties();
        properties.put("videoUrl",videoUrl);
        actionEvent("playVideo",properties);
    }

    // events are only recorded when a target id is known
    private void actionEvent(String eventKey,ArrayMap<String, String> properties){
        // An empty string counts as missing, so setTargetId("") stops all recording; skipped
        // events are simply dropped.
        if(newsModel!=null&& !TextUtils.isEmpty(newsModel.getTargetId())) {
            SHWAnalytics.recordEvent(eventKey,properties);
        }

    }




}
