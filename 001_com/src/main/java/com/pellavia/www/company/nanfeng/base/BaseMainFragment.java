/*
 * Forwards the fragment's visibility and lifecycle callbacks to one SimpleImmersionProxy, which
 * uses them to decide when the subclass's status-bar setup runs. Each override calls super before
 * the proxy, so the base page's own state is updated before the proxy acts. immersionBarEnabled
 * returns true here, so every subclass takes part in the proxy's bar handling unless it overrides
 * that method.
 */
package com.pellavia.www.company.nanfeng.base;

import android.content.res.Configuration;
import android.os.Bundle;

import com.gyf.barlibrary.SimpleImmersionOwner;
import com.gyf.barlibrary.SimpleImmersionProxy;

/**
 * 主页面底部菜单的页面：懒加载，并由SimpleImmersionProxy在页面可见时调用initImmersionBar设置状态栏
 */
public abstract class BaseMainFragment<P extends BasePresenter> extends BasePagerFragment<P> implements SimpleImmersionOwner {

    /**
     * Built by the field initializer with this fragment as its owner, so it already exists when
     * the first callback below reaches it.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The immersion proxy must see every visibility and lifecycle change to apply the bar at
        // the right time.
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
