package com.pellavia.www.company.nanfeng.base;

import rx.Subscription;

/**
 * presenter
 */

public interface presenter {


    /**
     * onDestroy
     */
    void onDestroy();

    /**
     * onStart
     */
    void onStart();

    /**
     * 取消注册
     *
     * @param subscription subscription
     */
    void unSubscribe(Subscription subscription);


}
