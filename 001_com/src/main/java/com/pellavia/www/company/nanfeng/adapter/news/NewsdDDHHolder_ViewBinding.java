/*
 * Binds the two LinearLayout fields of a NewsdDDHHolder to views found by id in a source view, and
 * clears them again on unbind. The constructor must run before unbind, and a second unbind throws
 * IllegalStateException because the stored target is already null.
 */
package com.pellavia.www.company.nanfeng.adapter.news;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class NewsdDDHHolder_ViewBinding implements Unbinder {
  private NewsdDDHHolder target;

  public NewsdDDHHolder_ViewBinding(NewsdDDHHolder target, View source) {
    this.target = target;

    target.layout1 = Utils.findRequiredViewAsType(source, R.id.content1_ll, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.content2_ll, "field 'layout2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewsdDDHHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout1 = null;
    target.layout2 = null;
  }
}
