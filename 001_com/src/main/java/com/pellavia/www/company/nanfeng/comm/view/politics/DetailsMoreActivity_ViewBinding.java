/*
 * Connects DetailsMoreActivity to its layout. The constructor finds the image, the name and
 * message texts, seven labelled text views, the MultiStateView and the header frame under a root
 * view, and writes them into the activity's fields. It then attaches a debounced click listener to
 * the back button that calls the activity's onClick. unbind nulls every field, detaches that
 * listener, and throws if it is called twice.
 */
package com.pellavia.www.company.nanfeng.comm.view.politics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

public class DetailsMoreActivity_ViewBinding implements Unbinder {
  private DetailsMoreActivity target;

  private View backImg;

  public DetailsMoreActivity_ViewBinding(DetailsMoreActivity target) {
    // Uses the decor view as the root, so this needs the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public DetailsMoreActivity_ViewBinding(final DetailsMoreActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or has another type. The quoted
    // label names the field in that message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_date_1 = Utils.findRequiredViewAsType(source, R.id.tv_date_1, "field 'tv_date_1'", TextView.class);
    target.tv_date_2 = Utils.findRequiredViewAsType(source, R.id.tv_date_2, "field 'tv_date_2'", TextView.class);
    target.tv_date_3 = Utils.findRequiredViewAsType(source, R.id.tv_date_3, "field 'tv_date_3'", TextView.class);
    target.tv_date_4 = Utils.findRequiredViewAsType(source, R.id.tv_date_4, "field 'tv_date_4'", TextView.class);
    target.tv_date_5 = Utils.findRequiredViewAsType(source, R.id.tv_date_5, "field 'tv_date_5'", TextView.class);
    target.tv_date_6 = Utils.findRequiredViewAsType(source, R.id.tv_date_6, "field 'tv_date_6'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.top_fy = Utils.findRequiredViewAsType(source, R.id.top_fy, "field 'top_fy'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    // The back view is kept in a field only so that unbind can remove its listener.
    backImg = view;
    // Debouncing ignores quick repeat taps, so back is handled once per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a repeated unbind fail fast rather than null the fields again.
   */
  @Override
  public void unbind() {
    DetailsMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_name = null;
    target.tv_message = null;
    target.tv_date = null;
    target.tv_date_1 = null;
    target.tv_date_2 = null;
    target.tv_date_3 = null;
    target.tv_date_4 = null;
    target.tv_date_5 = null;
    target.tv_date_6 = null;
    target.multiStateView = null;
    target.top_fy = null;

    // Removing the listener breaks the link from the button back to the activity, which the
    // listener captured.
    backImg.setOnClickListener(null);
    backImg = null;
  }
}
