/*
 * ButterKnife view binding for ConvenienceFragment: it fills the fragment's two view fields from
 * the inflated layout, and unbind clears them again.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.refresh.MyPtrFrameLayout;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

public class ConvenienceFragment_ViewBinding implements Unbinder {
  private ConvenienceFragment target;

  public ConvenienceFragment_ViewBinding(ConvenienceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.refush_view = Utils.findRequiredViewAsType(source, R.id.refush_view, "field 'refush_view'", MyPtrFrameLayout.class);
  }

  @Override
  public void unbind() {
    ConvenienceFragment target = this.target;
    // A second call to unbind fails here, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.refush_view = null;
  }
}
