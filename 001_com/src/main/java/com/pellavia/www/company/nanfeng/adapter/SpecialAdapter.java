/*
 * Lists topic News2Entity items in item_special rows built by a static holder. Each row shows the
 * title and the first title picture, loaded through ImageLoader.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.image.ImageLoader;

/**
 * Topics: the topic picture with its title.
 */
public class SpecialAdapter extends RecyclerArrayAdapter<News2Entity> {

    public SpecialAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecialHolder(parent);
    }

    /**
     * Static, since it reads only the item passed to setData and nothing from the adapter.
     */
    static class SpecialHolder extends BaseViewHolder<News2Entity> {
        private final ImageView image;
        private final TextView title;

        SpecialHolder(ViewGroup parent) {
            super(parent, R.layout.item_special);
            image = itemView.findViewById(R.id.special_img);
            title = itemView.findViewById(R.id.special_title_tv);
        }

        @Override
        public void setData(News2Entity data) {
            title.setText(data.title);
            // Only the first of titlePics is used. A null or empty list gives "".
            String url = data.titlePics != null && !data.titlePics.isEmpty() ? data.titlePics.get(0).url : "";
            // ic_news_empty is passed as the placeholder resource, including for the empty
            // address.
            ImageLoader.displayImage(getContext(), url, image, R.drawable.ic_news_empty);
        }
    }
}
