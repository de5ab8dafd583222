/*
 * Binds NewsListActivity's title field and back-button click to views under a root, by default the
 * window's decor view. unbind clears the field and detaches the listener. It works once; a second
 * call throws IllegalStateException.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  private View backImgClickView;

  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // Uses the whole window decor view as the lookup root, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view to onClick(View), which closes only on back_img.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;

    backImgClickView.setOnClickListener(null);
    backImgClickView = null;
  }
}
