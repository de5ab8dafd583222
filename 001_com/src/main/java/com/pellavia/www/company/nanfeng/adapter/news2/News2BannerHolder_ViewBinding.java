/*
 * Finds the UltraViewPager by id in the holder's view and assigns it to the holder's
 * ultraViewPager field. unbind nulls both that field and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class News2BannerHolder_ViewBinding implements Unbinder {
  private News2BannerHolder target;

  public News2BannerHolder_ViewBinding(News2BannerHolder target, View source) {
    this.target = target;

    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewPager'", UltraViewPager.class);
  }

  @Override
  public void unbind() {
    News2BannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ultraViewPager = null;
  }
}
