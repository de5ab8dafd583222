/*
 * Supplies the row for view type 40, a non-scrolling grid of the news item's media.
 * onViewHolderCreated builds the grid and its NewsCls5ItemAdapter once per holder. Each convert
 * may swap in a grid sized to picNum, then loads allmedia into that adapter.
 */
package com.pellavia.www.company.nanfeng.news.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.nanfeng.news.R
import unnamed.ItemViewTypeProvider

class NewsCls5ItemProvider(private val columnId: Int? = null) : BaseNewsItemProvider(), ItemViewTypeProvider {

    override fun getChildId(): Int = R.layout.item_news_cls5

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            // Starts with three columns. convert replaces this when the item gives a positive
            // picNum.
            layoutManager = object : GridLayoutManager(context, 3) {
                override fun canScrollVertically(): Boolean = false
                override fun canScrollHorizontally(): Boolean = false
            }
            adapter = NewsCls5ItemAdapter(columnId)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            val picNum = item.picNum ?: 0
            // A null or zero picNum keeps whatever grid the recycled holder already had, possibly
            // one sized for an earlier item, because GridLayoutManager needs at least one column.
            // For example, a picNum of 4 gives four columns.
            if (picNum > 0) {
                layoutManager = object : GridLayoutManager(context, picNum) {
                    override fun canScrollVertically(): Boolean = false
                    override fun canScrollHorizontally(): Boolean = false
                }
            }
            (adapter as? NewsCls5ItemAdapter)?.setList(item.allmedia ?: emptyList())
        }
    }

    override fun getItemViewType(): Int = 40

}
