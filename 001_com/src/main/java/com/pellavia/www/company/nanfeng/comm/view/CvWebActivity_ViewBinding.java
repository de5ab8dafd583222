/*
 * Binds the CvWebActivity layout to the activity's fields and its single onClick handler, in
 * ButterKnife style. The constructor looks up each required view under a root view, stores it on
 * the activity, and sends clicks on back_img, close_img and menu_fy through debouncing listeners
 * to onClick. The three clickable views are also kept here so that unbind can remove their
 * listeners. unbind may run only once.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class CvWebActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind runs; a null value marks the binding as already cleared.
     */
    private CvWebActivity target;

    /**
     * These are held only so unbind can detach their listeners; menu_fy has no field on the
     * activity.
     */
    private View view5bf;
    private View view2c7;
    private View view214;

    public CvWebActivity_ViewBinding(CvWebActivity target) {
        // Starting from the decor view searches the whole window for each id.
        this(target, target.getWindow().getDecorView());
    }

    public CvWebActivity_ViewBinding(final CvWebActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks the id, findRequiredView fails right away with an error that
        // includes this description, so a renamed id breaks at bind time.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onClick'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
        view5bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_img, "field 'close_img' and method 'onClick'");
        target.close_img = Utils.castView(view, R.id.close_img, "field 'close_img'", ImageView.class);
        view2c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.menu_img = Utils.findRequiredViewAsType(source, R.id.menu_img, "field 'menu_img'", ImageView.class);
        target.top_fy = Utils.findRequiredViewAsType(source, R.id.top_fy, "field 'top_fy'", FrameLayout.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // menu_fy is bound only for clicks.
        view = Utils.findRequiredView(source, R.id.menu_fy, "method 'onClick'");
        this.view214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CvWebActivity target = this.target;
        // target is cleared right after this check, so a second unbind throws here and never
        // touches the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_img = null;
        target.close_img = null;
        target.title_tv = null;
        target.menu_img = null;
        target.top_fy = null;
        target.line = null;

        // The listeners capture target, so removing them stops the views from keeping the activity
        // reachable after unbind.
        view5bf.setOnClickListener(null);
        this.view5bf = null;
        view2c7.setOnClickListener(null);
        this.view2c7 = null;
        view214.setOnClickListener(null);
        this.view214 = null;
    }
}
