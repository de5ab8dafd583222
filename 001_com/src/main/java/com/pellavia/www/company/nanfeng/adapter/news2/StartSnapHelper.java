/*
 * Snap helper for a RecyclerView that lines up the item nearest the start edge with that edge
 * instead of the center, leaving a small horizontal inset. findSnapView picks which view to align,
 * or returns null to skip snapping. The SnapHelper machinery then asks
 * calculateDistanceToFinalSnap for the x and y scroll that brings that view to the start. The two
 * OrientationHelpers are created lazily and kept for later calls.
 */
package com.pellavia.www.company.nanfeng.adapter.news2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.gutils.GUtils;

public class StartSnapHelper extends LinearSnapHelper {

    private OrientationHelper mHorizontalHelper;
    private OrientationHelper mVerticalHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        // Each axis gets a distance only if the layout manager scrolls along it. Horizontally,
        // subtracting GUtils.dip2px(11.0F) stops the view short of the start edge. If that call
        // returns 33 and the view begins 150 px past the padding, the list scrolls 117 px and the
        // view rests 33 px in.
        if (layoutManager.canScrollHorizontally()) {//水平滑动
            //减去11dp的偏移
            out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager))- GUtils.dip2px(11.0F);
        }else {//不滑动
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {//垂直滑动
            out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager));
        }else {//不滑动
            out[1] = 0;
        }
        return out;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Layout managers other than LinearLayoutManager fall back to LinearSnapHelper's own
        // choice of view.
        if (layoutManager instanceof LinearLayoutManager){
            if (layoutManager.canScrollHorizontally()) {//水平滑动
                return getStartView(layoutManager,getHorizontalHelper(layoutManager));
            }else{//垂直滑动
                return getStartView(layoutManager,getVerticalHelper(layoutManager));
            }
        }
        return super.findSnapView(layoutManager);
    }

    /**
     * 获取当前要对齐的view与左（上）对齐需要滑动的距离
     */
    private int distanceToStart(View targetView, OrientationHelper helper){
        // Positive when the view starts after the padded start edge, negative when part of it is
        // scrolled off.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    /**
     * 获取当前屏幕第一个显示的item 并决定是否要滑动
     * @return null 表示不需要滑动
     */
    private View getStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

            int first = linearManager.findFirstVisibleItemPosition();

            // For an empty adapter, getItemCount() - 1 is -1, which equals NO_POSITION, so isLast
            // is true and nothing is snapped.
            boolean isLast = linearManager.findLastCompletelyVisibleItemPosition() ==
                    layoutManager.getItemCount() - 1;

            if (first == RecyclerView.NO_POSITION || isLast) {//没有可见item或最后一条已完全显示，不需要对齐
                return null;
            }

            // With a 200 px item, an end at 120 px keeps the first view (120 >= 100), while an end
            // at 80 px moves to first + 1. If that next position is not laid out,
            // findViewByPosition returns null and no snap happens.
            View firstView = layoutManager.findViewByPosition(first);

            //这里传入OrientationHelper获取当前view大小
            if (helper.getDecoratedEnd(firstView) >= helper.getDecoratedMeasurement(firstView) / 2 &&
                    helper.getDecoratedEnd(firstView) > 0) {//当前view显示超过一半则对齐它，否则对齐下一条
                return firstView;
            } else {
                //最后一条item完全显示
                if(linearManager.findLastCompletelyVisibleItemPosition()==layoutManager.getItemCount()-1) {
                    return null;
                }
                return layoutManager.findViewByPosition(first + 1);
            }
        }else{
            return super.findSnapView(layoutManager);
        }
    }

    /**
     * Created from the first layout manager passed in and reused on every later call; the
     * horizontal getter works the same way.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null)
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null)
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        return mHorizontalHelper;
    }
}
