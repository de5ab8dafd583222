/*
 * Shows the user's collected News2Entity items. Every row is a News2collectionTwoImageHolder that
 * reports its taps and deletes through the listener given at construction.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.adapter.news2.News2CollectListener;
import com.pellavia.www.company.nanfeng.adapter.news2.News2collectionTwoImageHolder;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;

/**
 * The collected items, each a collection row with its delete area.
 */
public class CollectionAdapter extends RecyclerArrayAdapter<News2Entity> {
    /**
     * The same listener instance is shared by every row holder this adapter creates.
     */
    private final News2CollectListener listener;

    public CollectionAdapter(Context context, News2CollectListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type for all rows, whatever the item's showType.
        return new News2collectionTwoImageHolder(parent, listener);
    }
}
