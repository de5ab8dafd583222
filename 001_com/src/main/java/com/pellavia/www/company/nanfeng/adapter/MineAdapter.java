/*
 * Shows MineEntity rows in a RecyclerArrayAdapter. Each row comes from item_mine and has a title,
 * optional extra text, an item_mine_yuandian image and one trailing widget picked by the entity's
 * type. Switch changes go out through the adapter's OnCheckedChangeListener along with the row's
 * adapter position. setData also hides or shows each row's divider based on its position.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.MineEntity;
import com.kyleduo.switchbutton.SwitchButton;

public class MineAdapter extends RecyclerArrayAdapter<MineEntity> {

    public MineAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineHolder(parent);
    }

    public class MineHolder extends BaseViewHolder<MineEntity> {
        @BindView(R.id.item_mine_title)
        TextView item_mine_title;
        @BindView(R.id.item_mine_yuandian)
        ImageView item_mine_yuandian;
        @BindView(R.id.item_mine_newact)
        TextView item_mine_newact;
        @BindView(R.id.arrow_img)
        ImageView arrow_img;

        @BindView(R.id.setting_img)
        ImageView setting_img;

        @BindView(R.id.mode_switch)
        SwitchButton mode_switch;

        @BindView(R.id.line)
        View line;

        public MineHolder(ViewGroup parent) {
            super(parent, R.layout.item_mine);
            ButterKnife.bind(this, itemView);
            // Registered once per holder. It reads mOnCheckedChangeListener and getAdapterPosition
            // at the moment the switch changes, so it sees a listener set later and a row that has
            // moved.
            mode_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                    if (mOnCheckedChangeListener != null) {
                        mOnCheckedChangeListener.onCheckedChanged(view, getAdapterPosition(), isChecked);
                    }
                }
            });
        }

        @Override
        public void setData(MineEntity data) {
            super.setData(data);
            // Concatenating with "" shows a null title as the text "null".
            item_mine_title.setText(data.title + "");
            // INVISIBLE rather than GONE keeps the space the image takes in the layout.
            item_mine_yuandian.setVisibility(data.isHaveRed ? View.VISIBLE : View.INVISIBLE);
            if (!TextUtils.isEmpty(data.content)) {
                item_mine_newact.setText(data.content);
                item_mine_newact.setVisibility(View.VISIBLE);
            } else {
                item_mine_newact.setVisibility(View.INVISIBLE);
            }
            // Text size and all three trailing widgets are reset on every bind, because a reused
            // holder would keep what an earlier TYPE_SETTING or TYPE_SWITCH row set. A type
            // matching none of the three shows no trailing widget.
            item_mine_newact.setTextSize(12);
            arrow_img.setVisibility(View.GONE);
            setting_img.setVisibility(View.GONE);
            mode_switch.setVisibility(View.GONE);
            if (data.type == MineEntity.TYPE_NORMAL) {
                arrow_img.setVisibility(View.VISIBLE);
            } else if (data.type == MineEntity.TYPE_SETTING) {
                setting_img.setVisibility(View.VISIBLE);
                item_mine_newact.setTextSize(11);
            } else if (data.type == MineEntity.TYPE_SWITCH) {
                mode_switch.setVisibility(View.VISIBLE);
                // setCheckedNoEvent sets the state without calling the change listener, so binding
                // a row does not report a switch change.
                mode_switch.setCheckedNoEvent(data.isSwitch);
            }
            // The divider is hidden at position 0 and at odd positions other than the last, and
            // shown everywhere else. With 6 rows, positions 2, 4 and 5 show it.
            if ((getAdapterPosition() == 0 || getAdapterPosition() % 2 != 0) &&
                    getAdapterPosition() + 1 != getCount()) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener mOnCheckedChangeListener) {
        this.mOnCheckedChangeListener = mOnCheckedChangeListener;
    }

    /**
     * Same as CompoundButton's own callback, with the row's adapter position added.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CompoundButton view, int position, boolean isChecked);
    }
}
