/*
 * Lists Column2Entity cities in item_city rows. Each row shows the city's channelName and marks
 * the chosen city by setting the text view's selected state from isSelected.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;

/**
 * The cities of the city column; the chosen one is marked.
 */
public class LocationAdapter extends RecyclerArrayAdapter<Column2Entity> {

    public LocationAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Column2Entity>(parent, R.layout.item_city) {
            // Looked up once per holder when it is created, not on each bind.
            private final TextView name = itemView.findViewById(R.id.city_tv);

            @Override
            public void setData(Column2Entity data) {
                name.setText(data.channelName);
                // Set on every bind, so a recycled row never keeps the previous city's mark.
                name.setSelected(data.isSelected);
            }
        };
    }
}
