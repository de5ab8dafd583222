/*
 * Connects NewsFragment to its inflated layout by finding the MultiStateView, the refresh layout
 * and the recycler view under a given root and storing them in the fragment's fields. There are no
 * click bindings, and only a constructor that takes the root view, so the caller must pass the
 * fragment's inflated view.
 */
package com.pellavia.www.company.nanfeng.comm.view.politics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.refresh.MyPtrFrameLayout;
import com.pellavia.www.company.nanfeng.weight.BetterRecyclerView;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.msv, "field 'multiStateView'", MultiStateView.class);
    target.refush_view = Utils.findRequiredViewAsType(source, R.id.refush_view, "field 'refush_view'", MyPtrFrameLayout.class);
    target.ry = Utils.findRequiredViewAsType(source, R.id.ry, "field 'ry'", BetterRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw. The three view fields are then nulled so
    // the fragment stops referencing its views.
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.refush_view = null;
    target.ry = null;
  }
}
