/*
 * Shows a list of image URL strings, one image view per row, passing each string to Glide as
 * given; nothing else is bound.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemImageBinding
import javax.inject.Inject

class ImageAdapter @Inject constructor() :
    BaseQuickAdapter<String, ImageAdapter.ViewHolder>(R.layout.item_image) {
    override fun convert(holder: ViewHolder, item: String) {
        val binding = holder.binding
        Glide.with(holder.itemView).load(item).into(binding.iv)
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemImageBinding.bind(view)
    }
}
