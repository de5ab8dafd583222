/*
 * Binds the title TextView and the FrameLayout of one cell in the News2TwoColumnHolder grid, which
 * its setData restyles for the selected state. unbind drops both references and throws if called
 * twice.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

@SuppressWarnings("unchecked")
public class News2TwoColumnHolder$TwoColumnHolder_ViewBinding implements Unbinder {
  private News2TwoColumnHolder.TwoColumnHolder target;

  public News2TwoColumnHolder$TwoColumnHolder_ViewBinding(News2TwoColumnHolder.TwoColumnHolder target,
      View source) {
    this.target = target;

    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.fy = Utils.findRequiredViewAsType(source, R.id.fy, "field 'fy'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    News2TwoColumnHolder.TwoColumnHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check above.
    this.target = null;

    target.title_tv = null;
    target.fy = null;
  }
}
