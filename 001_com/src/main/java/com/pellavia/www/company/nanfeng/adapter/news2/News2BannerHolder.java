/*
 * Shows an entity's falshList as a horizontal, looping, auto-advancing carousel inside a list row.
 * The first bind that has a list creates the adapter and configures the pager once. Later binds
 * reuse the adapter: they swap in the new list and refresh, which rebuilds every page. A null
 * falshList returns early and leaves the previous pages showing.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.ViewGroup;

import butterknife.BindView;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.tmall.ultraviewpager.UltraViewPager;

public class News2BannerHolder extends News2BaseHolder {
    private News2BannerAdapter adapter;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewPager;

    public News2BannerHolder(ViewGroup parent) {
        super(parent, R.layout.item_news2_banner);
    }

    @Override
    public void setData(News2Entity data) {
        super.setData(data);
        if (data.falshList == null) {
            return;
        }
        if (adapter == null) {
            ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            adapter = new News2BannerAdapter(getContext(), data.falshList);
            ultraViewPager.setAdapter(adapter);
            ultraViewPager.setMultiScreen(0.88f);
            ultraViewPager.setInfiniteLoop(true);
            // Pages advance on their own every 4000 ms.
            ultraViewPager.setAutoScroll(4000);
        } else {
            adapter.update(data.falshList);
            ultraViewPager.refresh();
        }
    }
}
