/*
 * Connects the inline video holder's fields to views under its layout, and later disconnects them.
 * The constructor looks up each id in the source view and assigns it with the given type. unbind
 * nulls every field once and refuses a second call.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.videoplayer.SampleVideoPlayer;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.text.TagTextView;

/**
 * Binds the player, the title and the three tag layouts of the inline video row.
 */
public class News2BigVideoHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, and null after unbind.
   */
  private News2BigVideoHolder target;

  public News2BigVideoHolder_ViewBinding(News2BigVideoHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SampleVideoPlayer.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TagTextView.class);
    target.tag_ly = Utils.findRequiredViewAsType(source, R.id.tag_ly, "field 'tag_ly'", LinearLayout.class);
    target.tag2_ly = Utils.findRequiredViewAsType(source, R.id.tag2_ly, "field 'tag2_ly'", LinearLayout.class);
    target.tags_ly = Utils.findRequiredViewAsType(source, R.id.tags_ly, "field 'tags_ly'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    News2BigVideoHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the holder.
    this.target = null;

    target.player = null;
    target.title_tv = null;
    target.tag_ly = null;
    target.tag2_ly = null;
    target.tags_ly = null;
  }
}
