/*
 * Fills an item_news2_two_button row from the item's subNav list. There are three fixed slots,
 * bound as parallel lists of icons, titles and layouts, and slot i shows button i. On every bind
 * each slot is shown or hidden and its click handler replaced, so a recycled row matches the
 * current item.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindViews;

import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.comm.ActivitySwitch;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.weight.ClickProxy;

import java.util.List;

/**
 * A row of up to three buttons (the item's subNav): icon and title; a tap opens the button.
 * Slots without a button are hidden.
 */
public class News2TwoButtonHolder extends News2BaseHolder {
    /**
     * The three lists are parallel: index i in icons, titles and lys is the same slot.
     */
    @BindViews({R.id.icon1_img, R.id.icon2_img, R.id.icon3_img})
    List<ImageView> icons;
    @BindViews({R.id.title1_tv, R.id.title2_tv, R.id.title3_tv})
    List<TextView> titles;
    @BindViews({R.id.ly1, R.id.ly2, R.id.ly3})
    List<LinearLayout> lys;

    public News2TwoButtonHolder(ViewGroup parent) {
        super(parent, R.layout.item_news2_two_button);
    }

    @Override
    public void setData(News2Entity data) {
        super.setData(data);
        // Walks all three slots, so buttons beyond the third are not shown.
        for (int i = 0; i < lys.size(); i++) {
            // Example: two buttons show slots 0 and 1 and hide slot 2; a null subNav hides all
            // three.
            if (data.subNav == null || i >= data.subNav.size()) {
                lys.get(i).setVisibility(View.GONE);
                continue;
            }
            // Final per slot, so each slot's click opens its own button.
            final News2Entity.NewsButton button = data.subNav.get(i);
            lys.get(i).setVisibility(View.VISIBLE);
            // Prefixing "" shows a null title as "null"; the icon address is treated the same way.
            titles.get(i).setText("" + button.getTitle());
            ImageLoader.displayImage(getContext(), "" + button.getIcon(), icons.get(i), R.drawable.ic_news_empty);
            // Replaced on every bind, so a recycled row never keeps the previous item's button.
            lys.get(i).setOnClickListener(new ClickProxy(v -> ActivitySwitch.startButton(getContext(), button)));
        }
    }
}
