/*
 * The video article view is also an article view, so the same HTML loading, collect state and page
 * states apply, plus the video to play.
 */
package com.pellavia.www.company.nanfeng.comm.contract;

import com.pellavia.www.company.nanfeng.api.entity.News2DetailEntity;

/**
 * The video article page: the article page plus its video.
 */
public class VideoContentContract {

    public interface IView extends NewsContentContract.IView {

        void setVideo(News2DetailEntity.VideoEntity video);
    }

    public interface IPresenter {
    }
}
