/*
 * Wires VideoPageActivity to its layout by finding the multi-state view and pager as required
 * views of the right type, and routing clicks on back_img and menu_fy to onClick through
 * debouncing listeners. The clickable views are kept in fields so unbind can detach their
 * listeners and clear every reference.
 */
package com.pellavia.www.company.nanfeng.comm.view.video;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.MultiStateView;

public class VideoPageActivity_ViewBinding implements Unbinder {
    private VideoPageActivity target;

    private View view8ab1;
    private View view8af4;

    public VideoPageActivity_ViewBinding(VideoPageActivity target) {
        // With no root given, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VideoPageActivity_ViewBinding(final VideoPageActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception if the id is missing or the view has another
        // type, so layout changes surface at bind time.
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
        view8ab1 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.menu_fy, "method 'onClick'");
        view8af4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoPageActivity target = this.target;
        // A second unbind fails instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStateView = null;
        target.viewPager = null;

        // Detaching listeners stops the views from holding the activity after unbinding.
        view8ab1.setOnClickListener(null);
        view8ab1 = null;
        view8af4.setOnClickListener(null);
        view8af4 = null;
    }
}
