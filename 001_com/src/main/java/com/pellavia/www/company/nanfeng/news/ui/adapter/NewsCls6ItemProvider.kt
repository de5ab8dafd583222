/*
 * Supplies the row for view type 24, a non-scrolling five-column grid of the news item's media.
 * onViewHolderCreated creates the grid and its NewsCls6ItemAdapter once per view holder. Each
 * convert only hands the item's allmedia list to that adapter.
 */
package com.pellavia.www.company.nanfeng.news.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.nanfeng.news.R
import unnamed.ItemViewTypeProvider

class NewsCls6ItemProvider(private val columnId: Int? = null) : BaseNewsItemProvider(), ItemViewTypeProvider {

    override fun getChildId(): Int = R.layout.item_news_cls

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            // Unlike the type-40 row, the column count stays at five whatever the item's picNum.
            layoutManager = object : GridLayoutManager(context, 5) {
                override fun canScrollVertically(): Boolean = false
                override fun canScrollHorizontally(): Boolean = false
            }
            // columnId reaches NewsCls6ItemAdapter, whose click handler passes it to
            // NewsRouter.
            adapter = NewsCls6ItemAdapter(columnId = columnId)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // If the recycler_view or the adapter is missing, the grid keeps its old list. A null
        // allmedia clears the list.
        helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.apply {
            (adapter as? NewsCls6ItemAdapter)?.setList(item.allmedia ?: emptyList())
        }
    }

    override fun getItemViewType(): Int = 24

}
