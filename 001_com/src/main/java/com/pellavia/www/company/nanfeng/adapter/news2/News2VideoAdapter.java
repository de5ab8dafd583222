/*
 * Feeds News2Entity items to a RecyclerArrayAdapter that builds a News2VideoHolder for every view
 * type, so all rows use the same holder.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;

/**
 * 二、视频
 */
public class News2VideoAdapter extends RecyclerArrayAdapter<News2Entity> {

    public News2VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new News2VideoHolder(parent);
    }

}
