/*
 * Binds each Lesson into an item_video_lesson row, showing its name and duration. The lesson whose
 * isPlay flag is set gets the accent title colour and the playing icon.
 */
package com.lorratec.study.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemVideoLessonBinding
import com.lorratec.study.vo.video.Lesson
import javax.inject.Inject

class VideoLessonsAdapter @Inject constructor() :
    BaseQuickAdapter<Lesson, VideoLessonsAdapter.ViewHolder>(R.layout.item_video_lesson) {
    override fun convert(helper: ViewHolder, item: Lesson) {
        val binding = helper.binding
        binding.tvTitle.text = item.className
        binding.tvTime.text = "时长：${item.classTime}"
        // Both branches set the colour and the icon. This resets a recycled row that last showed a
        // playing lesson when it is rebound to one that is not.
        if (item.isPlay) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            binding.iv.setImageResource(R.mipmap.ic_playing)
        } else {
            binding.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_black_active))
            binding.iv.setImageResource(R.mipmap.ic_no_play)
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is built once per holder, so each convert call reuses these views instead of
         * looking them up again.
         */
        val binding = ItemVideoLessonBinding.bind(view)
    }
}
