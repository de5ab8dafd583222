/*
 * Shows each media entry as an icon and title cell, and gives the cell a debounced click that
 * routes with this adapter's columnId.
 */
package com.pellavia.www.company.nanfeng.news.ui.adapter

import android.text.TextUtils
import android.view.View
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.NewsMediaEntity
import com.pellavia.comm.loadWrapURI
import com.pellavia.www.company.nanfeng.news.databinding.ItemNewsClsChildBinding

class NewsCls6ItemAdapter(val columnId: Int? = null) : BaseBindingAdapter<NewsMediaEntity, ItemNewsClsChildBinding>() {

    override fun convert(holder: BindingViewHolder<ItemNewsClsChildBinding>, item: NewsMediaEntity) {
        holder.binding.iconIv.loadWrapURI(item.icon ?: "")
        holder.binding.titleTv.text = item.title ?: ""
        // A null or empty title hides the text view, so only the icon shows.
        holder.binding.titleTv.visibility = if (TextUtils.isEmpty(item.title)) View.GONE else View.VISIBLE
        // Each bind sets a new 800 ms listener, so a recycled cell opens its current item.
        holder.itemView.setOnClickListener(DebounceClickListener(holder.itemView, 800, item, this))
    }

}
