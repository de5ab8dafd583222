/*
 * Connects VideoCommentFragment to its dialog layout. It fills five view fields by id and routes
 * clicks on the close icon, the comment area and the input field to the fragment's onClick. The
 * three click views are kept in fields so unbind can detach their listeners.
 */
package com.pellavia.www.company.nanfeng.comm.view.video;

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

public class VideoCommentFragment_ViewBinding implements Unbinder {
  private VideoCommentFragment target;

  private View closeImgView;
  private View commentLyView;
  private View edtTasteView;

  public VideoCommentFragment_ViewBinding(final VideoCommentFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type raises an error that names
    // the field or method.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.bottom_rl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottom_rl'", RelativeLayout.class);
    target.collection_img = Utils.findRequiredViewAsType(source, R.id.collection_img, "field 'collection_img'", ImageView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onClick'");
    closeImgView = view;
    // A DebouncingOnClickListener ignores rapid repeat clicks before passing the click to
    // target.onClick. All three views share that one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ly, "method 'onClick'");
    commentLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_taste, "method 'onClick'");
    edtTasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCommentFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.multiStateView = null;
    target.bottom_rl = null;
    target.collection_img = null;
    target.comment_tv = null;

    // Each listener is removed before its view field is cleared, so the views no longer hold
    // listeners that call the fragment.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    commentLyView.setOnClickListener(null);
    commentLyView = null;
    edtTasteView.setOnClickListener(null);
    edtTasteView = null;
  }
}
