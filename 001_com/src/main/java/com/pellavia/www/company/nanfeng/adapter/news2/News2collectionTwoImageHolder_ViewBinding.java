/*
 * Binding class that finds the content and delete views by id in the given source view and assigns
 * them to a News2collectionTwoImageHolder, after the parent binding has filled the inherited
 * fields. unbind() clears these two fields first and then the parent's, and it may run only once.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class News2collectionTwoImageHolder_ViewBinding extends News2TwoImageHolder_ViewBinding {
  private News2collectionTwoImageHolder target;

  public News2collectionTwoImageHolder_ViewBinding(News2collectionTwoImageHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.content_rl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'content_rl'", RelativeLayout.class);
    target.delete_rl = Utils.findRequiredViewAsType(source, R.id.delete_rl, "field 'delete_rl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    News2collectionTwoImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_rl = null;
    target.delete_rl = null;

    super.unbind();
  }
}
