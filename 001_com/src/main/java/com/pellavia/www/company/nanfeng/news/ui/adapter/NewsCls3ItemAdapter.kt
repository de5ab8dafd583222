/*
 * Binds each media entry to a child row showing its icon and title. When the row is clicked, it
 * opens the entry through NewsRouter with the constructor's column id and ignores repeat clicks
 * within 800 ms.
 */
package com.pellavia.www.company.nanfeng.news.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.core.view.isVisible
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadWrapURI
import com.pellavia.www.company.nanfeng.news.databinding.ItemNewsCls3ChildBinding
import unnamed.NewsRouter

class NewsCls3ItemAdapter(private val columnId: Int? = null) : BaseBindingAdapter<NewsMediaEntity, ItemNewsCls3ChildBinding>() {

    override fun convert(holder: BindingViewHolder<ItemNewsCls3ChildBinding>, item: NewsMediaEntity) {
        holder.binding.iconIv.loadWrapURI(item.icon ?: "")
        holder.binding.titleTv.text = item.title ?: ""
        // A null or zero-length title sets the view to GONE, so it takes no space in the row.
        holder.binding.titleTv.isVisible = !TextUtils.isEmpty(item.title)
        val itemView = holder.itemView
        // Debounced click: the last click time is kept on the view itself
        itemView.setOnClickListener(object : View.OnClickListener {
            val delay = 800L
            override fun onClick(v: View?) {
                val current = System.currentTimeMillis()
                // The stored time moves only when a click is routed; rows that are Checkable skip
                // the 800 ms check and route every click.
                if (current - itemView.lastClickTime > delay || itemView is Checkable) {
                    itemView.lastClickTime = current
                    NewsRouter.start(item, columnId)
                }
            }
        })
    }
}
