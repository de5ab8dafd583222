/*
 * Supplies a ViewPager with one page per News2Entity in a list. Each page inflates a banner item
 * layout and fills in the title, a row of tag chips and the first title picture, and a click on it
 * opens the news item. Pages are built in instantiateItem and removed in destroyItem. Because
 * getItemPosition returns POSITION_NONE, a refresh after update drops every page. The image size
 * is fixed at construction from a 155 dp height and a 102:34 aspect ratio.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.comm.ActivitySwitch;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.weight.ClickProxy;
import com.pellavia.www.company.nanfeng.weight.text.TagItem;
import com.pellavia.www.company.nanfeng.weight.text.TagTextView;

import java.util.ArrayList;
import java.util.List;

public class News2BannerAdapter extends PagerAdapter {
    /**
     * Read by getCount, instantiateItem and the page click handlers. The constructor stores the
     * list as passed, so a null list there makes getCount throw, while update replaces null with
     * an empty list.
     */
    List<News2Entity> entities;
    private Context mContext;
    private LayoutInflater inflater;
    private int height;
    private int width;

    public News2BannerAdapter(Context context, List<News2Entity> imageInfos) {
        this.mContext = context;
        this.entities = imageInfos;
        inflater = LayoutInflater.from(mContext);
        height = GUtils.dip2px(155);
        // Example: if dip2px(155) gives 465 px, width is (int)(465 * 102 / 34f) = 1395, exactly
        // three times the height.
        width = (int) (height * 102 / 34f);
    }

    /**
     * A null list becomes an empty one, so getCount stays valid. This only swaps the list; the
     * caller refreshes the pager afterwards, which rebuilds every page.
     */
    public void update(List<News2Entity> imageInfos) {
        this.entities = imageInfos;
        if (this.entities == null) {
            this.entities = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // The layout is inflated without a parent. addView below attaches it to the container, and
        // the same view is returned as the key object, so isViewFromObject can compare by
        // identity.
        View imageLayout = inflater.inflate(R.layout.item_news2_banner_item, null);
        TextView title = imageLayout.findViewById(R.id.title_tv);
        LinearLayout tags_ly = imageLayout.findViewById(R.id.tag_ly);
        ImageView image = imageLayout.findViewById(R.id.news_icon_img);
        // Prefixing "" makes a null title show as the text "null" rather than passing null.
        title.setText("" + entities.get(position).title);
        if (entities.get(position).tips != null && !entities.get(position).tips.isEmpty()) {
            tags_ly.removeAllViews();
            for (News2Entity.NewsTag Tag : entities.get(position).tips) {
                View llView = LayoutInflater.from(mContext).inflate(R.layout.layout_textview_tags, null);
                TextView tags = llView.findViewById(R.id.tv_tags);
                tags.setText(Tag.title);
                tags.setTextSize(10);
                // Unlike the list holders, the tag text here is always white, and tags with an
                // empty title are not skipped.
                tags.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                // A tag without a background color gets zero side padding. A tag with one gets 3
                // dp on both the text and its wrapper.
                int dip2px = TextUtils.isEmpty(Tag.backgroundColor) ? 0 : GUtils.dip2px(3);
                tags.setPadding(dip2px, 0, dip2px, 0);
                llView.setPadding(dip2px, 0, dip2px, 0);
                // 设置圆角背景
                TagItem tagItem = new TagItem();
                tagItem.setFillColor(Tag.backgroundColor);
                tagItem.setRoundRadius(2);
                if (!TextUtils.isEmpty(Tag.borderColor)) {
                    tagItem.setStrokeColor(Tag.borderColor);
                    tagItem.setStrokeWidth(1);
                }
                Drawable drawable = TagTextView.createTagDrawable(mContext, tagItem);
                ViewCompat.setBackground(tags, drawable);
                tags_ly.addView(llView);
            }
        } else {
            // The layout is freshly inflated, so this only removes children that the layout file
            // itself declares.
            tags_ly.removeAllViews();
        }

        imageLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Reads the entity at click time from the current list, which this page was
                // built from: a new list rebuilds the pages.
                ActivitySwitch.startNews(mContext, entities.get(position));
            }
        }));
        // Only the first title picture is used. An entity with no pictures passes an empty URL.
        String imgUrl = (entities.get(position).titlePics != null && !entities.get(position).titlePics.isEmpty() ? entities.get(position).titlePics.get(0).url : "");
        ImageLoader.displayImage(mContext, ImageLoader.getListOptions(width, height), "" + imgUrl, image, R.drawable.ic_new2_banner_empty);
        view.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    /**
     * Every page is built anew after update, so a refreshed pager shows the new list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
