/*
 * Shows a sub-column row as a fixed four-column grid of Column2Entity cells and keeps one cell
 * highlighted. setData fills the inner adapter from subCategory and calls notifySelect, which
 * copies the position reported by the OnSubColumnSelectListener into the entities' isSelected
 * flags. Each TwoColumnHolder then picks its backgrounds and text color from that flag. Clicks go
 * back out through the same listener, so it is both the source of the highlighted index and the
 * receiver of new choices.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.pellavia.www.company.nanfeng.weight.subscribe.SpaceDecoration;

import skin.support.content.res.SkinCompatResources;

/**
 * 一、图文展示四个分栏
 */
public class News2TwoColumnHolder extends News2BaseHolder {
    private TwoColumnAdapter adapter;
    private News2ListAdapter.OnSubColumnSelectListener mOnSubColumnSelectListener;

    public News2TwoColumnHolder(ViewGroup parent,News2ListAdapter.OnSubColumnSelectListener mOnSubColumnSelectListener) {
        super(parent, R.layout.item_news2_two_column);
        this.mOnSubColumnSelectListener = mOnSubColumnSelectListener;
        // recycler_view is used right after super returns, so it must already be bound by then.
        adapter = new TwoColumnAdapter(getContext());
        // Four spans per row, with scrolling turned off both ways so the grid never scrolls inside
        // the outer list.
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 4){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recycler_view.setAdapter(adapter);
        SpaceDecoration itemDecoration = new SpaceDecoration(GUtils.dip2px(8));
        recycler_view.addItemDecoration(itemDecoration);
        adapter.setOnItemClickListener(position -> {
            // A click on the cell the listener already reports is ignored. Otherwise the highlight
            // is refreshed and the listener gets the clicked index with its entity.
            if (mOnSubColumnSelectListener != null && mOnSubColumnSelectListener.getPosition() == position) return;
            notifySelect();
            if(mOnSubColumnSelectListener!=null) {
                mOnSubColumnSelectListener.OnSubColumnSelect(position, adapter.getItem(position));
            }
        });
    }

    @BindView(R.id.recycler_view) RecyclerView recycler_view;

    public class TwoColumnAdapter extends RecyclerArrayAdapter<Column2Entity> {

        public TwoColumnAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new TwoColumnHolder(parent);
        }
    }

    private void notifySelect(){
        if(mOnSubColumnSelectListener==null) return;
        // A negative position means nothing to highlight, so the current flags stay as they are.
        // Otherwise the position must be below getCount, because getItem is indexed directly.
        // Example: four items and position 2 leave only item 2 flagged.
        if(mOnSubColumnSelectListener.getPosition()<0) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.getItem(i).isSelected = false;
        }
        adapter.getItem(mOnSubColumnSelectListener.getPosition()).isSelected = true;
        // Rebinds every cell so each one redraws from its new flag.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setData(News2Entity data) {
        super.setData(data);
        // A null subCategory keeps the previous items, but notifySelect still runs so the
        // highlight follows the listener's current position.
        if (data.subCategory!=null){
            adapter.clear();
            adapter.addAll(data.subCategory);
        }
        notifySelect();
    }

    public class TwoColumnHolder extends BaseViewHolder<Column2Entity> {
        @BindView(R.id.title_tv)
        TextView title_tv;
        @BindView(R.id.fy)
        FrameLayout fy;

        public TwoColumnHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_news2_two_column_item);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setData(Column2Entity data) {
            super.setData(data);
            if (data.isSelected) {
                fy.setBackgroundResource(R.drawable.item_column_select_bg);
                title_tv.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                title_tv.setBackgroundResource(R.drawable.item_column_text_select_bg);
            } else {
                fy.setBackgroundResource(R.drawable.item_column_bg);
                // The unselected text color is read through the skin library, so it follows the
                // active skin; the selected one is always white.
                title_tv.setTextColor(SkinCompatResources.getColor(getContext(),R.color.text_black_color));
                title_tv.setBackgroundResource(R.drawable.item_column_text_bg);
            }
            // Prefixing with an empty string shows a null channelName as the text "null".
            title_tv.setText("" + data.channelName);
        }
    }
}
