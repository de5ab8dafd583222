/*
 * Connects DetailsActivity to its layout. The constructor looks up each view id under a root view,
 * stores the views in the activity's fields, and attaches debounced click listeners to the back
 * and more buttons, both of which call the activity's onClick. unbind undoes all of this and can
 * only run once.
 */
package com.pellavia.www.company.nanfeng.comm.view.politics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;
import com.pellavia.www.company.nanfeng.weight.MyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View backImg;

  private View tvDetailsMore;

  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type. The quoted text
    // names the field in that error.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", MyViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MagicIndicator.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
    target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_1'", ImageView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.top_fy = Utils.findRequiredViewAsType(source, R.id.top_fy, "field 'top_fy'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    // The button views are kept in fields so that unbind can remove their listeners later.
    backImg = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on more does not start
    // two detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details_more, "method 'onClick'");
    tvDetailsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared before anything else, so a second call throws instead of acting on nulls.
   * The fields are then nulled and the listeners removed, because each listener holds the
   * activity.
   */
  @Override
  public void unbind() {
    DetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.tabLayout = null;
    target.tv_name = null;
    target.tv_details = null;
    target.image_1 = null;
    target.multiStateView = null;
    target.top_fy = null;

    backImg.setOnClickListener(null);
    backImg = null;
    tvDetailsMore.setOnClickListener(null);
    tvDetailsMore = null;
  }
}
