/*
 * Connects a MessageDetailsHolder to its row views. The constructor looks up image, tv_time and
 * tv_message by id in source and stores them in the holder, and unbind sets them back to null.
 * Each lookup throws when the id is missing or the view is of another type.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class MessageDetailsAdapter$MessageDetailsHolder_ViewBinding implements Unbinder {
  private MessageDetailsAdapter.MessageDetailsHolder target;

  public MessageDetailsAdapter$MessageDetailsHolder_ViewBinding(
      MessageDetailsAdapter.MessageDetailsHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailsAdapter.MessageDetailsHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_time = null;
    target.tv_message = null;
  }
}
