/*
 * Binds each @BindView field of MineFragment to its view in a given root, and clears them again,
 * following the ButterKnife Unbinder contract. The constructor looks up every id with
 * Utils.findRequiredViewAsType, which throws when a view is missing or has another type. It keeps
 * the target so unbind can null the same fields. unbind works once: a second call finds target
 * null and throws IllegalStateException.
 */
package com.pellavia.www.company.nanfeng.comm.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.weight.BetterRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks that the bindings are cleared.
     */
    private MineFragment target;

    /**
     * Lookups run in field order. The first missing or mistyped view throws, leaving that field
     * and all later ones unset.
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.login_ly = Utils.findRequiredViewAsType(source, R.id.login_ly, "field 'login_ly'", LinearLayout.class);
        target.phone_img = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'phone_img'", ImageView.class);
        target.wechat_img = Utils.findRequiredViewAsType(source, R.id.wechat_img, "field 'wechat_img'", ImageView.class);
        target.qq_img = Utils.findRequiredViewAsType(source, R.id.qq_img, "field 'qq_img'", ImageView.class);
        target.weibo_img = Utils.findRequiredViewAsType(source, R.id.weibo_img, "field 'weibo_img'", ImageView.class);
        target.user_ly = Utils.findRequiredViewAsType(source, R.id.user_ly, "field 'user_ly'", LinearLayout.class);
        target.edit_data_tv = Utils.findRequiredViewAsType(source, R.id.edit_data_tv, "field 'edit_data_tv'", TextView.class);
        target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", CircleImageView.class);
        target.nickname_tv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickname_tv'", TextView.class);
        target.gold_ly = Utils.findRequiredViewAsType(source, R.id.gold_ly, "field 'gold_ly'", LinearLayout.class);
        target.my_gold_tv = Utils.findRequiredViewAsType(source, R.id.my_gold_tv, "field 'my_gold_tv'", TextView.class);
        target.mine_collection_ly = Utils.findRequiredViewAsType(source, R.id.mine_collection_ly, "field 'mine_collection_ly'", LinearLayout.class);
        target.mine_history_ly = Utils.findRequiredViewAsType(source, R.id.mine_history_ly, "field 'mine_history_ly'", LinearLayout.class);
        target.mine_delete_ly = Utils.findRequiredViewAsType(source, R.id.mine_delete_ly, "field 'mine_delete_ly'", LinearLayout.class);
        target.mine_msg_fy = Utils.findRequiredViewAsType(source, R.id.mine_msg_fy, "field 'mine_msg_fy'", FrameLayout.class);
        target.message_number_tv = Utils.findRequiredViewAsType(source, R.id.message_number_tv, "field 'message_number_tv'", TextView.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", BetterRecyclerView.class);
        target.full = Utils.findRequiredViewAsType(source, R.id.full, "field 'full'", LinearLayout.class);
        target.full_image = Utils.findRequiredViewAsType(source, R.id.full_image, "field 'full_image'", ImageView.class);
    }

    /**
     * The target is cleared before the fields, so any repeat call fails fast. Nulling the fields
     * drops the fragment's references to the views; any later use of them in MineFragment throws
     * NullPointerException.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.login_ly = null;

        target.phone_img = null;
        target.wechat_img = null;
        target.qq_img = null;
        target.weibo_img = null;

        target.user_ly = null;
        target.edit_data_tv = null;
        target.head_img = null;
        target.nickname_tv = null;

        target.gold_ly = null;
        target.my_gold_tv = null;

        target.mine_collection_ly = null;
        target.mine_history_ly = null;
        target.mine_delete_ly = null;
        target.mine_msg_fy = null;
        target.message_number_tv = null;

        target.recycler_view = null;

        target.full = null;
        target.full_image = null;
    }
}
