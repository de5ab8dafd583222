/*
 * Holds a set of system-wide addresses and flags in one Serializable object. These include links
 * for tip-offs, invitations, ads, activities, shops, the online skin download and its name, the
 * privacy policy and the user agreement, plus a nested ReportData with two string lists. Every
 * member is a plain getter or setter, so the class does no checking or defaulting beyond its two
 * boolean field initializers.
 */
package com.pellavia.www.company.nanfeng.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 系列url 新闻举报 反馈等相关地址。
 */

public class SystemUrlEntity implements Serializable {

    /**
     * Every string here stays null until it is set.
     */
    private String baoliao;//爆料
    private String bianming;
    private String zhengwu;//政务微信
    private String yqhyurl;//邀请好友
    private String advurl;//广告
    private String skin_android;//在线换肤 地址
    private String skin_android_name;//在线换肤名称
    private String goldUrl;
    private String activity;//活动
    private String integralShop;
    private String shopUrl;
    private String privacyPolicy;   //隐私政策连接
    private String privacyPolicyText;   //隐私政策
    private String userAgreement;   //用户协议
    /**
     * Stays null until setReport runs. Callers reading the news or comments lists must check both
     * this object and each list.
     */
    private ReportData report;
    /**
     * Through the implicit constructor, switch_icon starts true and skin_gray starts false. A
     * setter call replaces either value.
     */
    private boolean switch_icon=true;
    private boolean skin_gray=false;

    /**
     * The is-prefixed getters follow the bean convention for booleans, and the property names keep
     * their underscores.
     */
    public boolean isSkin_gray() {
        return skin_gray;
    }

    public void setSkin_gray(boolean skin_gray) {
        this.skin_gray = skin_gray;
    }

    public boolean isSwitch_icon() {
        return switch_icon;
    }

    public void setSwitch_icon(boolean switch_icon) {
        this.switch_icon = switch_icon;
    }

    /**
     * Returns the stored ReportData instance itself, not a copy, so changes made through it show
     * up here.
     */
    public ReportData getReport() {
        return report;
    }

    public String getSkin_android_name() {
        return skin_android_name;
    }

    public void setSkin_android_name(String skin_android_name) {
        this.skin_android_name = skin_android_name;
    }

    public String getSkin_android() {
        return skin_android;
    }

    public void setSkin_android(String skin_android) {
        this.skin_android = skin_android;
    }

    public void setReport(ReportData report) {
        this.report = report;
    }

    public String getBaoliao() {
        return baoliao;
    }

    public void setBaoliao(String baoliao) {
        this.baoliao = baoliao;
    }

    public String getBianming() {
        return bianming;
    }

    public void setBianming(String bianming) {
        this.bianming = bianming;
    }

    public String getPrivacyPolicyText() {
        return privacyPolicyText;
    }

    public void setPrivacyPolicyText(String privacyPolicyText) {
        this.privacyPolicyText = privacyPolicyText;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getZhengwu() {
        return zhengwu;
    }

    public void setZhengwu(String zhengwu) {
        this.zhengwu = zhengwu;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getYqhyurl() {
        return yqhyurl;
    }

    public void setYqhyurl(String yqhyurl) {
        this.yqhyurl = yqhyurl;
    }

    public String getAdvurl() {
        return advurl;
    }

    public void setAdvurl(String advurl) {
        this.advurl = advurl;
    }

    public String getGoldUrl() {
        return goldUrl;
    }

    public void setGoldUrl(String goldUrl) {
        this.goldUrl = goldUrl;
    }

    public String getIntegralShop() {
        return integralShop;
    }

    public void setIntegralShop(String integralShop) {
        this.integralShop = integralShop;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }



    /**
     * Holds two string lists, one for news and one for comments, and both stay null until set. The
     * getters hand back the stored list, so edits through a returned list change this object.
     */
    public static class ReportData {
        private List<String> news;
        private List<String> comments;

        public List<String> getNews() {
            return news;
        }

        public void setNews(List<String> news) {
            this.news = news;
        }

        public List<String> getComments() {
            return comments;
        }

        public void setComments(List<String> comments) {
            this.comments = comments;
        }
    }
}
