/*
 * Binds Lesson rows to item_download_lesson, showing the title, a duration label and download
 * progress as a percentage. Taps on the download icon go to the adapter's child-click listener.
 */
package com.lorratec.study.adapter

import android.util.Log
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemDownloadLessonBinding
import com.lorratec.study.vo.video.Lesson
import java.text.DecimalFormat
import javax.inject.Inject

class DownloadVideoAdapter @Inject constructor() : BaseQuickAdapter<Lesson, DownloadVideoAdapter.ViewHolder>(
    R.layout.item_download_lesson
) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding:ItemDownloadLessonBinding = ItemDownloadLessonBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: Lesson) {
        holder.binding.tvTitle.text = item.className
        holder.binding.tvTime.text = "时长：${item.classTime}"
        addChildClickViewIds(holder.binding.ivDownload.id)
        // progress is read as a fraction and scaled by 100, then formatted with "#0.00". For
        // example, 0.4567 shows "45.67%", and 0.004 shows "0.40%" because the leading 0 keeps one
        // integer digit.
        holder.binding.tvProgress.text = "${DecimalFormat("#0.00").format(item.progress * 100)}%"
        Log.d("TAG", "convert: ${DecimalFormat("#0.00").format(item.progress * 100)}")

        // Attaches the adapter's click handling to this holder, so the registered ivDownload id
        // reports child clicks for this row.
        bindViewClickListener(holder, holder.itemViewType)
    }
}
