/*
 * Shows a news entry's images as a fixed three-column grid nested inside the outer news list. The
 * nested RecyclerView gets its layout, adapter and spacing once per view holder in
 * onViewHolderCreated. convert then only swaps in each item's image list, so it relies on that
 * setup having run first.
 */
package com.pellavia.www.company.nanfeng.news.ui.adapter

import android.graphics.Color
import android.util.TypedValue
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.pellavia.comm.entity.NewsEntity
import com.pellavia.www.company.nanfeng.news.R

class NewsThreeImageListItemProvider : BaseNewsItemProvider(), ItemViewProvider {

    override val childId: Int
        get() = R.layout.item_news_image_list

    override val itemViewType: Int
        get() = 29

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.let {
            // Both scroll directions report false, so the grid never scrolls on its own and all
            // scrolling stays with the outer list.
            it.layoutManager = object : GridLayoutManager(it.context, 3) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            it.adapter = NewsThreeImageListAdapter()
            // A transparent 6dp divider, also on the outer sides, acts only as spacing between
            // cells. It is added here rather than in convert so that rebinding does not stack a
            // new decoration on every bind.
            DividerDecoration.builder(it.context)
                .color(Color.TRANSPARENT)
                .size(6, TypedValue.COMPLEX_UNIT_DIP)
                .showSideDividers()
                .build()
                .addTo(it)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // A null falshList becomes an empty list, so a reused holder clears the previous item's
        // images. If the adapter is not a NewsThreeImageListAdapter, nothing is bound.
        helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.let {
            (it.adapter as? NewsThreeImageListAdapter)?.setList(item.falshList ?: listOf())
        }
    }

}
