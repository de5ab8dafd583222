/*
 * Fills each banner page with a news entry's title, icon, tag labels and an optional small tag
 * image. bindData wraps the page's existing view in a view binding on every call, and getLayoutId
 * returns the same page layout for all view types.
 */
package com.pellavia.www.company.nanfeng.news.ui.adapter

import com.pellavia.comm.entity.NewsEntity
import com.pellavia.comm.isVisible
import com.pellavia.comm.loadURI
import com.pellavia.www.company.nanfeng.news.R
import com.pellavia.www.company.nanfeng.news.databinding.ItemNewsVerticalVideoListChildBinding
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class NewsVerticalVideoListItemAdapter :
    BaseBannerAdapter<NewsEntity>() {
    override fun bindData(
        holder: BaseViewHolder<NewsEntity>,
        data: NewsEntity,
        position: Int,
        pageSize: Int
    ) {
        val binding = ItemNewsVerticalVideoListChildBinding.bind(holder.itemView)

        with(data) {
            // A null title is shown as empty text, so a reused page does not keep the old title.
            binding.titleTv.text = title ?: ""
            with(binding) {
                newsIconIv.apply {
                    val hierarchy = this.hierarchy
                    hierarchy.actualImageScaleType = NewsIconScaleType()

                    this.hierarchy = hierarchy
                    loadURI(titlePics.getIcon())
                }
                tagLy.addTags(tips, getColor(R.color.white))
                // The tag image appears only when titleImage is non-null and non-empty, and the
                // return then skips the hide below. For example, "" or null reaches the
                // isVisible(false) call.
                imgTip?.titleImage?.takeIf { it.isNotEmpty() }?.let {
                    tagIv.isVisible(true)
                    tagIv.loadURI(
                        it, dp2px(24F), dp2px(12F)
                    )
                    return
                }
                tagIv.isVisible(false)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_news_vertical_video_list_child
}
