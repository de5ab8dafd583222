/*
 * Binds the act_volunteer_project layout: a ConstraintLayout root containing a MultiStateView, a
 * RecyclerView, a SmartRefreshLayout and an included toolbar. inflate builds the view tree and
 * passes it to bind, which finds each child by id in a fixed order. bind returns a binding only
 * when all four are present; otherwise it throws, naming the first missing id.
 */
package com.pellavia.www.company.nanfeng.volunteer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellavia.comm.databinding.LayoutToolbarBinding;
import com.pellavia.comm.weight.MultiStateView;
import com.pellavia.www.company.nanfeng.volunteer.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActVolunteerProjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  private ActVolunteerProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiStateView multiStateView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LayoutToolbarBinding toolbar) {
    this.root = rootView;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActVolunteerProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVolunteerProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that parent can still supply layout params;
    // addView attaches it when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.act_volunteer_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVolunteerProjectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Lookups run in the order multi_state_view, recycler_view, refresh_layout, toolbar. If both
    // recycler_view and toolbar are missing, the error names recycler_view, because the block
    // breaks at the first failure.
    missingId: {
      id = R.id.multi_state_view;
      MultiStateView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // findViewById is generic, so its result is typed by this assignment; a view with this id
      // but of another class would throw ClassCastException.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // rootView is cast to ConstraintLayout, so the layout's root must be of that class.
      return new ActVolunteerProjectBinding((ConstraintLayout) rootView, multiStateView,
          recyclerView, refreshLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
