/*
 * Renders a news entry whose media list is shown as a two-column grid nested inside the row. When
 * a holder is created, the nested RecyclerView gets a fixed grid, a NewsCls2ItemAdapter and
 * transparent spacing. Each later bind only swaps that adapter's list, so creation must come
 * before binding.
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
import unnamed.ItemViewTypeProvider

/**
 *  [NewsCls2ItemProvider] 文章视图
 */
class NewsCls2ItemProvider(private val columnId: Int? = null) : BaseNewsItemProvider(), ItemViewTypeProvider {
    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        super.convert(helper, item)
        // If the view is missing or its adapter is not a NewsCls2ItemAdapter, the bind leaves the
        // grid untouched; a null media list becomes an empty list, clearing entries left from a
        // recycled row.
        helper.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            (adapter as? NewsCls2ItemAdapter)?.setList(item.allmedia ?: listOf())
        }
    }

    override fun getChildId(): Int {
        return R.layout.item_news_cls2
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        viewHolder.getViewOrNull<RecyclerView>(R.id.recycler_view)?.run {
            // Both scroll directions are turned off, so the nested grid never scrolls on its own.
            layoutManager = object : GridLayoutManager(context, 2) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = NewsCls2ItemAdapter(columnId)
            // Adds 16 dp transparent gaps between cells, after the last item and along the outer
            // sides.
            DividerDecoration.builder(context)
                .color(Color.TRANSPARENT)
                .size(16, TypedValue.COMPLEX_UNIT_DIP) //尺寸
                .showLastDivider()
                .showSideDividers()
                .build()
                .addTo(this)
        }
    }

    override fun getItemViewType(): Int {
        return 33
    }


}
