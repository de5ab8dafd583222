/*
 * Opens a media entry through NewsRouter with the adapter's columnId, and drops taps that come
 * within interval milliseconds of the last accepted one.
 */
package com.pellavia.www.company.nanfeng.news.ui.adapter

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.getLastClickTime
import com.pellavia.comm.setLastClickTime
import unnamed.NewsRouter

class DebounceClickListener(
    private val view: View,
    private val interval: Long,
    private val entity: NewsMediaEntity,
    private val adapter: NewsCls6ItemAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        // Checkable views skip the time check. With interval 800, a tap 500 ms after the last
        // accepted one is dropped.
        if (current - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(current)
            // 执行点击事件
            NewsRouter.start(
                entity,
                adapter.columnId
            )
        }
    }

}
