/*
 * Assigns the TagTextView title, both tag strips and the two news icons of a News2TwoImageHolder
 * from its item view, and unbind nulls them again. Each lookup is required, so a layout missing
 * any id fails during binding.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.text.TagTextView;

public class News2TwoImageHolder_ViewBinding implements Unbinder {
  private News2TwoImageHolder target;

  public News2TwoImageHolder_ViewBinding(News2TwoImageHolder target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TagTextView.class);
    target.tag_ly = Utils.findRequiredViewAsType(source, R.id.tag_ly, "field 'tag_ly'", LinearLayout.class);
    target.tag2_ly = Utils.findRequiredViewAsType(source, R.id.tag2_ly, "field 'tag2_ly'", LinearLayout.class);
    // The list order, news_icon1_img then news_icon2_img, is the order setData pairs with
    // titlePics indexes 0 and 1.
    target.icons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.news_icon1_img, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.news_icon2_img, "field 'icons'", ImageView.class));
  }

  @Override
  public void unbind() {
    News2TwoImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.tag_ly = null;
    target.tag2_ly = null;
    target.icons = null;
  }
}
