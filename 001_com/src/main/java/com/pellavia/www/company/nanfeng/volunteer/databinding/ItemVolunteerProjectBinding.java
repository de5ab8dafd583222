/*
 * Binds the item_volunteer_project layout, whose root is a LinearLayout, to typed references for
 * its four TextViews. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each child by ID in a fixed order and creates the binding only when all four are
 * found; otherwise it throws, naming the first absent ID. The fields are final, so a binding keeps
 * referring to the same views for its whole life.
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

import com.pellavia.www.company.nanfeng.volunteer.R;

public final class ItemVolunteerProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemVolunteerProjectServerTimer;

  @NonNull
  public final TextView itemVolunteerProjectSubTitle;

  @NonNull
  public final TextView itemVolunteerProjectTimer;

  @NonNull
  public final TextView itemVolunteerProjectTitle;

  private ItemVolunteerProjectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemVolunteerProjectServerTimer,
      @NonNull TextView itemVolunteerProjectSubTitle, @NonNull TextView itemVolunteerProjectTimer,
      @NonNull TextView itemVolunteerProjectTitle) {
    this.rootView = rootView;
    this.itemVolunteerProjectServerTimer = itemVolunteerProjectServerTimer;
    this.itemVolunteerProjectSubTitle = itemVolunteerProjectSubTitle;
    this.itemVolunteerProjectTimer = itemVolunteerProjectTimer;
    this.itemVolunteerProjectTitle = itemVolunteerProjectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVolunteerProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout attributes
    // set on the root element are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVolunteerProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_volunteer_project, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVolunteerProjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.item_volunteer_project_server_timer;
      TextView itemVolunteerProjectServerTimer = rootView.findViewById(id);
      if (itemVolunteerProjectServerTimer == null) {
        break missingId;
      }

      id = R.id.item_volunteer_project_sub_title;
      TextView itemVolunteerProjectSubTitle = rootView.findViewById(id);
      if (itemVolunteerProjectSubTitle == null) {
        break missingId;
      }

      id = R.id.item_volunteer_project_timer;
      TextView itemVolunteerProjectTimer = rootView.findViewById(id);
      if (itemVolunteerProjectTimer == null) {
        break missingId;
      }

      id = R.id.item_volunteer_project_title;
      TextView itemVolunteerProjectTitle = rootView.findViewById(id);
      if (itemVolunteerProjectTitle == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root throws
      // ClassCastException here, even after all four lookups succeed.
      return new ItemVolunteerProjectBinding((LinearLayout) rootView,
          itemVolunteerProjectServerTimer, itemVolunteerProjectSubTitle, itemVolunteerProjectTimer,
          itemVolunteerProjectTitle);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
