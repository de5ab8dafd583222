/*
 * Lists search words in item_search rows, and the type field decides whether each row also shows a
 * rank. Hot rows number themselves from the holder's adapter position and color the first three
 * colorPrimary, the rest mine_text_gray. History rows hide the rank.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;

import skin.support.content.res.SkinCompatResources;

/**
 * Search words: type 1 the hot words, ranked; type 2 the local history.
 */
public class SearchAdapter extends RecyclerArrayAdapter<String> {
    /**
     * The two values setType accepts; any other value takes the history branch in setData.
     */
    public static final int TYPE_HOT = 1, TYPE_HISTORY = 2;
    private int type = TYPE_HOT;

    public SearchAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        // Does not notify. Rows already bound keep their look until they are bound again, so set
        // the type before adding or refreshing data.
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHolder(parent);
    }

    class SearchHolder extends BaseViewHolder<String> {
        private final TextView rank;
        private final TextView word;

        SearchHolder(ViewGroup parent) {
            super(parent, R.layout.item_search);
            rank = itemView.findViewById(R.id.search_rank_tv);
            word = itemView.findViewById(R.id.search_tv);
        }

        @Override
        public void setData(String data) {
            word.setText(data);
            if (type == TYPE_HOT) {
                // Ranks follow list order: position 0 shows "1" and position 2 shows "3" in
                // colorPrimary; position 3 shows "4" in mine_text_gray.
                int position = getAdapterPosition();
                rank.setVisibility(TextView.VISIBLE);
                rank.setText(String.valueOf(position + 1));
                rank.setTextColor(SkinCompatResources.getColor(getContext(),
                        position < 3 ? R.color.colorPrimary : R.color.mine_text_gray));
            } else {
                // GONE, so the hidden rank takes no space. It is set on every bind because a
                // recycled holder may have shown a rank before.
                rank.setVisibility(TextView.GONE);
            }
        }
    }
}
