/*
 * Binds each media entry's picture, passed to the image view as a URI, and its name into the row.
 */
package com.pellavia.www.company.nanfeng.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.entity.MediaEntity
import com.pellavia.www.company.nanfeng.media.databinding.ItemMediaBinding

class MediaAdapter : BaseBindingAdapter<MediaEntity, ItemMediaBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMediaBinding>, item: MediaEntity) {
        holder.binding.apply {
            image.setImageURI(item.pic)
            name.text = item.name
        }
    }

}
