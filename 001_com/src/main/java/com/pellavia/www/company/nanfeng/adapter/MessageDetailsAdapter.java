/*
 * Lists MessageDetailsEntity items in an easyrecyclerview RecyclerArrayAdapter. Each row is built
 * from item_sy_message with views bound through ButterKnife, and setData fills in a date and the
 * content text.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gutils.GTimeTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.MessageDetailsEntity;

public class MessageDetailsAdapter extends RecyclerArrayAdapter<MessageDetailsEntity> {

    public MessageDetailsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return new MessageDetailsHolder(parent);
    }

    public class MessageDetailsHolder extends BaseViewHolder<MessageDetailsEntity> {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_message)
        TextView tv_message;

        public MessageDetailsHolder(ViewGroup parent) {
            super(parent, R.layout.item_sy_message);
            // Binding has to happen in the constructor, before setData touches tv_time or
            // tv_message.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(MessageDetailsEntity data) {
            super.setData(data);
            // An addTime of 0 or less shows no date.
            if (data.getAddTime() > 0) {
                GTimeTransform transform = new GTimeTransform(data.getAddTime());
                // addTime is passed to GTimeTransform and shown through a RecentDateFormat built
                // with the yyyy-MM-dd pattern.
                tv_time.setText(transform.
                        toString(new GTimeTransform.RecentDateFormat("yyyy-MM-dd")));
            } else {
                // Clearing the text matters because holders are reused and would otherwise keep
                // the previous row's date.
                tv_time.setText("");
            }
            tv_message.setText(data.getContent());
        }
    }
}
