/*
 * Lists TvLiveEntity items of a media category in item_wechat rows, showing each item's name.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.TvLiveEntity;

/**
 * The items of a media category (WeChat accounts, channels) by name.
 */
public class WeChatListAdapter extends RecyclerArrayAdapter<TvLiveEntity> {

    public WeChatListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<TvLiveEntity>(parent, R.layout.item_wechat) {
            private final TextView name = itemView.findViewById(R.id.name_tv);

            @Override
            public void setData(TvLiveEntity data) {
                // A null name goes straight to setText, which TextView shows as empty text.
                name.setText(data.getName());
            }
        };
    }
}
