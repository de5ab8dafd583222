/*
 * Assigns the five views of a News2BigImageHolder from the source view by id: the title
 * TagTextView, the image and three LinearLayouts. Each view is checked against its expected class.
 * unbind nulls these fields and the stored target, so calling it twice throws
 * IllegalStateException.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.text.TagTextView;

public class News2BigImageHolder_ViewBinding implements Unbinder {
  private News2BigImageHolder target;

  public News2BigImageHolder_ViewBinding(News2BigImageHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when the view is missing or has another
    // type.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TagTextView.class);
    target.news_icon1_img = Utils.findRequiredViewAsType(source, R.id.news_icon1_img, "field 'news_icon1_img'", ImageView.class);
    target.tag_ly = Utils.findRequiredViewAsType(source, R.id.tag_ly, "field 'tag_ly'", LinearLayout.class);
    target.tag2_ly = Utils.findRequiredViewAsType(source, R.id.tag2_ly, "field 'tag2_ly'", LinearLayout.class);
    target.tags_ly = Utils.findRequiredViewAsType(source, R.id.tags_ly, "field 'tags_ly'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    News2BigImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.news_icon1_img = null;
    target.tag_ly = null;
    target.tag2_ly = null;
    target.tags_ly = null;
  }
}
