/*
 * Base row holder for the news list. The constructor inflates the given layout through the
 * superclass and binds annotated views with ButterKnife. setData installs a row click that opens
 * the bound news entity.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.comm.ActivitySwitch;
import com.pellavia.www.company.nanfeng.constant.NewsItemConstant.ShowType;
import com.pellavia.www.company.nanfeng.weight.ClickProxy;

public class News2BaseHolder extends BaseViewHolder<News2Entity> {
    public News2BaseHolder(ViewGroup parent, int res) {
        super(parent, res);
        // Subclass @BindView fields are assigned here, before any subclass constructor body runs.
        // News2BigVideoHolder depends on this when it uses player in its constructor.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(News2Entity data) {
        super.setData(data);
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int itemViewType = getItemViewType();
                // A click on a row of any of these seven view types does nothing. Every other type
                // opens the entity that was bound last.
                if (itemViewType == ShowType.BANNER || itemViewType == ShowType.TWO_BUTTON || itemViewType == ShowType.THREE_BUTTON || itemViewType == ShowType.MEDIA || itemViewType == ShowType.TWO_COLUNM || itemViewType == ShowType.SPECIAL_CLOUMN || itemViewType == ShowType.LIVE_MODEl_VIDEO) {
                    return;
                }
                ActivitySwitch.startNews(getContext(), data);
            }
        }));
    }
}
