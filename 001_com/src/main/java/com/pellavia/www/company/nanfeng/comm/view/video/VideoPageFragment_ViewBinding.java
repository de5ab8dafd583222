/*
 * Binds VideoPageFragment to a given root view: it fills the player, play button, progress bar,
 * title, like button, like count and comment count fields, and routes clicks on like_tv, like_ly,
 * comment_ly and share_ly to onClick. like_tv serves both as a field and as a click target, so one
 * lookup is cast to TextView and also gets a listener. The four clickable views are kept in fields
 * so unbind can remove their listeners. After unbind every bound field of the fragment is null,
 * which is why callbacks in the fragment check progressbar and player for null.
 */
package com.pellavia.www.company.nanfeng.comm.view.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.videoplayer.PlayerControlVideo;
import com.pellavia.www.company.nanfeng.R;
import com.like.LikeButton;

public class VideoPageFragment_ViewBinding implements Unbinder {
    private VideoPageFragment target;

    private View view9aca;
    private View view9ac9;
    private View view9ac6;
    private View view9b07;

    /**
     * There is no window-based constructor here; the fragment's inflated view must be passed as
     * source.
     */
    public VideoPageFragment_ViewBinding(final VideoPageFragment target, View source) {
        this.target = target;

        View view;
        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", PlayerControlVideo.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", ImageView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.like_button = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'like_button'", LikeButton.class);
        // A single required lookup serves both the field and the click binding; castView then
        // fails if like_tv is not a TextView.
        view = Utils.findRequiredView(source, R.id.like_tv, "field 'like_tv' and method 'onClick'");
        target.like_tv = Utils.castView(view, R.id.like_tv, "field 'like_tv'", TextView.class);
        view9aca = view;
        // Debounced so a quick double tap on the count cannot fire two like attempts before the
        // first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.like_ly, "method 'onClick'");
        view9ac9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_ly, "method 'onClick'");
        view9ac6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_ly, "method 'onClick'");
        view9b07 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VideoPageFragment target = this.target;
        // A second call fails rather than clearing references twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared before the listeners are detached; both steps must finish so that
        // neither the views nor their listeners keep the fragment alive.
        target.player = null;
        target.start = null;
        target.progressbar = null;
        target.title_tv = null;
        target.like_button = null;
        target.like_tv = null;
        target.comment_tv = null;

        view9aca.setOnClickListener(null);
        view9aca = null;
        view9ac9.setOnClickListener(null);
        view9ac9 = null;
        view9ac6.setOnClickListener(null);
        view9ac6 = null;
        view9b07.setOnClickListener(null);
        view9b07 = null;
    }
}
