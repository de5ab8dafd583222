/*
 * Connects a SharePopup to its inflated view, and ButterKnife.bind in onCreatePopupView finds this
 * class by name. The constructor looks up each required view by id, checks its type and stores it
 * in the matching field of the target. For the eleven clickable ids it attaches a debouncing
 * listener that forwards to target.onClick. Each view with a listener is also kept in a private
 * field. unbind later nulls the target's fifteen view fields, detaches every listener and drops
 * these references, and a second unbind throws.
 */
package com.pellavia.www.company.nanfeng.share;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class SharePopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the bindings as cleared.
   */
  private SharePopup target;

  /**
   * Holds each view that got a click listener, so unbind can detach it; this includes cancel_tv
   * and copy_url2_ly, which have no field on SharePopup.
   */
  private View copyUrl1ClickTarget;
  private View collectionClickTarget;
  private View qqClickTarget;
  private View qqZoneClickTarget;
  private View weichatClickTarget;
  private View weichatFriendsClickTarget;
  private View weiboClickTarget;
  private View reportClickTarget;
  private View praiseClickTarget;
  private View cancelClickTarget;
  private View copyUrl2ClickTarget;

  public SharePopup_ViewBinding(SharePopup target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another class; the quoted text names
    // the field in that error.
    target.click_to_dismiss = Utils.findRequiredViewAsType(source, R.id.click_to_dismiss, "field 'click_to_dismiss'", RelativeLayout.class);
    // Reused for each clickable view while it is stored and wired.
    View view;
    // The description names both the field and onClick because this view serves both.
    view = Utils.findRequiredView(source, R.id.copy_url1_ly, "field 'copy_url1_ly' and method 'onClick'");
    target.copy_url1_ly = Utils.castView(view, R.id.copy_url1_ly, "field 'copy_url1_ly'", LinearLayout.class);
    copyUrl1ClickTarget = view;
    // Drops clicks that come in quick succession, then forwards to SharePopup.onClick, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, without a click handler.
    target.other_view = Utils.findRequiredViewAsType(source, R.id.other_view, "field 'other_view'", HorizontalScrollView.class);
    target.collection_iv = Utils.findRequiredViewAsType(source, R.id.collection_iv, "field 'collection_iv'", ImageView.class);
    target.collection_tv = Utils.findRequiredViewAsType(source, R.id.collection_tv, "field 'collection_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collection_ly, "field 'collection_ly' and method 'onClick'");
    target.collection_ly = Utils.castView(view, R.id.collection_ly, "field 'collection_ly'", LinearLayout.class);
    collectionClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_ly, "field 'qq_ly' and method 'onClick'");
    target.qq_ly = Utils.castView(view, R.id.qq_ly, "field 'qq_ly'", LinearLayout.class);
    qqClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_zone_ly, "field 'qq_zone_ly' and method 'onClick'");
    target.qq_zone_ly = Utils.castView(view, R.id.qq_zone_ly, "field 'qq_zone_ly'", LinearLayout.class);
    qqZoneClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weichat_ly, "field 'weichat_ly' and method 'onClick'");
    target.weichat_ly = Utils.castView(view, R.id.weichat_ly, "field 'weichat_ly'", LinearLayout.class);
    weichatClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weichat_frends_ly, "field 'weichat_frends_ly' and method 'onClick'");
    target.weichat_frends_ly = Utils.castView(view, R.id.weichat_frends_ly, "field 'weichat_frends_ly'", LinearLayout.class);
    weichatFriendsClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weibo_ly, "field 'weibo_ly' and method 'onClick'");
    target.weibo_ly = Utils.castView(view, R.id.weibo_ly, "field 'weibo_ly'", LinearLayout.class);
    weiboClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_ly, "field 'report_ly' and method 'onClick'");
    target.report_ly = Utils.castView(view, R.id.report_ly, "field 'report_ly'", LinearLayout.class);
    reportClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_ly, "field 'praise_ly' and method 'onClick'");
    target.praise_ly = Utils.castView(view, R.id.praise_ly, "field 'praise_ly'", LinearLayout.class);
    praiseClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.praise_iv = Utils.findRequiredViewAsType(source, R.id.praise_iv, "field 'praise_iv'", ImageView.class);
    target.praise_tv = Utils.findRequiredViewAsType(source, R.id.praise_tv, "field 'praise_tv'", TextView.class);
    // cancel_tv and copy_url2_ly exist only as click targets, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    cancelClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_url2_ly, "method 'onClick'");
    copyUrl2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SharePopup target = this.target;
    // target is cleared on the next line, so a repeat call fails here instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.click_to_dismiss = null;
    target.copy_url1_ly = null;
    target.other_view = null;
    target.collection_iv = null;
    target.collection_tv = null;
    target.collection_ly = null;
    target.qq_ly = null;
    target.qq_zone_ly = null;
    target.weichat_ly = null;
    target.weichat_frends_ly = null;
    target.weibo_ly = null;
    target.report_ly = null;
    target.praise_ly = null;
    target.praise_iv = null;
    target.praise_tv = null;

    // Each listener is removed before the stored view is dropped, since afterwards there is no
    // reference left to detach it.
    copyUrl1ClickTarget.setOnClickListener(null);
    copyUrl1ClickTarget = null;
    collectionClickTarget.setOnClickListener(null);
    collectionClickTarget = null;
    qqClickTarget.setOnClickListener(null);
    qqClickTarget = null;
    qqZoneClickTarget.setOnClickListener(null);
    qqZoneClickTarget = null;
    weichatClickTarget.setOnClickListener(null);
    weichatClickTarget = null;
    weichatFriendsClickTarget.setOnClickListener(null);
    weichatFriendsClickTarget = null;
    weiboClickTarget.setOnClickListener(null);
    weiboClickTarget = null;
    reportClickTarget.setOnClickListener(null);
    reportClickTarget = null;
    praiseClickTarget.setOnClickListener(null);
    praiseClickTarget = null;
    cancelClickTarget.setOnClickListener(null);
    cancelClickTarget = null;
    copyUrl2ClickTarget.setOnClickListener(null);
    copyUrl2ClickTarget = null;
  }
}
