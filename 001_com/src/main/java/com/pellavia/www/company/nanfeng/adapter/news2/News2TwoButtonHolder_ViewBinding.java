/*
 * Looks up the three icon ImageViews, three title TextViews and three LinearLayouts of a
 * News2TwoButtonHolder's item view and stores each trio as a list on the holder. unbind clears
 * them again, and a second unbind throws.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class News2TwoButtonHolder_ViewBinding implements Unbinder {
  private News2TwoButtonHolder target;

  public News2TwoButtonHolder_ViewBinding(News2TwoButtonHolder target, View source) {
    this.target = target;

    // The ids are listed 1, 2, 3, so index i of icons, titles and lys refers to the same numbered
    // slot. Each lookup is required, so a layout lacking any of these ids fails here rather than
    // leaving a gap in a list.
    target.icons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.icon1_img, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon2_img, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.icon3_img, "field 'icons'", ImageView.class));
    target.titles = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'titles'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.title2_tv, "field 'titles'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.title3_tv, "field 'titles'", TextView.class));
    target.lys = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ly1, "field 'lys'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly2, "field 'lys'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly3, "field 'lys'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    News2TwoButtonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icons = null;
    target.titles = null;
    target.lys = null;
  }
}
