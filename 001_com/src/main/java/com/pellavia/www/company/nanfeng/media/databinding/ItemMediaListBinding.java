/*
 * Binds a media list item layout, whose root is a LinearLayout holding an image view and a text
 * view, so callers get typed references instead of looking the views up themselves. Both inflate
 * overloads end in bind, and callers can also pass an already inflated root to bind directly. bind
 * fails with a NullPointerException naming the first required view it cannot find.
 */
package com.pellavia.www.company.nanfeng.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellavia.www.company.nanfeng.media.R;

public final class ItemMediaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView iconIv;

  @NonNull
  public final TextView title;

  private ItemMediaListBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView iconIv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent always false makes the inflater return the item root, not the
    // parent, so bind searches the right view; the parent only supplies layout params, and the
    // view is added by hand below when asked.
    View root = inflater.inflate(R.layout.item_media_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon_iv;
      SimpleDraweeView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemMediaListBinding((LinearLayout) rootView, iconIv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
