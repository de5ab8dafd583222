/*
 * Shows a topic's sub-columns as item_special_column chips and keeps one selection index, shared
 * by the click handler and every holder. A click toggles that index, redraws all chips, then tells
 * the OnSelectListener either which position was chosen or to clear. Each bind compares its own
 * adapter position with the index to pick the selected or plain skin colors.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.SpecialDetailEntity;

import skin.support.content.res.SkinCompatResources;

/**
 * The sub-columns of a topic as chips. Tapping one chooses it; tapping the chosen one again
 * returns to all news.
 */
public class SpecialColumnAdapter extends RecyclerArrayAdapter<SpecialDetailEntity.ClassfiyListBean> {
    /**
     * Adapter position of the chosen chip, -1 when none. Compared with getAdapterPosition on every
     * bind.
     */
    private int selected = -1;
    /**
     * Optional; the click handler skips the callback when it is null.
     */
    private OnSelectListener onSelectListener;

    public interface OnSelectListener {
        void onSelect(int position);

        void clear();
    }

    public SpecialColumnAdapter(Context context) {
        super(context);
        setOnItemClickListener(position -> {
            // Example: with chip 2 selected, tapping 2 sets selected to -1 and calls clear(),
            // while tapping 4 sets it to 4 and calls onSelect(4).
            boolean same = position == selected;
            selected = same ? -1 : position;
            // Full refresh, since both the previously chosen chip and the tapped one change
            // colors.
            notifyDataSetChanged();
            if (onSelectListener != null) {
                if (same) {
                    onSelectListener.clear();
                } else {
                    onSelectListener.onSelect(position);
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    public void clear() {
        // Resets the selection before the list is emptied, so new data does not start with a stale
        // chip marked. This is the adapter's list clear, and it does not call the listener's
        // clear().
        selected = -1;
        super.clear();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColumnHolder(parent);
    }

    class ColumnHolder extends BaseViewHolder<SpecialDetailEntity.ClassfiyListBean> {
        private final TextView name;

        ColumnHolder(ViewGroup parent) {
            super(parent, R.layout.item_special_column);
            // The layout root itself is the TextView; the cast throws ClassCastException if that
            // root changes.
            name = (TextView) itemView;
        }

        @Override
        public void setData(SpecialDetailEntity.ClassfiyListBean data) {
            name.setText(data.getClassifyName());
            // Compares against the shared index at bind time, which is why a click redraws every
            // chip.
            boolean isSelected = getAdapterPosition() == selected;
            name.setTextColor(SkinCompatResources.getColor(getContext(), isSelected ? R.color.white : R.color.main_text_color));
            name.setBackgroundColor(SkinCompatResources.getColor(getContext(), isSelected ? R.color.colorPrimary : R.color.mine_bg));
        }
    }
}
