/*
 * Binds each catalog section to a row that shows the section name above a nested, non-scrolling
 * list of its titles, filled by CatalogTitleAdapter. Tapping a title opens the
 * "/media/paperDetails" route with that title's content id and paper id.
 */
package com.pellavia.www.company.nanfeng.media.ui

import android.util.TypedValue
import androidx.recyclerview.widget.LinearLayoutManager
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.nanfeng.media.R
import com.pellavia.www.company.nanfeng.media.databinding.ItemPaperCatalogBinding
import com.pellavia.www.company.nanfeng.media.entity.Data2
import com.pellavia.www.company.nanfeng.media.entity.NewsTitle
import com.therouter.TheRouter

class CatalogAdapter : BaseBindingAdapter<Data2, ItemPaperCatalogBinding>() {

    override fun convert(holder: BindingViewHolder<ItemPaperCatalogBinding>, item: Data2) {
        holder.binding.apply {
            title.text = item.news_name
            // The nested list is laid out fully inside the outer item, so it must not scroll itself
            recyclerView.layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            // A new title adapter is built on every bind, so a recycled row replaces the previous
            // section's titles and click handler instead of updating them.
            val catalogTitleAdapter = CatalogTitleAdapter().apply {
                setList(item.newstitle)
                setOnItemClickListener { adapter, _, position ->
                    val data = adapter.getItem(position) as NewsTitle
                    // contentid goes out as "ID" and paper_id as "DATA", and both must be non-null
                    // because !! throws on null.
                    TheRouter.build("/media/paperDetails")
                            .withInt("ID", data.contentid!!)
                            .withInt("DATA", data.paper_id!!)
                            .navigation()
                }
            }
            recyclerView.adapter = catalogTitleAdapter
            // A recycled row keeps the divider it was given on its first bind.
            if (recyclerView.itemDecorationCount == 0) DividerDecoration.builder(context)
                    .color(SkinHelper.getColor(R.color.mine_line_color))
                    .size(1, TypedValue.COMPLEX_UNIT_PX)
                    .showLastDivider()
                    .build()
                    .addTo(recyclerView)
        }
    }


}
