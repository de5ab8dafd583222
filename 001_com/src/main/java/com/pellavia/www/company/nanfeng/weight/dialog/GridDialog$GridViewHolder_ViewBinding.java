/*
 * Fills and clears the title_tv field of a GridDialog.GridViewHolder. ButterKnife.bind in that
 * holder locates this class by name.
 */
package com.pellavia.www.company.nanfeng.weight.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class GridDialog$GridViewHolder_ViewBinding implements Unbinder {
    private GridDialog.GridViewHolder target;

    public GridDialog$GridViewHolder_ViewBinding(GridDialog.GridViewHolder target, View source) {
        this.target = target;

        // Fails with an exception if the row layout has no TextView with id title_tv.
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field \'title_tv\'", TextView.class);
    }

    @Override
    public void unbind() {
        GridDialog.GridViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes a repeated unbind throw.
        this.target = null;

        target.title_tv = null;
    }
}
