/*
 * Shows a News2Entity's imageList as a non-scrolling two-column grid of pictures, and tapping a
 * cell opens that cell's own news item. setData copies imageList into the inner adapter, which
 * creates TwoImageListHolder cells that each load their entity's first titlePic.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gutils.GUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.comm.ActivitySwitch;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.weight.subscribe.SpaceDecoration;

/**
 * 三、图文展示二图
 * 列表形式展示
 */
public class News2TwoImageListHolder extends News2BaseHolder {

    public News2TwoImageListHolder(ViewGroup parent) {
        super(parent, R.layout.item_news2_two_image_list);
        // Both scroll directions are off, so the grid lays out inside the outer list instead of
        // scrolling on its own.
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // adapter is already set here, because field initializers run after super returns and
        // before the rest of this constructor.
        recycler_view.setAdapter(adapter);
        recycler_view.addItemDecoration(new SpaceDecoration(GUtils.dip2px(12)));
        adapter.setOnItemClickListener(position -> {
            // The clicked entity is passed straight to ActivitySwitch.startNews with this holder's
            // context.
            ActivitySwitch.startNews(getContext(),adapter.getItem(position));
        });
    }

    private TwoImageListAdapter adapter = new TwoImageListAdapter(getContext());
    @BindView(R.id.recycler_view) RecyclerView recycler_view;

    public class TwoImageListAdapter extends RecyclerArrayAdapter<News2Entity> {

        public TwoImageListAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new TwoImageListHolder(parent);
        }
    }

    public class TwoImageListHolder extends BaseViewHolder<News2Entity> {
        @BindView(R.id.news_icon_img)
        ImageView icon;

        public TwoImageListHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_news2_two_image_list_item);
            ButterKnife.bind(this, this.itemView);
        }

        @Override
        public void setData(News2Entity data) {
            super.setData(data);
            String url = "";
            // With no pictures the url stays empty, and a null url in the first picture becomes
            // "null" by concatenation.
            if(data.titlePics!=null && !data.titlePics.isEmpty()){
                url = data.titlePics.get(0).url;
            }
            ImageLoader.displayImage(getContext(), ImageLoader.getDefaultListOptions(),""+url, icon, R.drawable.ic_news_empty);
        }
    }

    @Override
    public void setData(News2Entity data) {
        super.setData(data);
        // A null imageList leaves the previous cells in place.
        if(data.imageList!=null){
            adapter.clear();
            adapter.addAll(data.imageList);
        }
    }
}
