/*
 * Looks up the required background_image and title_tv of a News2VideoHolder's item view and
 * assigns them. unbind nulls both and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class News2VideoHolder_ViewBinding implements Unbinder {
  private News2VideoHolder target;

  public News2VideoHolder_ViewBinding(News2VideoHolder target, View source) {
    this.target = target;

    // A layout missing either id makes this constructor throw instead of leaving a null field.
    target.background_image = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'background_image'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    News2VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background_image = null;
    target.title_tv = null;
  }
}
