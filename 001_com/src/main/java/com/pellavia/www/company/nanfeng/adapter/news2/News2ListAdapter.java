/*
 * Drives a news RecyclerView. getViewType folds each item's showType into a view type, and
 * OnCreateViewHolder maps view types to holder classes, with several types sharing one holder. The
 * footers call back through OnNewsListListener, and TWO_COLUNM holders receive the sub-column
 * listener when they are created. A child-detach listener on the given RecyclerView releases all
 * videos when a playing, non-fullscreen inline video leaves the screen.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.adapter.news.NewsdDDHHolder;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.constant.NewsItemConstant.ShowType;
import com.pellavia.www.company.nanfeng.db.model.Column2Entity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The news feed: each item is shown by the holder of its show type, with load-more, no-more and
 * error footers. An inline video that scrolls out of the list is released.
 */
public class News2ListAdapter extends RecyclerArrayAdapter<News2Entity> {

    /**
     * Optional. The footer callbacks null-check it when they fire, so it may be set after
     * construction.
     */
    private OnNewsListListener mOnNewsListListener;
    /**
     * Handed as is, possibly null, to each TWO_COLUNM holder at creation.
     */
    private OnSubColumnSelectListener mOnSubColumnSelectListener;

    public News2ListAdapter(Context context, String columnId, RecyclerView recyclerView) {
        super(context);
        // The load-more footer is the paging trigger. Showing it is what calls onMoreShow.
        setMore(R.layout.view_load_more, new OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (mOnNewsListListener != null) mOnNewsListListener.onMoreShow();
            }

            // Tapping the load-more footer does nothing.
            @Override
            public void onMoreClick() {
            }
        });
        setNoMore(R.layout.view_load_nomore);
        setError(R.layout.view_load_error, new OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer is the only retry path; merely showing it calls
                // nothing.
                if (mOnNewsListListener != null) mOnNewsListListener.onErrorClick();
            }
        });
        // Without a RecyclerView the detach listener is not added, and nothing here releases
        // videos.
        if (recyclerView != null) {
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    // The holder of the leaving view. Footers and other rows fail the instanceof
                    // check below.
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    // Releases only when all three hold: the row is a big video row, its player is
                    // not fullscreen, and it is playing. Paused or idle players are left as they
                    // are.
                    if (holder instanceof News2BigVideoHolder && !((News2BigVideoHolder) holder).player.isIfCurrentIsFullscreen()
                            && ((News2BigVideoHolder) holder).player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING) {
                        // Releases every video the manager holds, not just this row's player.
                        GSYVideoManager.releaseAllVideos();
                    }
                }
            });
        }
    }

    /**
     * The view type is the show type of the holder that draws the item: a topic (16) shows as a
     * big image and a media row (12) or an unknown type as a normal row.
     */
    @Override
    public int getViewType(int position) {
        int showType = getItem(position).showType;
        // Example: BIG_IMG stays BIG_IMG, SPECIAL_CLOUMN becomes BIG_IMG, and any value not listed
        // becomes NORMAL, so OnCreateViewHolder only ever sees the values returned here.
        switch (showType) {
            case ShowType.BANNER:
            case ShowType.NORMAL:
            case ShowType.TWO_IMG:
            case ShowType.THREE_IMG:
            case ShowType.MEDIUM_IMG:
            case ShowType.BIG_IMG:
            case ShowType.NEWS_MODEL_VIDEO:
            case ShowType.LIVE_MODEl_VIDEO:
            case ShowType.LIVE_MODEL_LIVE:
            case ShowType.TWO_BUTTON:
            case ShowType.THREE_BUTTON:
            case ShowType.TWO_COLUNM:
            case ShowType.TWO_IMG_LIST:
            case ShowType.IMG_SPECIAL:
            case ShowType.CLASS:
                // Some kept types, such as NORMAL, MEDIUM_IMG and LIVE_MODEL_LIVE, have no case of
                // their own below and end up in the default normal-row holder.
                return showType;
            case ShowType.SPECIAL_CLOUMN:
                return ShowType.BIG_IMG;
            default:
                return ShowType.NORMAL;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A value that getViewType returns but that has no case here gets the normal row.
        switch (viewType) {
            case ShowType.BANNER:
                return new News2BannerHolder(parent);
            case ShowType.TWO_IMG:
            case ShowType.THREE_IMG:
                return new News2TwoImageHolder(parent);
            case ShowType.BIG_IMG:
            case ShowType.IMG_SPECIAL:
                // Topic items arrive here as BIG_IMG, so they share this holder with IMG_SPECIAL.
                return new News2BigImageHolder(parent);
            case ShowType.NEWS_MODEL_VIDEO:
            case ShowType.LIVE_MODEl_VIDEO:
                // Only these two types build News2BigVideoHolder, the class the detach listener
                // checks before releasing.
                return new News2BigVideoHolder(parent);
            case ShowType.TWO_BUTTON:
            case ShowType.THREE_BUTTON:
                return new News2TwoButtonHolder(parent);
            case ShowType.TWO_COLUNM:
                // The listener is read at creation, so setOnSubColumnSelectListener must run
                // before these rows are first created; holders built earlier keep null.
                return new News2TwoColumnHolder(parent, mOnSubColumnSelectListener);
            case ShowType.TWO_IMG_LIST:
                return new News2TwoImageListHolder(parent);
            case ShowType.CLASS:
                return new NewsdDDHHolder(parent);
            default:
                // The big-image holder class with the item_news2_normal layout serves every
                // remaining type.
                return new News2BigImageHolder(parent, R.layout.item_news2_normal);
        }
    }

    /**
     * Takes effect at once for both footers, since their callbacks read the field each time they
     * fire.
     */
    public void setOnNewsListListener(OnNewsListListener listener) {
        this.mOnNewsListListener = listener;
    }

    /**
     * Affects only TWO_COLUNM holders created after this call.
     */
    public void setOnSubColumnSelectListener(OnSubColumnSelectListener listener) {
        this.mOnSubColumnSelectListener = listener;
    }

    public interface OnNewsListListener {
        /**
         * The load-more footer showed: load the next page.
         */
        void onMoreShow();

        /**
         * The error footer was tapped: retry the page.
         */
        void onErrorClick();
    }

    public interface OnSubColumnSelectListener {
        void OnSubColumnSelect(int position, Column2Entity column);

        /**
         * The selected sub column's position, or -1.
         */
        int getPosition();
    }
}
