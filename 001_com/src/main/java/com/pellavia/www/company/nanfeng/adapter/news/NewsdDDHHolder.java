/*
 * Binds an item_news_ddh row with ButterKnife. On each bind it sets click handlers on both entry
 * layouts, and a tap on entry 0 or 1 opens the subNav button at that index through
 * ActivitySwitch.startButton.
 */
package com.pellavia.www.company.nanfeng.adapter.news;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.comm.ActivitySwitch;
import com.pellavia.www.company.nanfeng.weight.ClickProxy;

/**
 * A row with two entries ("我的" and "更多"); each opens the item's button at the same place
 * (its subNav).
 */
public class NewsdDDHHolder extends BaseViewHolder<News2Entity> {
    @BindView(R.id.content1_ll)
    LinearLayout layout1;
    @BindView(R.id.content2_ll)
    LinearLayout layout2;

    public NewsdDDHHolder(ViewGroup parent) {
        super(parent, R.layout.item_news_ddh);
        // Binding happens in the constructor, before setData touches layout1 and layout2;
        // otherwise they would be null.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(News2Entity data) {
        super.setData(data);
        // Listeners are replaced on every bind, so a recycled row opens the current item's
        // buttons, not an earlier item's.
        layout1.setOnClickListener(new ClickProxy(v -> open(data, 0)));
        layout2.setOnClickListener(new ClickProxy(v -> open(data, 1)));
    }

    private void open(News2Entity data, int index) {
        // Guards a missing or short subNav. With only one button, tapping the second entry does
        // nothing.
        if (data.subNav != null && index < data.subNav.size()) {
            ActivitySwitch.startButton(getContext(), data.subNav.get(index));
        }
    }
}
