/*
 * Wires NewsContentActivity to its layout: the constructor looks up each required view under
 * source and assigns it to the activity's field. For each clickable view it sets a
 * DebouncingOnClickListener that forwards to target.onClick. It also keeps each clickable view so
 * that unbind can detach its listener and clear every field. unbind may run only once.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

public class NewsContentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NewsContentActivity target;

  /**
   * Each of these six fields holds one clickable view so unbind can remove its listener;
   * share_img, comment_ly and edt_taste are kept only here, since the activity has no fields for
   * them.
   */
  private View view2131231253;

  private View view2131230849;

  private View view2131230903;

  private View view2131231519;

  private View view2131230908;

  private View view2131230963;

  public NewsContentActivity_ViewBinding(NewsContentActivity target) {
    // Without an explicit root, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public NewsContentActivity_ViewBinding(final NewsContentActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the failure raised when the view is missing or has
    // the wrong type.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // The view is found once and then cast, so the same object gets both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.menu_img, "field 'menu_img' and method 'onClick'");
    target.menu_img = Utils.castView(view, R.id.menu_img, "field 'menu_img'", ImageView.class);
    view2131231253 = view;
    // The debouncing listener filters rapid repeated clicks before passing the click to the
    // activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom_rl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottom_rl'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.show, "field 'show'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.collection_img, "field 'collection_img' and method 'onClick'");
    target.collection_img = Utils.castView(view, R.id.collection_img, "field 'collection_img'", ImageView.class);
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.top_image = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'top_image'", ImageView.class);
    // Only a listener is bound here; the activity keeps no field for share_img.
    view = Utils.findRequiredView(source, R.id.share_img, "method 'onClick'");
    view2131231519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ly, "method 'onClick'");
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_taste, "method 'onClick'");
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsContentActivity target = this.target;
    // A second unbind call fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.title_tv = null;
    target.menu_img = null;
    target.back_img = null;
    target.bottom_rl = null;
    target.container = null;
    target.show = null;
    target.collection_img = null;
    target.comment_tv = null;
    target.top_image = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the activity.
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131231519.setOnClickListener(null);
    view2131231519 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}
