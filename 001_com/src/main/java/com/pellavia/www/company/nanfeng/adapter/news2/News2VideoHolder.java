/*
 * Shows a News2Entity as a picture with a title, loading the first titlePic at a size computed
 * once per holder.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.image.ImageLoader;

public class News2VideoHolder extends BaseViewHolder<News2Entity> {
    @BindView(R.id.background_image)
    ImageView background_image;
    @BindView(R.id.title_tv)
    TextView title_tv;
    private int width;
    private int height;

    public News2VideoHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_news2_video);
        ButterKnife.bind(this, this.itemView);
        // Width is half the screen minus 3dp and one pixel, and height is 1.33 times that,
        // truncated. Example: on a 1080-pixel screen where dip2px(3) gives 9, width is 540-9-1=530
        // and height is 704.
        width = GUtils.getScreenWidth() / 2 - GUtils.dip2px(3) - 1;
        height = (int) (width * 1.33);
    }

    @Override
    public void setData(News2Entity data) {
        super.setData(data);
        String url = "";
        if(data.titlePics!=null && !data.titlePics.isEmpty()){
            url = data.titlePics.get(0).url;
        }
        // Without pictures the url is empty and news_video_background is passed to the loader.
        ImageLoader.displayImage(getContext(), ImageLoader.getListOptions(width, height),""+url, background_image, R.drawable.news_video_background);
        title_tv.setText(""+ data.title);
    }

}
