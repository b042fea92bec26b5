/*
 * Binds saved VideoCollection items to rows with a 16:9 thumbnail, class name and length. The
 * content area and the cancel button are registered for child clicks, so a listener can tell
 * opening apart from removing.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemVideoCollectionBinding
import com.lorratec.study.vo.VideoCollection
import javax.inject.Inject

class VideoCollectionAdapter @Inject constructor() : BaseQuickAdapter<VideoCollection, VideoCollectionAdapter.ViewHolder>(R.layout.item_video_collection) {

  override fun convert(helper: ViewHolder, item: VideoCollection) {
    val binding = helper.binding
    val width = binding.ivClass.layoutParams.width
    // Integer 16:9 height. For example, a width of 320 gives 180.
    binding.ivClass.layoutParams = binding.ivClass.layoutParams.apply { height = width / 16 * 9 }
    Glide.with(helper.itemView)
      .load(item.thumb)
      .into(binding.ivClass)
    binding.tvClassTitle.text = item.className
    binding.tvClassLength.text = item.classTime

    addChildClickViewIds(binding.content.id, binding.tvCancel.id)
    // Runs after the ids are registered so both views get child click listeners.
    bindViewClickListener(helper, helper.itemViewType)
  }

  class ViewHolder(view: View) : BaseViewHolder(view) {
    val binding = ItemVideoCollectionBinding.bind(view)
  }
}
