/*
 * Shows each title's text in its row after trimming the ends and removing literal backslash-n and
 * backslash-r sequences.
 */
package com.pellavia.www.company.nanfeng.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.www.company.nanfeng.media.databinding.ItemCatalogTitleBinding
import com.pellavia.www.company.nanfeng.media.entity.NewsTitle

class CatalogTitleAdapter : BaseBindingAdapter<NewsTitle, ItemCatalogTitleBinding>() {

    override fun convert(holder: BindingViewHolder<ItemCatalogTitleBinding>, item: NewsTitle) {
        holder.binding.apply {
            // Strip escaped line breaks that come through as literal text
            title.text = item.news_title?.trim()
                    ?.replace("\\n", "")
                    ?.replace("\\r", "")
        }
    }
}
