/*
 * Binds a News2Entity into a row with a title, two images and two strips of colored tag labels.
 * setData writes the title and loads up to two titlePics into the icons list in order. It then
 * rebuilds tag2_ly from tagTitle and tag_ly from tips with the same steps: inflate one label per
 * entry, color its text, and give it a rounded background drawable built from a TagItem. Every
 * call clears both strips first, so a recycled holder never keeps labels from a previous item.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.BindViews;

import com.gutils.GUtils;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.weight.text.TagItem;
import com.pellavia.www.company.nanfeng.weight.text.TagTextView;

import java.util.List;

/**
 * 三、图文展示二图
 */
public class News2TwoImageHolder extends News2BaseHolder {

    public News2TwoImageHolder(ViewGroup parent) {
        super(parent, R.layout.item_news2_two_image);
    }

    /**
     * Lets a caller supply another layout, which must still contain every id bound below.
     */
    public News2TwoImageHolder(ViewGroup parent, int res) {
        super(parent, res);
    }

    @BindView(R.id.title_tv) TagTextView title_tv;
    @BindViews({R.id.news_icon1_img,R.id.news_icon2_img}) List<ImageView> icons;
    @BindView(R.id.tag_ly) LinearLayout tag_ly;
    @BindView(R.id.tag2_ly) LinearLayout tag2_ly;

    @Override
    public void setData(News2Entity data) {
        super.setData(data);
        title_tv.setText(""+data.title);//设置
        // When titlePics is null the icons are left untouched, so they keep whatever a previous
        // bind loaded.
        if (data.titlePics!=null) {
            for (int i = 0; i < icons.size(); i++) {
                String url = "";
                // Missing pictures fall back to an empty URL. With one picture, icon 0 gets it and
                // icon 1 gets "" with the ic_news_empty drawable passed along. A picture whose url
                // is null becomes the string "null" through the concatenation.
                if(data.titlePics!=null && i<=data.titlePics.size()-1){
                    url = data.titlePics.get(i).url;
                }
                ImageLoader.displayImage(getContext(), ImageLoader.getDefaultListOptions(),""+url,  icons.get(i), R.drawable.ic_news_empty);
            }
        }
        if(data.tagTitle!=null && !data.tagTitle.isEmpty()) {
            tag2_ly.removeAllViews();//移除所有view
            for (News2Entity.NewsTag item : data.tagTitle) {
                // Entries without a text color are skipped entirely, since Color.parseColor needs
                // a value; an unparsable one still throws IllegalArgumentException.
                if(TextUtils.isEmpty(item.textColor)) continue;
                // Inflating with a null parent means the label root's own layout_* attributes are
                // not applied when it is added.
                View tagLy = LayoutInflater.from(getContext()).inflate(R.layout.layout_textview_tags, null);
                TextView textView = tagLy.findViewById(R.id.tv_tags);
                textView.setText(item.title);//文字内容
                textView.setTextSize(10);//文字大小
                textView.setTextColor(Color.parseColor(item.textColor));//文字颜色
                // Horizontal padding is 3dp when a background color is given and 0 otherwise, and
                // a border also forces 3dp. Example: no background but a border gives 3dp; neither
                // gives 0.
                int p = 0;
                if(!TextUtils.isEmpty(item.backgroundColor)) {
                    p = GUtils.dip2px(3);
                }
                textView.setPadding(p, 0, p, 0);
                tagLy.setPadding(p, 0, p, 0);
                TagItem tag = new TagItem();//背景
                tag.setFillColor(item.backgroundColor);//背景色
                tag.setRoundRadius(2);//背景圆角
                if(!TextUtils.isEmpty(item.borderColor)) {
                    //有border颜色的需要设置一个边框
                    tag.setStrokeColor(item.borderColor);
                    tag.setStrokeWidth(1);
                    p = GUtils.dip2px(3);
                    textView.setPadding(p, 0, p, 0);
                    tagLy.setPadding(p, 0, p, 0);
                }
                ViewCompat.setBackground(textView, TagTextView.createTagDrawable(getContext(), tag));
                tag2_ly.addView(tagLy);//添加布局
            }
        } else {
            tag2_ly.removeAllViews();//移除所有view
        }
        if(data.tips!=null && !data.tips.isEmpty()) {
            tag_ly.removeAllViews();//移除所有view
            // Same steps as for tagTitle, but taking tips into tag_ly.
            for (News2Entity.NewsTag item : data.tips) {
                if(TextUtils.isEmpty(item.textColor)) continue;
                View tagLy = LayoutInflater.from(getContext()).inflate(R.layout.layout_textview_tags, null);
                TextView textView = tagLy.findViewById(R.id.tv_tags);
                textView.setText(item.title);//文字内容
                textView.setTextSize(10);//文字大小
                textView.setTextColor(Color.parseColor(item.textColor));//文字颜色
                int p = 0;
                if(!TextUtils.isEmpty(item.backgroundColor)) {
                    p = GUtils.dip2px(3);
                }
                textView.setPadding(p, 0, p, 0);
                tagLy.setPadding(p, 0, p, 0);
                TagItem tag = new TagItem();//背景
                tag.setFillColor(item.backgroundColor);//背景色
                tag.setRoundRadius(2);//背景圆角
                if(!TextUtils.isEmpty(item.borderColor)) {
                    //有border颜色的需要设置一个边框
                    tag.setStrokeColor(item.borderColor);
                    tag.setStrokeWidth(1);
                    p = GUtils.dip2px(3);
                    textView.setPadding(p, 0, p, 0);
                    tagLy.setPadding(p, 0, p, 0);
                }
                ViewCompat.setBackground(textView, TagTextView.createTagDrawable(getContext(), tag));
                tag_ly.addView(tagLy);//添加布局
            }
        } else {
            tag_ly.removeAllViews();//移除所有view
        }
    }
}
