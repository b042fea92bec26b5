/*
 * Renders recordings as rows with a thumbnail, name, creation time, album title and formatted
 * duration. It also makes the play and delete views click targets, so their taps reach the
 * adapter's child-click listener.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemRecordingListBinding
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.vo.RecordingItem
import javax.inject.Inject

class RecordingListAdapter @Inject constructor() : BaseQuickAdapter<RecordingItem, RecordingListAdapter.ViewHolder>(
        R.layout.item_recording_list, null
    ) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemRecordingListBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: RecordingItem) {
        helper.binding.run {
            Glide.with(helper.itemView).load(item.thumb).into(iv)
            tvName.text = item.name
            tvCreateTime.text = item.addTime
            tvAlbumTitle.text = item.title
            // time is parsed as a Long, and any value that does not parse, such as "3:20", falls
            // back to 0 instead of failing the bind.
            val time = try {
                item.time.toLong()
            } catch (e: Exception) {
                0L
            }
            // context here is the adapter's own context, since the binding has no such property.
            tvDuration.text = TextUtil.timestampToMSS(context, time)
            // The holder is created before convert first runs, so ids registered here would miss
            // it. bindViewClickListener is therefore called to attach the click listeners for
            // ivPlay and tvDel to this holder.
            addChildClickViewIds(ivPlay.id, tvDel.id)
            bindViewClickListener(helper, helper.itemViewType)
        }
    }
}
