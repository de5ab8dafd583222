/*
 * Base RxJava observer that gives every failure a shared first step. A TokenExpiredException is
 * announced on the default EventBus as a TokenEvent carrying its message. Every error,
 * token-related or not, then goes to the subclass's onException, while subclasses still implement
 * onNext and onCompleted.
 */
package com.pellavia.www.company.nanfeng.api;

import com.pellavia.www.company.nanfeng.api.error.TokenExpiredException;
import com.pellavia.www.company.nanfeng.event.TokenEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

/**
 * 订阅观察者的默认实现
 */
public abstract class DefaultObserver<T> implements Observer<T> {

    //失败回调处理公用逻辑
    @Override
    public void onError(Throwable e) {
        if (e instanceof TokenExpiredException) {  //token过期异常，发布token过期的事件
            EventBus.getDefault().post(new TokenEvent(e.getMessage()));
        }
        onException(e);  //失败回调交给子类实现
    }

    public abstract void onException(Throwable e);  //对外公开失败回调
}
