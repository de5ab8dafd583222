package com.pellavia.www.company.nanfeng.base;

import android.content.Intent;

/**
 * BaseView
 */

public interface BaseView {
    /**
     * 是否是黑色
     *
     * @return true 黑色
     */
    boolean isDark();

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 显示加载中
     *
     * @param msg 提示语
     */
    void showLoading(int msg);

    /**
     * 隐藏
     */
    void hideLoading();

    /**
     * 显示信息
     *
     * @param message 消息
     */
    void showMessage(String message);

    /**
     * 显示信息
     *
     * @param message 消息
     */
    void showMessage(int message);

    /**
     * 跳转Activity
     *
     * @param intent intent
     */
    void launchActivity(Intent intent);

    /**
     * 杀死本身Activity
     */
    void killMyself();

    /**
     * 是否活动状态
     *
     * @return true 活动状态
     */

    boolean isActive();
}
