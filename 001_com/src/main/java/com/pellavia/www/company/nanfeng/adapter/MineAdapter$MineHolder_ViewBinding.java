/*
 * Connects a MineHolder to its row views. The constructor looks up item_mine_title,
 * item_mine_yuandian, item_mine_newact, arrow_img, setting_img, mode_switch and line by id in
 * source and stores them in the holder, and unbind sets all seven back to null. Each typed lookup
 * throws when the id is missing or the view is of another type.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MineAdapter$MineHolder_ViewBinding implements Unbinder {
  private MineAdapter.MineHolder target;

  public MineAdapter$MineHolder_ViewBinding(MineAdapter.MineHolder target, View source) {
    this.target = target;

    target.item_mine_title = Utils.findRequiredViewAsType(source, R.id.item_mine_title, "field 'item_mine_title'", TextView.class);
    target.item_mine_yuandian = Utils.findRequiredViewAsType(source, R.id.item_mine_yuandian, "field 'item_mine_yuandian'", ImageView.class);
    target.item_mine_newact = Utils.findRequiredViewAsType(source, R.id.item_mine_newact, "field 'item_mine_newact'", TextView.class);
    target.arrow_img = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrow_img'", ImageView.class);
    target.setting_img = Utils.findRequiredViewAsType(source, R.id.setting_img, "field 'setting_img'", ImageView.class);
    target.mode_switch = Utils.findRequiredViewAsType(source, R.id.mode_switch, "field 'mode_switch'", SwitchButton.class);
    // line is looked up as a plain View, so only its presence is checked, not its type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    MineAdapter.MineHolder target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_mine_title = null;
    target.item_mine_yuandian = null;
    target.item_mine_newact = null;
    target.arrow_img = null;
    target.setting_img = null;
    target.mode_switch = null;
    target.line = null;
  }
}
