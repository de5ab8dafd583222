/*
 * Binds each media list entity to an item row: its logo goes to the icon through loadURI and its
 * name to the title.
 */
package com.pellavia.www.company.nanfeng.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.loadURI
import com.pellavia.www.company.nanfeng.media.databinding.ItemMediaListBinding
import com.pellavia.www.company.nanfeng.media.entity.MediaListEntity

class MediaListAdapter : BaseBindingAdapter<MediaListEntity, ItemMediaListBinding>() {
    override fun convert(holder: BindingViewHolder<ItemMediaListBinding>, item: MediaListEntity) {
        with(holder.binding) {
            // A null logo is passed on as an empty string instead of being skipped.
            iconIv.loadURI(item.logo ?: "")
            title.text = item.name
        }
    }
}
