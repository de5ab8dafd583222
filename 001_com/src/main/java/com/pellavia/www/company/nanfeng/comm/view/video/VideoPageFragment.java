/*
 * Shows one video in the pager: it loads the cover and stream into PlayerControlVideo, loops
 * playback, mirrors progress into a progress bar, and shows title, like and comment counts. The
 * presenter is created from the fragment arguments in initData and then drives the view through
 * setVideoInfo, setPraiseCount, setCommentCount, setIsMePraise and addPraise. Likes pass through
 * the LikeButton so both taps and addPraise end in mPresenter.onLike, and once liked the button is
 * disabled. Pause and resume are forwarded to both the presenter and the player.
 */
package com.pellavia.www.company.nanfeng.comm.view.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gutils.GUtils;
import com.pellavia.videoplayer.ImageEngine;
import com.pellavia.videoplayer.PlayerControlVideo;
import com.pellavia.www.company.nanfeng.R;
import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BaseFragment;
import com.pellavia.www.company.nanfeng.base.BasePagerFragment;
import com.pellavia.www.company.nanfeng.comm.contract.video.VideoPageFContract;
import com.pellavia.www.company.nanfeng.comm.presenter.video.VideoPageFPresenter;
import com.pellavia.www.company.nanfeng.constant.AppConstant;
import com.pellavia.www.company.nanfeng.image.GlideApp;
import com.pellavia.www.company.nanfeng.share.SharePopup;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 功能描述 视频播放fragment
 */
public class VideoPageFragment extends BasePagerFragment<VideoPageFPresenter> implements VideoPageFContract.IView {

    @BindView(R.id.player)
    PlayerControlVideo player; // 视频播放器
    @BindView(R.id.start)
    ImageView start; // 播放暂停按钮
    @BindView(R.id.progressbar)
    ProgressBar progressbar; // 进度条
    @BindView(R.id.title_tv)
    TextView title_tv; // 视频标题
    @BindView(R.id.like_button)
    LikeButton like_button; // 点赞按钮
    @BindView(R.id.like_tv)
    TextView like_tv; // 点赞数量
    @BindView(R.id.comment_tv)
    TextView comment_tv; // 评论数量


    /**
     * The entity and column id are stored under "DATA" and "ID", and the whole Bundle is later
     * handed to VideoPageFPresenter.
     */
    public static BaseFragment getInstance(News2Entity entity, String columnId) {
        BaseFragment fragment = new VideoPageFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("DATA", entity);
        bundle.putString("ID", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.like_ly, R.id.comment_ly, R.id.share_ly, R.id.like_tv})
    public void onClick(View view) {
        // like_tv and like_ly fall through to the same case. Both trigger the button only while it
        // is unliked, so liking happens at most once and never toggles back.
        switch (view.getId()) {
            case R.id.like_tv:
            case R.id.like_ly:
                if (!like_button.isLiked()) { // 没有点赞
                    // Going through the button's own click runs the like animation and reaches the
                    // liked callback, the same path as tapping the icon.
                    like_button.callOnClick();
                }
                break;
            case R.id.comment_ly:
                mPresenter.openComment(getChildFragmentManager());
                break;
            case R.id.share_ly:
                mPresenter.openShare(getActivity());
                break;
        }
    }

    @Override
    protected void loadData() {
        GUtils.LogD("VideoPageFragment loadData");
    }

    /**
     * mPresenter is only assigned here, so clicks, onPause and onResume depend on this having run
     * first; the like listener reads mPresenter when it fires, so attaching it before the
     * presenter exists is fine.
     */
    @Override
    protected void initData() {
        GUtils.LogD("VideoPageFragment initData");
        // 打开视频的标识
        AppConstant.IS_VIDEO = true;
        like_button.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                mPresenter.onLike();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
            }
        });
        mPresenter = new VideoPageFPresenter(this, getArguments());
        mPresenter.loadData();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_video_page, null, false);
    }

    @Override
    public void setCommentCount(int count) {
        // Zero shows the label instead of a number: 0 gives "评论", 12 gives "12".
        comment_tv.setText(count == 0 ? "评论" : String.valueOf(count));
    }

    @Override
    public void setPraiseCount(int type, int count) {
        // With count 0 the label depends on the type: TYPE_PRAISE_2 shows "祈祷", any other type
        // shows "点赞"; a nonzero count always shows as digits.
        like_tv.setText(count == 0 ? (type == SharePopup.TYPE_PRAISE_2 ? "祈祷" : "点赞") : String.valueOf(count));
    }

    @Override
    public void setIsMePraise(boolean isMePraise) {
        like_button.setLiked(isMePraise);
        // Disabling once liked keeps a second tap from sending another like.
        like_button.setEnabled(!isMePraise);
    }

    @Override
    public void setVideoInfo(News2Entity entity) {
        // 视频截图地址
        String url = "";
        // Only the first title picture is used as the cover; with none, the empty url leaves the
        // default background showing.
        if (entity.titlePics != null && !entity.titlePics.isEmpty()) {
            News2Entity.NewsTitleImage image = entity.titlePics.get(0);
            url = image.url;
        }
        // 设置视频数据
        player.setUp("" + entity.videoUrl, false, "");
        player.loadCoverImage("" + url, R.drawable.news_video_background2, new ImageEngine() {
            @Override
            public void loadPhoto(Context context, String url, ImageView imageView, int defaultResId) {
                // 高度按原图比例
                RequestOptions options =
                        new RequestOptions()
                                .centerCrop()
                                .fitCenter()
                                .placeholder(defaultResId)
                                .error(defaultResId)
                                .override(GUtils.getScreenWidth(), Integer.MIN_VALUE);
                GlideApp.with(context)
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .apply(options)
                        .into(imageView);
            }
        });
        // These options set the player's fullscreen, audio focus, animation and touch behaviour;
        // with looping on, the video restarts when it ends.
        player.setAutoFullWithSize(true);
        player.setReleaseWhenLossAudio(false);
        player.setShowFullAnimation(false);
        player.setIsTouchWiget(false);
        // 是否循环播放
        player.setLooping(true);
        player.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            // The null check covers a progress callback that arrives after unbind has cleared
            // progressbar.
            if (progressbar != null) {
                progressbar.setProgress(progress);
            }
        });
        // 设置视频标题
        title_tv.setText("" + entity.title);
        // Without diggEntity the like button keeps its current icons and state, and only the
        // comment count is updated.
        if (entity.diggEntity != null) {
            // 视频点赞踩事件
            if (entity.diggEntity.diggType == SharePopup.TYPE_PRAISE_2) {
                like_button.setLikeDrawableRes(R.drawable.ic_praise3_select);
                like_button.setUnlikeDrawableRes(R.drawable.ic_praise3);
            } else {
                like_button.setLikeDrawableRes(R.drawable.res_7icon_158);
                like_button.setUnlikeDrawableRes(R.drawable.res_7icon_154);
            }
            // digg equal to 1 means the current user already liked this video.
            setIsMePraise(entity.diggEntity.digg == 1);
            setPraiseCount(entity.diggEntity.diggType, entity.diggEntity.diggNum);
        }
        // 评论数量更新
        setCommentCount(entity.commentNum);
    }

    @Override
    public void addPraise() {
        if (!like_button.isLiked()) { // 没有点赞
            like_button.callOnClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
        GUtils.LogD("onPause");
        // Pauses the shared video manager, stopping whatever video it is playing.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GUtils.LogD("onResume");
        if (player != null) {
            // 暂停状态
            if (player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE) {
                player.onVideoResume();
            } else {
                player.startPlayLogic();
            }
        }
        mPresenter.onResume();
    }
}
