/*
 * The presenter builds the picture adapter around the given ViewPager and sets how many pages it
 * keeps. It reports the current index against the count, toggles the bars and caption, and shows
 * the collect state.
 */
package com.pellavia.www.company.nanfeng.comm.contract.atlas;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.pellavia.www.company.nanfeng.adapter.AtlasAdapter;
import com.pellavia.www.company.nanfeng.base.BaseView;

/**
 * Contract for a photo set: the pager of pictures, their caption and index, collect state.
 */
public class AtlasContract {

    public interface IView extends BaseView {

        void setAdapter(AtlasAdapter adapter);

        /**
         * Shows or hides the bars and the caption.
         */
        void setShow(boolean show);

        void setIndex(int index, int count);

        void setCollect(boolean isCollect);

        /**
         * How many pages the pager keeps.
         */
        void setLimit(int limit);
    }

    public interface IPresenter {

        void initAdapter(Context context, ViewPager viewPager);
    }
}
