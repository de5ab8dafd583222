/*
 * Shows a news item as an inline video player row with a title and two rows of tag chips. The
 * constructor hides the player's top view once. Each setData rewires the player for the entity: a
 * start callback posts a VideoClickEvent on the default EventBus, the cover comes from the first
 * title picture, and the stream URL is set up lazily together with this row's adapter position and
 * a shared play tag. The tag rows follow the same rules as the big image row, except that tips are
 * filled before tagTitle. tags_ly stays visible only if a chip was added.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.content.Context;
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
import com.pellavia.videoplayer.ImageEngine;
import com.pellavia.videoplayer.SampleVideoPlayer;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.event.VideoClickEvent;
import com.pellavia.www.company.nanfeng.image.ImageLoader;
import com.pellavia.www.company.nanfeng.utils.DebugUtils;
import com.pellavia.www.company.nanfeng.weight.text.TagItem;
import com.pellavia.www.company.nanfeng.weight.text.TagTextView;

import org.greenrobot.eventbus.EventBus;

public class News2BigVideoHolder extends News2BaseHolder {
    /**
     * Every player in this row type gets this same value as its play tag.
     */
    public static final String TAG = "News2BigVideoHolder";

    @BindView(R.id.player)
    SampleVideoPlayer player;
    @BindView(R.id.title_tv)
    TagTextView title_tv;
    @BindView(R.id.tag_ly)
    LinearLayout tag_ly;
    @BindView(R.id.tag2_ly)
    LinearLayout tag2_ly;
    @BindView(R.id.tags_ly)
    LinearLayout tags_ly;

    public News2BigVideoHolder(ViewGroup parent) {
        super(parent, R.layout.item_news2_big_video);
        // player is already bound by News2BaseHolder's constructor when this line runs.
        player.setShowTopView(false);
    }

    @Override
    public void setData(News2Entity data) {
        super.setData(data);
        // Unlike the image row, no "" is prefixed, so a null title is passed as null.
        title_tv.setText(data.title);

        // A new callback is built on each bind, so the event carries the contentid and video URL
        // of the entity bound at that time.
        player.setOnVideoCallBack(new SampleVideoPlayer.OnVideoCallBack() {
            @Override
            public void startVideo() {
                // A null videoUrl is sent as the text "null".
                EventBus.getDefault().post(new VideoClickEvent(data.contentid, DebugUtils.getInstance().getNewsModelId(), "" + data.videoUrl));
            }

            @Override
            public void changeUiToNormal() {

            }
        });
        // With no title picture, the cover URL is empty and the placeholder id is passed to the
        // player.
        player.loadCoverImage(data.titlePics != null && !data.titlePics.isEmpty() ? data.titlePics.get(0).url : "", R.drawable.ic_top_news_video_empty, new ImageEngine() {
            @Override
            public void loadPhoto(Context context, String url, ImageView imageView, int placeHolder) {
                ImageLoader.displayImage(context, url, imageView, placeHolder);
            }
        });
        // Appending "" turns a null videoUrl into the text "null" before it is handed to the
        // player.
        player.setUpLazy(data.videoUrl + "", false, null, null, "");
        player.setPlayTag(TAG);
        // The position is taken at bind time, so it is not updated if the row moves without a new
        // setData.
        player.setPlayPosition(getAdapterPosition());
        player.setAutoFullWithSize(true);
        player.setReleaseWhenLossAudio(false);
        player.setShowFullAnimation(false);
        player.setIsTouchWiget(false);

        // shown only when at least one tag was actually added
        boolean isShow = false;
        // tips go into tag_ly first and tagTitle into tag2_ly second. Each row ends up the same as
        // in the image holder, whatever the order.
        if (data.tips != null && !data.tips.isEmpty()) {
            tag_ly.removeAllViews();
            for (News2Entity.NewsTag Tag : data.tips) {
                // Tags with no title or no text color are skipped and do not count toward isShow.
                if (TextUtils.isEmpty(Tag.textColor) || TextUtils.isEmpty(Tag.title)) {
                    continue;
                }
                View llView = LayoutInflater.from(getContext()).inflate(R.layout.layout_textview_tags, null);
                TextView tags = llView.findViewById(R.id.tv_tags);
                tags.setText(Tag.title);
                tags.setTextSize(10);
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
                tag_ly.addView(llView);
                isShow = true;
            }
        } else {
            // A null or empty tips list still clears the chips left over from the previous entity
            // bound to this recycled holder.
            tag_ly.removeAllViews();
        }

        // The same steps as above, applied to tagTitle and placed in tag2_ly.
        if (data.tagTitle != null && !data.tagTitle.isEmpty()) {
            tag2_ly.removeAllViews();
            for (News2Entity.NewsTag Tag : data.tagTitle) {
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
                tag2_ly.addView(llView);
                isShow = true;
            }
        } else {
            tag2_ly.removeAllViews();
        }
        // The container is GONE when every tag in both lists was skipped, even if neither list was
        // empty.
        tags_ly.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
