/*
 * Lists the resume entries of a DetailsEntity, one item_resume row each. Each row shows the
 * formatted start and end joined into one time line, plus the post.
 */
package com.pellavia.www.company.nanfeng.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.DetailsEntity;

/**
 * A leader's resume: one row per post, with its time span.
 */
public class ResumeAdapter extends RecyclerArrayAdapter<DetailsEntity.DataBean.ResumesListBean> {

    public ResumeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<DetailsEntity.DataBean.ResumesListBean>(parent, R.layout.item_resume) {
            private final TextView time = itemView.findViewById(R.id.time_tv);
            private final TextView post = itemView.findViewById(R.id.post_tv);

            @Override
            public void setData(DetailsEntity.DataBean.ResumesListBean data) {
                // Example: start A and end B show as "A - B". A null end shows as "A - null",
                // since string concatenation converts null to that text.
                time.setText(data.getStart_at_formated() + " - " + data.getEnd_in_formated());
                // Appending "" shows a null post as "null".
                post.setText(data.getPost() + "");
            }
        };
    }
}
