/*
 * Finds the required recycler_view in a News2TwoColumnHolder's item view and assigns it. unbind
 * nulls it and throws if the bindings are already cleared.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class News2TwoColumnHolder_ViewBinding implements Unbinder {
  private News2TwoColumnHolder target;

  public News2TwoColumnHolder_ViewBinding(News2TwoColumnHolder target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    News2TwoColumnHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.recycler_view = null;
  }
}
