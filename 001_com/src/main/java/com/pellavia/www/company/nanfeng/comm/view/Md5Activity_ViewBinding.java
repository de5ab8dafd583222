/*
 * Binds Md5Activity's three TextViews and routes clicks on back_img to its onClick; unbind clears
 * those fields and removes the listener. The one-argument constructor looks the views up in the
 * activity's decor view.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class Md5Activity_ViewBinding implements Unbinder {
    private Md5Activity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View view7f080081;

    public Md5Activity_ViewBinding(Md5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Md5Activity_ViewBinding(final Md5Activity target, View source) {
        this.target = target;

        View view;
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.md5_tv = Utils.findRequiredViewAsType(source, R.id.md5_tv, "field 'md5_tv'", TextView.class);
        target.rid_tv = Utils.findRequiredViewAsType(source, R.id.rid_tv, "field 'rid_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
        view7f080081 = view;
        // DebouncingOnClickListener collapses a burst of taps on back_img, so they do not each
        // call onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Md5Activity target = this.target;
        // Unbinding twice throws, because the first unbind already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_tv = null;
        target.md5_tv = null;
        target.rid_tv = null;

        view7f080081.setOnClickListener(null);
        view7f080081 = null;
    }
}
