/*
 * Binds free video entries to grid cells sized for two columns: each bind derives an image width
 * from the screen width, sets a 16:9 height, loads the thumbnail with Glide and fills in the title
 * and a formatted watch count.
 */
package com.lorratec.study.adapter

import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemHomeFreeBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.vo.VideoClass
import javax.inject.Inject

class HomeFreeAdapter @Inject constructor() :
    BaseQuickAdapter<VideoClass, HomeFreeAdapter.ViewHolder>(R.layout.item_home_free) {
    override fun convert(holder: ViewHolder, item: VideoClass) {
        val binding = holder.binding
        // Subtracts 144 raw pixels of gaps and halves the rest, so a 1080 px screen gives (1080 -
        // 144) / 2 = 468, and the height becomes 468 / 16 * 9 = 29 * 9 = 261.
        val width = (DeviceUtil.getScreenWidth(context) - 48 * 3) / 2
        binding.iv.layoutParams = LinearLayout.LayoutParams(width, width / 16 * 9)
        Glide.with(holder.itemView).load(item.thumb).into(binding.iv)
        binding.tvTitle.text = item.name
        binding.tvTimes.text = String.format(context.getString(R.string.watch_times), item.watchCount)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemHomeFreeBinding.bind(view)
    }
}
