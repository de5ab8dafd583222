/*
 * Shows a list of media entries by name and switches each row's background and text color between
 * the selected and normal skin resources according to isSelect.
 */
package com.pellavia.www.company.nanfeng.media.ui

import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.nanfeng.media.R
import com.pellavia.www.company.nanfeng.media.databinding.ItemMediaTvBinding
import com.pellavia.www.company.nanfeng.media.entity.MediaListEntity

class MediaFMAdapter : BaseBindingAdapter<MediaListEntity, ItemMediaTvBinding>() {

    override fun convert(holder: BindingViewHolder<ItemMediaTvBinding>, item: MediaListEntity) {
        holder.binding.apply {
            title.text = item.name
            // Both the background and the color are set on every bind, whichever branch applies,
            // so a recycled row never keeps the previous item's selection look. A change to
            // isSelect appears only once the row is rebound.
            tvRectangleLy.background = SkinHelper.getDrawable(if (item.isSelect) R.drawable.tv_rectangle_background_select else R.drawable.tv_rectangle_background_normal)
            title.setTextColor(
                SkinHelper.getColor(
                    if (item.isSelect) R.color.tv_text_color_select
                    else R.color.media_item_text_color2
                )
            )

        }
    }

}
