/*
 * Binds VideoClass items to item_class rows with a 16:9 thumbnail, title, class and watch counts,
 * and a fee badge chosen by isFees. The nested ViewHolder creates its binding once per row.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemClassBinding
import com.lorratec.study.vo.VideoClass
import javax.inject.Inject

class VideoClassAdapter @Inject constructor() : BaseQuickAdapter<VideoClass, VideoClassAdapter.ViewHolder>(R.layout.item_class) {

  override fun convert(helper: ViewHolder, item: VideoClass) {
    val binding = helper.binding

    val width = binding.ivClass.layoutParams.width
    // Height is width/16*9 in integer math. For example, a width of 320 gives 180, and a
    // MATCH_PARENT width (-1) gives 0.
    binding.ivClass.layoutParams = binding.ivClass.layoutParams.apply { height = width / 16 * 9 }

    Glide.with(helper.itemView)
      .load(item.thumb)
      .into(binding.ivClass)
    binding.tvClassTitle.text = item.name
    // The format string gets classCount first, then watchCount, so its placeholders must follow
    // that order.
    binding.tvClassTimes.text = String.format(context.getString(R.string.class_and_watch_times), item.classCount, item.watchCount)
    // Any value other than 1, 2 or 3 gives an empty badge with no background.
    when (item.isFees) {
      1 -> {
        // Fee type 1 shows the price with a yuan sign. Types 2 and 3 show fixed labels on the same
        // background.
        binding.tvClassFree.text = "¥${item.money}"
        binding.tvClassFree.setBackgroundResource(R.drawable.bg_class_vip_free)
      }
      2 -> {
        binding.tvClassFree.text = "免费"
        binding.tvClassFree.setBackgroundResource(R.drawable.bg_class_vip_free)
      }
      3 -> {
        binding.tvClassFree.text = "VIP免费"
        binding.tvClassFree.setBackgroundResource(R.drawable.bg_class_vip_free)
      }
      else -> {
        binding.tvClassFree.text = ""
        binding.tvClassFree.setBackgroundResource(0)
      }
    }
  }

  class ViewHolder(view: View) : BaseViewHolder(view) {

    val binding = ItemClassBinding.bind(view)
  }
}
