/*
 * Binds VolunteerGoodListBean rows for a SuperBaseAdapter list, all using one item layout: convert
 * loads the bean's photo into the row image through Glide and sets the bean's real name as the row
 * text.
 */
package com.melnefen.cvaar.volunteer;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.VolunteerGoodListBean;
import com.melnefen.cvaar.superlibrary.adapter.BaseViewHolder;
import com.melnefen.cvaar.superlibrary.adapter.SuperBaseAdapter;

public class AppVolunteerGoodListAdapter extends SuperBaseAdapter<VolunteerGoodListBean> {

    public AppVolunteerGoodListAdapter(Context context){
        super(context);
    }

    @Override
    protected int getItemViewLayoutId(int position, VolunteerGoodListBean item) {
        // Item and position are ignored, so every row shares this layout.
        return R.layout.cv_volunteer_good_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, VolunteerGoodListBean bean, int position) {
        ImageView imageView= (ImageView) holder.getView(R.id.good_item_img_id);
        // The placeholder image stays in the view until Glide has loaded the photo.
        Glide.with(imageView.getContext()).load(bean.getPhoto()).placeholder(R.mipmap.cv_default_user_bg).into(imageView);
        holder.setText(R.id.good_item_name_id,bean.getRealname());
    }


}
