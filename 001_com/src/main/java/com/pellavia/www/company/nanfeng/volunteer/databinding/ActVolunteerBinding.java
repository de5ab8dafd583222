/*
 * Wraps the inflated act_volunteer layout, whose root FrameLayout is both what getRoot() returns
 * and the contentView field, as one object. Callers either inflate the layout through inflate or
 * pass an existing view to bind, and both paths end in bind.
 */
package com.pellavia.www.company.nanfeng.volunteer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellavia.www.company.nanfeng.volunteer.R;

public final class ActVolunteerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout contentView;

  private ActVolunteerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentView) {
    this.root = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActVolunteerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVolunteerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params; the view is then
    // added to parent by hand.
    View root = inflater.inflate(R.layout.act_volunteer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVolunteerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the content view, so bind performs no child lookup; a root that is not a
    // FrameLayout throws ClassCastException.
    FrameLayout contentView = (FrameLayout) rootView;

    return new ActVolunteerBinding((FrameLayout) rootView, contentView);
  }
}
