/*
 * Binds the act_volunteer_main layout: a ConstraintLayout root holding three TextViews, a
 * RecyclerView and an included toolbar bound through LayoutToolbarBinding. inflate creates the
 * view tree and hands it to bind, which looks up each child by id and throws if any is absent. A
 * binding object therefore exists only with every field non-null.
 */
package com.pellavia.www.company.nanfeng.volunteer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellavia.comm.databinding.LayoutToolbarBinding;
import com.pellavia.www.company.nanfeng.volunteer.R;

public final class ActVolunteerMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView helpTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timeTv;

  /**
   * toolbar is the nested binding of an included layout, not a View, and the toolbar's views are
   * reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  private ActVolunteerMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView helpTv,
      @NonNull TextView nameTv, @NonNull RecyclerView recyclerView, @NonNull TextView timeTv,
      @NonNull LayoutToolbarBinding toolbar) {
    this.root = rootView;
    this.helpTv = helpTv;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.timeTv = timeTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActVolunteerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVolunteerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params; addView attaches
    // the view when asked, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_volunteer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVolunteerMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // For example, if help_tv is found but name_tv is not, id still holds R.id.name_tv when the
    // block is left, and the exception names that resource.
    missingId: {
      id = R.id.help_tv;
      TextView helpTv = rootView.findViewById(id);
      if (helpTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The included layout's root view is passed to LayoutToolbarBinding.bind to build the nested
      // binding.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new ActVolunteerMainBinding((ConstraintLayout) rootView, helpTv, nameTv, recyclerView,
          timeTv, binding_toolbar);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
