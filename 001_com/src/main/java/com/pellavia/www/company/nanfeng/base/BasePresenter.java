/*
 * Holds the model and view given at construction, and gathers request subscriptions so onDestroy
 * can cancel them together. addSubscrebe creates the CompositeSubscription on first use.
 * unSubscribe removes a subscription from the container, or cancels it directly when no container
 * exists. onDestroy cancels everything, then clears both the container and the view.
 */
package com.pellavia.www.company.nanfeng.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类：持有View与Model，统一管理请求的订阅，onDestroy时全部取消
 */
public class BasePresenter<M extends BaseModel, V extends BaseView> implements presenter {
    protected M mModel;
    protected V mRootView;
    protected CompositeSubscription mCompositeSubscription;

    /**
     * Presenters that only need a view get a null mModel, so a subclass that uses the model must
     * call the two-argument constructor.
     */
    public BasePresenter(V view) {
        this(null, view);
    }

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mRootView = view;
    }

    @Override
    public void onStart() {
    }

    /**
     * 添加订阅，onDestroy时统一取消
     */
    protected void addSubscrebe(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        // The container is created on the first add, and again if a subscription is added after
        // onDestroy has cleared it.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unSubscribe(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (mCompositeSubscription != null) {
            // CompositeSubscription.remove also unsubscribes what it removes, so both branches end
            // with the subscription cancelled.
            mCompositeSubscription.remove(subscription);
        } else {
            subscription.unsubscribe();
        }
    }

    /**
     * Cancels every request still running, then drops the view, so late callbacks that check
     * mRootView for null do nothing.
     */
    @Override
    public void onDestroy() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        mRootView = null;
    }
}
