/*
 * Binds the two views that MainWebFragment declares with @BindView from the given root view, and
 * nulls them again on unbind. findRequiredViewAsType fails if either id is missing or has another
 * view type.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.refresh.MyPtrFrameLayout;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

public class MainWebFragment_ViewBinding implements Unbinder {
    private MainWebFragment target;

    public MainWebFragment_ViewBinding(MainWebFragment target, View source) {
        this.target = target;

        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.refush_view = Utils.findRequiredViewAsType(source, R.id.refush_view, "field 'refush_view'", MyPtrFrameLayout.class);
    }

    @Override
    public void unbind() {
        MainWebFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStateView = null;
        target.refush_view = null;
    }
}
