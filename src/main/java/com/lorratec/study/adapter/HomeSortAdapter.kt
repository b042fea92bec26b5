/*
 * Binds menu entries that carry a label and either an image URL or a drawable resource id. A
 * non-empty URL is loaded with Glide; otherwise the local resource is shown, or nothing at all.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemSortBinding
import com.lorratec.study.vo.ImageTextMenu
import javax.inject.Inject

class HomeSortAdapter @Inject constructor() :
    BaseQuickAdapter<ImageTextMenu, HomeSortAdapter.ViewHolder>(R.layout.item_sort) {
    override fun convert(holder: ViewHolder, item: ImageTextMenu) {
        val binding = holder.binding
        binding.tv.text = item.text
        // Null and empty URLs both take the local branch. Clearing first keeps an older Glide
        // request, started while the recycled view held another entry, from later overwriting the
        // resource image.
        if (item.imageUrl.isNullOrEmpty().not()) {
            Glide.with(holder.itemView).load(item.imageUrl).into(binding.iv)
        } else {
            // With no URL any pending load is cleared, and a resId of 0 leaves the view with no
            // image.
            Glide.with(holder.itemView).clear(binding.iv)
            if (item.resId != 0) {
                binding.iv.setImageResource(item.resId)
            } else {
                binding.iv.setImageDrawable(null)
            }
        }
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemSortBinding.bind(view)
    }
}
