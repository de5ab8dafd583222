/*
 * Binds the single news_icon_img ImageView of one cell in the News2TwoImageListHolder grid, where
 * setData loads the entity's first picture into it. unbind clears it and throws on a second call.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

@SuppressWarnings("unchecked")
public class News2TwoImageListHolder$TwoImageListHolder_ViewBinding implements Unbinder {
  private News2TwoImageListHolder.TwoImageListHolder target;

  public News2TwoImageListHolder$TwoImageListHolder_ViewBinding(News2TwoImageListHolder.TwoImageListHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.news_icon_img, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    News2TwoImageListHolder.TwoImageListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
  }
}
