/*
 * Binds MediaFragment's state view, grid and icon from the given root view, failing if any id is
 * missing or has another view type. On unbind all three fields are set back to null.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.BetterRecyclerView;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

public class MediaFragment_ViewBinding implements Unbinder {
    private MediaFragment target;

    public MediaFragment_ViewBinding(MediaFragment target, View source) {
        this.target = target;

        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", BetterRecyclerView.class);
        target.media_icon = Utils.findRequiredViewAsType(source, R.id.media_icon, "field 'media_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        MediaFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStateView = null;
        target.recyclerview = null;
        target.media_icon = null;
    }
}
