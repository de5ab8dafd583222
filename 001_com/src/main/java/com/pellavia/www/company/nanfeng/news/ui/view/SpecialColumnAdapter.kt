/*
 * Shows column entries as tappable labels, with a tap either selecting one entry or clearing it.
 * The click handler flips the isSelected flags, asks for a rebind and posts the chosen entry (or
 * null after deselecting) to subColumnLiveData. convert then styles each label from its entry's
 * flag.
 */
package com.pellavia.www.company.nanfeng.news.ui.view

import android.annotation.SuppressLint
import com.pellavia.comm.base.BaseBindingAdapter
import com.pellavia.comm.base.BindingViewHolder
import com.pellavia.comm.base.StateLiveData
import com.pellavia.comm.skin.SkinHelper
import com.pellavia.www.company.nanfeng.news.R
import com.pellavia.www.company.nanfeng.news.databinding.ItemSpecialColumnBinding
import com.pellavia.www.company.nanfeng.news.entity.SpecialColumnEntity

@SuppressLint("NotifyDataSetChanged")
class SpecialColumnAdapter : BaseBindingAdapter<SpecialColumnEntity, ItemSpecialColumnBinding>(){

    val subColumnLiveData = StateLiveData<SpecialColumnEntity>()

    init {
        //设置条目点击事件
        setOnItemClickListener { _, _, position ->
            if (data[position].isSelected){
                data[position].isSelected = false
                // Only this row's flag changed, so rebinding just this position is enough.
                notifyItemChanged(position)
                subColumnLiveData.postValue(null)
            }else{
                // Clearing every flag first means a new tap leaves only the tapped entry selected.
                data.forEach {
                    it.isSelected = false
                }
                data[position].isSelected = true
                // Any previously selected row may have changed too, so the whole list is rebound.
                notifyDataSetChanged()
                subColumnLiveData.postValue(data[position])
            }
        }
    }

    override fun convert(
        holder: BindingViewHolder<ItemSpecialColumnBinding>,
        item: SpecialColumnEntity
    ) {
        val binding = holder.binding
        binding.tvName.apply {
            // Short names stay readable: a null name counts as "" (length 0) and gets 14sp, while
            // a seven-character name gets 10sp.
            setTextSize(if ((item.classifyName?:"").length <= 4) 14F else 10F)
            text = item.classifyName?:""
        }
        if (item.isSelected) {
            binding.tvName.setTextColor(SkinHelper.getColor(R.color.night_white))
            binding.tvName.background = SkinHelper.getDrawable(R.drawable.button_primary)
        } else {
            binding.tvName.setTextColor(SkinHelper.getColor(R.color.sear_graydark))
            binding.tvName.background = SkinHelper.getDrawable(R.drawable.botton_border)
        }
    }
}
