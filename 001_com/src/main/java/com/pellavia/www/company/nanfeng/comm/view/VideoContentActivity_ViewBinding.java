/*
 * Wires VideoContentActivity's views to its fields and click handlers. The constructor looks up
 * each required view in source, assigns the typed fields, and attaches listeners that forward
 * clicks to target.onClick, keeping each clickable view in its own field. unbind clears the
 * activity's fields and those listeners, and it may run only once. The single-argument constructor
 * searches the window's decor view, so the activity's content must already be set.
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

import com.pellavia.videoplayer.SampleVideoPlayer;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

public class VideoContentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private VideoContentActivity target;

  private View viewBackImg;

  private View viewMenuImg;

  private View viewCollectionImg;

  private View viewEdtTaste;

  private View viewCommentLy;

  /**
   * The share, edit and comment-layout views are kept only so unbind can remove their listeners,
   * since the activity has no fields for them.
   */
  private View viewShareImg;

  public VideoContentActivity_ViewBinding(VideoContentActivity target) {
    // The decor view covers the whole window, so each id below must be in the activity's current
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public VideoContentActivity_ViewBinding(final VideoContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field or method
    // that needed it in the error.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.menu_img, "field 'menu_img' and method 'onClick'");
    target.menu_img = Utils.castView(view, R.id.menu_img, "field 'menu_img'", ImageView.class);
    viewMenuImg = view;
    // A DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    viewBackImg = view;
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
    viewCollectionImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.news_video = Utils.findRequiredViewAsType(source, R.id.news_video, "field 'news_video'", SampleVideoPlayer.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    // The share, edit and comment views are bound only for clicks, so castView is skipped because
    // no field receives them.
    view = Utils.findRequiredView(source, R.id.share_img, "method 'onClick'");
    viewShareImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_taste, "method 'onClick'");
    viewEdtTaste = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ly, "method 'onClick'");
    viewCommentLy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoContentActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.menu_img = null;
    target.back_img = null;
    target.bottom_rl = null;
    target.container = null;
    target.show = null;
    target.collection_img = null;
    target.news_video = null;
    target.comment_tv = null;

    // Removing the listeners stops these views from holding the activity through the forwarding
    // listeners.
    viewMenuImg.setOnClickListener(null);
    viewMenuImg = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewCollectionImg.setOnClickListener(null);
    viewCollectionImg = null;
    viewShareImg.setOnClickListener(null);
    viewShareImg = null;
    viewEdtTaste.setOnClickListener(null);
    viewEdtTaste = null;
    viewCommentLy.setOnClickListener(null);
    viewCommentLy = null;
  }
}
