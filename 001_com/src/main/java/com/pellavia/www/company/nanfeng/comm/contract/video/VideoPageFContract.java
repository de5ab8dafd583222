/*
 * View interface for a single video page filled from a News2Entity. It has setters for the comment
 * count and the praise count, plus addPraise; the presenter interface declares no methods.
 */
package com.pellavia.www.company.nanfeng.comm.contract.video;

import android.annotation.SuppressLint;

import com.pellavia.www.company.nanfeng.api.entity.News2Entity;
import com.pellavia.www.company.nanfeng.base.BaseView;

public class VideoPageFContract {

    public interface IView extends BaseView {

        @SuppressLint("SetTextI18n")
        void setVideoInfo(News2Entity entity);

        void setCommentCount(int commentReplyCount);

        /**
         * Here the own-praise flag is passed as an int, unlike the boolean that setIsMePraise
         * takes.
         */
        void setPraiseCount(int praiseCount, int isMePraise);

        void setIsMePraise(boolean isMePraise);

        void addPraise();

    }

    public interface IPresenter {

    }

}
