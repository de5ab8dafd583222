/*
 * Fills and clears the title_tv field of a CustomListDialog.ItemViewHolder. ButterKnife.bind in
 * that holder finds this class by its name, so the name must match the holder's nested class name.
 */
package com.pellavia.www.company.nanfeng.weight.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class CustomListDialog$ItemViewHolder_ViewBinding implements Unbinder {
    private CustomListDialog.ItemViewHolder target;

    public CustomListDialog$ItemViewHolder_ViewBinding(CustomListDialog.ItemViewHolder target, View source) {
        this.target = target;

        // Throws if the source view has no TextView with id title_tv.
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field \'title_tv\'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomListDialog.ItemViewHolder target = this.target;
        // A second unbind call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_tv = null;
    }
}
