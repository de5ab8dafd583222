/*
 * Attaches DebugActivity's views once its layout exists. title_tv is both a field and a click
 * source, debug_switch is only a field, and back_img is bound only for clicks. Both click sources
 * go through debouncing listeners, which drop rapid repeats before calling onClick. unbind
 * detaches everything and may run only once.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds title_tv and debug_switch. Title and back_img clicks both go to the single onClick, which
 * tells them apart by id.
 */
public class DebugActivity_ViewBinding implements Unbinder {
    private DebugActivity target;

    /**
     * Kept only so unbind can clear their click listeners.
     */
    private View view5e4;
    private View view5bf;

    public DebugActivity_ViewBinding(DebugActivity target) {
        // Ids are looked up across the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DebugActivity_ViewBinding(final DebugActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, binding fails at once with this description in the error.
        view = Utils.findRequiredView(source, R.id.title_tv, "field 'title_tv' and method 'onClick'");
        target.title_tv = Utils.castView(view, R.id.title_tv, "field 'title_tv'", TextView.class);
        view5e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.debug_switch = Utils.findRequiredViewAsType(source, R.id.debug_switch, "field 'debug_switch'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
        this.view5bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DebugActivity target = this.target;
        // target is nulled right after this check, so any second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_tv = null;
        target.debug_switch = null;

        view5e4.setOnClickListener(null);
        this.view5e4 = null;
        view5bf.setOnClickListener(null);
        this.view5bf = null;
    }
}
