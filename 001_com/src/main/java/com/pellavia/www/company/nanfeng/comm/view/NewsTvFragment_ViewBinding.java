/*
 * Fills the five view fields of NewsTvFragment from an inflated view and clears them again on
 * unbind. Each lookup throws if its id is missing from the source view or the view has an
 * unexpected type. The player and both lists are all required views.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pellavia.videoplayer.SampleVideoPlayer;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.BetterRecyclerView;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

public class NewsTvFragment_ViewBinding implements Unbinder {
  private NewsTvFragment target;

  @UiThread
  public NewsTvFragment_ViewBinding(NewsTvFragment target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.list_recyclerview = Utils.findRequiredViewAsType(source, R.id.list_recyclerview, "field 'list_recyclerview'", EasyRecyclerView.class);
    target.ganshi_ll = Utils.findRequiredViewAsType(source, R.id.ganshi_ll, "field 'ganshi_ll'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", BetterRecyclerView.class);
    target.ganshi_videoview_vv2 = Utils.findRequiredViewAsType(source, R.id.ganshi_videoview_vv2, "field 'ganshi_videoview_vv2'", SampleVideoPlayer.class);
  }

  @Override
  public void unbind() {
    NewsTvFragment target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of the fragment's view fields meets null until a new binding is made.
    target.multiStateView = null;
    target.list_recyclerview = null;
    target.ganshi_ll = null;
    target.recyclerview = null;
    target.ganshi_videoview_vv2 = null;
  }
}
