/*
 * Connects NewsVideoFragment to its layout by looking up the refresh layout, the state view and
 * the grid by id and storing them in the fragment's fields. unbind clears those fields and can run
 * only once.
 */
package com.pellavia.www.company.nanfeng.comm.view.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.refresh.MyPtrFrameLayout;
import com.pellavia.www.company.nanfeng.weight.BetterRecyclerView;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

public class NewsVideoFragment_ViewBinding implements Unbinder {
  private NewsVideoFragment target;

  public NewsVideoFragment_ViewBinding(NewsVideoFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, raises an error that names
    // the field.
    target.refush_view = Utils.findRequiredViewAsType(source, R.id.refush_view, "field 'refush_view'", MyPtrFrameLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", BetterRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsVideoFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refush_view = null;
    target.multiStateView = null;
    target.recyclerview = null;
  }
}
