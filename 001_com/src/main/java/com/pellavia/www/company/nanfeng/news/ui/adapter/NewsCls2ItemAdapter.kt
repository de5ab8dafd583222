/*
 * Binds each media entry to a child row: the icon is loaded into the image view, and a row click
 * opens the entry through NewsRouter with the constructor's column id.
 */
package com.pellavia.www.company.nanfeng.news.ui.adapter

import android.view.View
import android.widget.Checkable
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.lastClickTime
import com.pellavia.comm.loadURI
import com.pellavia.www.company.nanfeng.news.databinding.ItemNewsCls2ChildBinding
import unnamed.NewsRouter

class NewsCls2ItemAdapter(private val columnId: Int? = null) : BaseBindingAdapter<NewsMediaEntity, ItemNewsCls2ChildBinding>() {

    override fun convert(holder: BindingViewHolder<ItemNewsCls2ChildBinding>, item: NewsMediaEntity) {
        holder.binding.iconIv.loadURI(item.icon ?: "")
        val itemView = holder.itemView
        // Debounced click: the last click time is kept on the view itself
        itemView.setOnClickListener(object : View.OnClickListener {
            val delay = 800L
            override fun onClick(v: View?) {
                val current = System.currentTimeMillis()
                // Only a routed click updates the stored time: after one at 500, a click at 1200
                // is dropped (700 ms) and one at 1400 passes (900 ms); Checkable rows always pass.
                if (current - itemView.lastClickTime > delay || itemView is Checkable) {
                    itemView.lastClickTime = current
                    NewsRouter.start(item, columnId)
                }
            }
        })
    }
}
