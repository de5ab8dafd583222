/*
 * Binds LoginActivity's annotated fields and click handler to the views under a root view, and
 * undoes that in unbind. The constructor looks up each required view and casts it into the
 * matching target field. Each clickable view is also kept in a view field and given a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls the target's fields,
 * then detaches and drops those listeners, and it may run only once.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the bindings have been cleared.
   */
  private LoginActivity target;

  /**
   * These fields keep each clickable view so unbind can remove its listener. back_img, check_tips
   * and login_agreement_tips are referenced only here and have no field on the target.
   */
  private View view2131231273;

  private View view2131231268;

  private View view2131231270;

  private View view2131231272;

  private View view2131231271;

  private View view2131230884;

  private View view2131230849;

  private View view2131230885;

  private View view2131231206;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type, with the quoted
    // description in the message.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // One lookup serves both the field assignment and the click hookup, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.mine_login_yzma, "field 'mine_login_yzma' and method 'onClick'");
    target.mine_login_yzma = Utils.castView(view, R.id.mine_login_yzma, "field 'mine_login_yzma'", TextView.class);
    view2131231273 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap sends only one request to
    // the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_login_phone = Utils.findRequiredViewAsType(source, R.id.mine_login_phone, "field 'mine_login_phone'", EditText.class);
    target.mine_login_yzma_edit = Utils.findRequiredViewAsType(source, R.id.mine_login_yzma_edit, "field 'mine_login_yzma_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mine_login_btn, "field 'mine_login_btn' and method 'onClick'");
    target.mine_login_btn = Utils.castView(view, R.id.mine_login_btn, "field 'mine_login_btn'", TextView.class);
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_qq, "field 'mine_login_qq' and method 'onClick'");
    target.mine_login_qq = Utils.castView(view, R.id.mine_login_qq, "field 'mine_login_qq'", ImageView.class);
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_weixin, "field 'mine_login_weixin' and method 'onClick'");
    target.mine_login_weixin = Utils.castView(view, R.id.mine_login_weixin, "field 'mine_login_weixin'", ImageView.class);
    view2131231272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_login_weibo, "field 'mine_login_weibo' and method 'onClick'");
    target.mine_login_weibo = Utils.castView(view, R.id.mine_login_weibo, "field 'mine_login_weibo'", ImageView.class);
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The target field is named check but is bound to the check_image id.
    view = Utils.findRequiredView(source, R.id.check_image, "field 'check' and method 'onClick'");
    target.check = Utils.castView(view, R.id.check_image, "field 'check'", ImageView.class);
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_img needs only a click handler, so no target field is assigned.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_tips, "method 'onClick'");
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_agreement_tips, "method 'onClick'");
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind fails fast here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call to unbind hits the check above.
    this.target = null;

    // Nulling these fields is the case that the null check in setSecond guards against.
    target.title_tv = null;
    target.mine_login_yzma = null;
    target.mine_login_phone = null;
    target.mine_login_yzma_edit = null;
    target.mine_login_btn = null;
    target.mine_login_qq = null;
    target.mine_login_weixin = null;
    target.mine_login_weibo = null;
    target.check = null;

    // Detaching the listeners removes the view's reference to the inner class, which holds the
    // activity.
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131231272.setOnClickListener(null);
    view2131231272 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
  }
}
