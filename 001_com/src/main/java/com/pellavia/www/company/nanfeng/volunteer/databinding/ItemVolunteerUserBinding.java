/*
 * Binds the item_volunteer_user layout: a LinearLayout root holding a SimpleDraweeView image and
 * one TextView. inflate builds the view tree, and bind resolves both children by ID. It returns
 * the binding only if both are found, and otherwise throws with the name of the first one it could
 * not find.
 */
package com.pellavia.www.company.nanfeng.volunteer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pellavia.www.company.nanfeng.volunteer.R;

public final class ItemVolunteerUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView headIv;

  @NonNull
  public final TextView itemVolunteerText;

  private ItemVolunteerUserBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView headIv,
      @NonNull TextView itemVolunteerText) {
    this.rootView = rootView;
    this.headIv = headIv;
    this.itemVolunteerText = itemVolunteerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVolunteerUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVolunteerUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item's own root; addView then attaches it only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_volunteer_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVolunteerUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.head_iv;
      // head_iv is checked first, so when both views are absent the error message names head_iv.
      SimpleDraweeView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.item_volunteer_text;
      TextView itemVolunteerText = rootView.findViewById(id);
      if (itemVolunteerText == null) {
        break missingId;
      }

      // bind needs a LinearLayout root; any other view type makes this cast throw
      // ClassCastException.
      return new ItemVolunteerUserBinding((LinearLayout) rootView, headIv, itemVolunteerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
