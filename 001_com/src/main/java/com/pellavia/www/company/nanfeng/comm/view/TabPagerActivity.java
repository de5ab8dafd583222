/*
 * Base for screens made of a title bar, a tab strip and a ViewPager from activity_collection.
 * Subclasses must call super.initView first so the views exist. They then set the pager adapter
 * and pass a CommonNavigator to setTab, which links strip and pager so each follows the other.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.base.BaseActivity;
import com.pellavia.www.company.nanfeng.base.BasePresenter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * A titled screen of pages under a tab strip (layout activity_collection).
 */
public abstract class TabPagerActivity<P extends BasePresenter> extends BaseActivity<P> {
    protected MagicIndicator magicIndicator;
    protected ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initView() {
        // A subclass can replace this after super.initView, because the later setOnClickListener
        // wins.
        findViewById(R.id.back_img).setOnClickListener(v -> killMyself());
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewpager);
        // Keeps two pages alive on each side of the current one.
        viewPager.setOffscreenPageLimit(2);
    }

    protected void showTitle(String title) {
        ((TextView) findViewById(R.id.title_tv)).setText(title);
    }

    public void setTab(CommonNavigator navigator) {
        magicIndicator.setNavigator(navigator);
        // Binding must come after setNavigator, so that page changes move the strip.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }
}
