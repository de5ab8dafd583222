/*
 * Lists PoliticsEntity people in item_politics rows. Each row loads the photo through ImageLoader,
 * with ic_news_empty as the placeholder resource, and shows the name and current job.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.PoliticsEntity;
import com.pellavia.www.company.nanfeng.image.ImageLoader;

/**
 * The government's leaders (office/getOfficePersonList): photo, name and post.
 */
public class PoliticsAdapter extends RecyclerArrayAdapter<PoliticsEntity> {

    public PoliticsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<PoliticsEntity>(parent, R.layout.item_politics) {
            private final ImageView logo = itemView.findViewById(R.id.logo_img);
            private final TextView name = itemView.findViewById(R.id.name_tv);
            private final TextView job = itemView.findViewById(R.id.job_tv);

            @Override
            public void setData(PoliticsEntity data) {
                // Appending "" turns a null logo into the text "null" rather than passing null to
                // the loader.
                ImageLoader.displayImage(getContext(), data.getLogo() + "", logo, R.drawable.ic_news_empty);
                // The same concatenation here and for the job means a missing value shows as the
                // text "null".
                name.setText(data.getName() + "");
                job.setText(data.getCurrent_job() + "");
            }
        };
    }
}
