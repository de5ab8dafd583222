/*
 * Binds AppVolunteerListItemBean rows into a single item layout, showing a title, a start time and
 * an introduction for each entry.
 */
package com.melnefen.cvaar.volunteer;

import android.content.Context;

import com.melnefen.cvaar.R;
import com.melnefen.cvaar.bean.volunteer.AppVolunteerListItemBean;
import com.melnefen.cvaar.superlibrary.adapter.BaseViewHolder;
import com.melnefen.cvaar.superlibrary.adapter.SuperBaseAdapter;
import com.melnefen.cvaar.utils.AppConfig;

public class AppVolunteerMyAdapter extends SuperBaseAdapter<AppVolunteerListItemBean> {

    public AppVolunteerMyAdapter(Context context){
        super(context);
    }
    @Override
    protected int getItemViewLayoutId(int position, AppVolunteerListItemBean item) {
        // Item and position are not used, so every row shares this layout.
        return R.layout.cv_volunteer_my_item_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, AppVolunteerListItemBean bean, int position) {
        // The name and the introduction go through AppConfig.base64Totring before display, while
        // the start time is shown as received after a fixed label.
        holder.setText(R.id.volunteer_my_item_title_id, AppConfig.base64Totring(bean.getP_name()));
        holder.setText(R.id.volunteer_my_item_time_id, "开始时间："+bean.getP_starttime());
        holder.setText(R.id.volunteer_my_item_remark_id,AppConfig.base64Totring(bean.getP_introduction()));
    }
}
