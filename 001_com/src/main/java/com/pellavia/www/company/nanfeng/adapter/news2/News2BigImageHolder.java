/*
 * Fills a list row with a title, one large image and two rows of tag chips from a News2Entity.
 * Chips from tagTitle go into tag2_ly and chips from tips go into tag_ly. Each tag needs a title
 * and a text color, gets a rounded drawable from TagTextView, and is padded by 3 dp when it has a
 * background or border color. The shared tags_ly container is hidden unless at least one chip was
 * added to either row. The row click comes from News2BaseHolder.setData, which runs first.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.weight.text.TagItem;
import com.pellavia.www.company.nanfeng.weight.text.TagTextView;

public class News2BigImageHolder extends News2BaseHolder {
    @BindView(R.id.title_tv)
    TagTextView title_tv;
    @BindView(R.id.news_icon1_img)
    ImageView news_icon1_img;
    @BindView(R.id.tag_ly)
    LinearLayout tag_ly;
    @BindView(R.id.tag2_ly)
    LinearLayout tag2_ly;
    @BindView(R.id.tags_ly)
    LinearLayout tags_ly;

    public News2BigImageHolder(ViewGroup parent) {
        super(parent, R.layout.item_news2_big_image);
    }

    /**
     * Lets a caller use another layout, which must still contain all five bound ids or binding
     * fails.
     */
    public News2BigImageHolder(ViewGroup parent, int res) {
        super(parent, res);
    }


    @Override
    public void setData(News2Entity data) {
        super.setData(data);

        // A null title shows as the text "null".
        title_tv.setText("" + data.title);
        // Only the first title picture is loaded. With none, an empty URL is passed.
        String imgUrl = (data.titlePics != null && !data.titlePics.isEmpty() ? data.titlePics.get(0).url : "");
        ImageLoader.displayImage(getContext(), ImageLoader.getListOptions(Integer.MIN_VALUE, GUtils.dip2px(146)), "" + imgUrl, news_icon1_img, R.drawable.ic_new2_banner_empty);

        // shown only when at least one tag was actually added
        boolean isShow = false;
        if (data.tagTitle != null && !data.tagTitle.isEmpty()) {
            // The holder is reused for other rows, so old chips are removed first. Without this,
            // chips would pile up across binds.
            tag2_ly.removeAllViews();
            for (News2Entity.NewsTag Tag : data.tagTitle) {
                // Tags with no title or no text color are skipped and do not count toward isShow.
                if (TextUtils.isEmpty(Tag.textColor) || TextUtils.isEmpty(Tag.title)) {
                    continue;
                }
                View llView = LayoutInflater.from(getContext()).inflate(R.layout.layout_textview_tags, null);
                TextView tags = llView.findViewById(R.id.tv_tags);
                tags.setText(Tag.title);
                tags.setTextSize(10);
                // Color.parseColor throws IllegalArgumentException for text that is not a valid
                // color string.
                tags.setTextColor(Color.parseColor(Tag.textColor));
                // Example: no background and no border gives 0 padding. A background alone gives 3
                // dp. A border always gives 3 dp, overriding the zero set here.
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
                    dip2px = GUtils.dip2px(3);
                    tags.setPadding(dip2px, 0, dip2px, 0);
                    llView.setPadding(dip2px, 0, dip2px, 0);
                }
                Drawable drawable = TagTextView.createTagDrawable(getContext(), tagItem);
                ViewCompat.setBackground(tags, drawable);
                tag2_ly.addView(llView);
                isShow = true;
            }
        } else {
            // A null or empty tagTitle still clears the chips left over from the previous entity.
            tag2_ly.removeAllViews();
        }

        // The same steps as above, applied to tips and placed in tag_ly.
        if (data.tips != null && !data.tips.isEmpty()) {
            tag_ly.removeAllViews();
            for (News2Entity.NewsTag Tag : data.tips) {
                if (TextUtils.isEmpty(Tag.textColor) || TextUtils.isEmpty(Tag.title)) {
                    continue;
                }
                View llView = LayoutInflater.from(getContext()).inflate(R.layout.layout_textview_tags, null);
                TextView tags = llView.findViewById(R.id.tv_tags);
                tags.setText(Tag.title);
                tags.setTextSize(10);
                tags.setTextColor(Color.parseColor(Tag.textColor));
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
                    dip2px = GUtils.dip2px(3);
                    tags.setPadding(dip2px, 0, dip2px, 0);
                    llView.setPadding(dip2px, 0, dip2px, 0);
                }
                Drawable drawable = TagTextView.createTagDrawable(getContext(), tagItem);
                ViewCompat.setBackground(tags, drawable);
                tag_ly.addView(llView);
                isShow = true;
            }
        } else {
            tag_ly.removeAllViews();
        }
        // Example: two tagTitle tags that lack textColor, plus empty tips, leave isShow false, so
        // the container is GONE even though tagTitle was not empty.
        tags_ly.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
