/*
 * Fills each item_video_record row from a VideoRecord: Glide loads the thumbnail, and the name and
 * watched position are shown as text.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemVideoRecordBinding
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.vo.VideoRecord
import javax.inject.Inject

class VideoRecordAdapter @Inject constructor() :
    BaseQuickAdapter<VideoRecord, VideoRecordAdapter.ViewHolder>(R.layout.item_video_record) {
    override fun convert(helper: ViewHolder, item: VideoRecord) {
        val binding = helper.binding
        // Glide is scoped to the row view, so a later bind into ivClass replaces the earlier image
        // request for that view.
        Glide.with(helper.itemView).load(item.thumb).into(binding.ivClass)
        binding.tvClassTitle.text = item.videoName
        // playTime is formatted by TextUtil.convertSecToTimeString and then shown after the 已观看
        // prefix.
        binding.tvClassPosition.text = "已观看 ${TextUtil.convertSecToTimeString(item.playTime)}"
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemVideoRecordBinding.bind(view)
    }
}
