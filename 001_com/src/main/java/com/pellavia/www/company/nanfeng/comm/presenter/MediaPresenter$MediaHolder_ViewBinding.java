/*
 * Attaches a MediaHolder's image and text fields to the views with those ids under its item view,
 * and fails at once if either view is missing; unbind clears both fields.
 */
package com.pellavia.www.company.nanfeng.comm.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class MediaPresenter$MediaHolder_ViewBinding implements Unbinder {
  private MediaPresenter.MediaHolder target;

  public MediaPresenter$MediaHolder_ViewBinding(MediaPresenter.MediaHolder target, View source) {
    this.target = target;

    target.item_media_roundImage = Utils.findRequiredViewAsType(source, R.id.item_media_roundImage, "field 'item_media_roundImage'", ImageView.class);
    target.item_media_text = Utils.findRequiredViewAsType(source, R.id.item_media_text, "field 'item_media_text'", TextView.class);
  }

  @Override
  public void unbind() {
    MediaPresenter.MediaHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_media_roundImage = null;
    target.item_media_text = null;
  }
}
