/*
 * Connects NewsFragment's annotated fields and click methods to views under a given root. Each
 * field's view is looked up by id and cast to the field's type; a missing view makes the Butter
 * Knife lookup throw. The paper, search and subscribe-arrow views get debounced listeners and are
 * kept in fields so unbind can detach them. unbind nulls the fragment's fields and works once; a
 * second call throws IllegalStateException.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.pellavia.www.company.nanfeng.weight.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View paperImgClickView;
  private View searchImgClickView;
  private View subscribeArrowClickView;

  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.dot_img = Utils.findRequiredViewAsType(source, R.id.dot_img, "field 'dot_img'", ImageView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    View view;
    // paper_img is both a field and a click target, so it is looked up once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.paper_img, "field 'paperImg' and method 'onClick'");
    target.paperImg = Utils.castView(view, R.id.paper_img, "field 'paperImg'", ImageView.class);
    paperImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Goes to onClick(View), which switches on the view id. Search clicks use the same method.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onClick'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    searchImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.news_top_background = Utils.findRequiredViewAsType(source, R.id.news_top_background, "field 'news_top_background'", ImageView.class);
    // The subscribe arrow has no field; only its click is bound, and it routes to the no-argument
    // onClick.
    view = Utils.findRequiredView(source, R.id.subsribe_arrow_down_img, "method 'onClick'");
    subscribeArrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.magic_indicator = null;
    target.dot_img = null;
    target.multiStateView = null;
    target.paperImg = null;
    target.searchImg = null;
    target.top_view = null;
    target.news_top_background = null;

    // Detaches each stored listener so the views no longer call into the fragment.
    paperImgClickView.setOnClickListener(null);
    paperImgClickView = null;
    searchImgClickView.setOnClickListener(null);
    searchImgClickView = null;
    subscribeArrowClickView.setOnClickListener(null);
    subscribeArrowClickView = null;
  }
}
