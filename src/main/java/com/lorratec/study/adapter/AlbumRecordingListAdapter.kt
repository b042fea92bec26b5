/*
 * Lists AlbumRecordingItem rows in item_recording_list with album cover, recording name and album
 * title. The play button is registered as a child click view, so taps on it reach the adapter's
 * child-click listener rather than the row click listener.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemRecordingListBinding
import com.lorratec.study.vo.AlbumRecordingItem
import javax.inject.Inject

class AlbumRecordingListAdapter @Inject constructor() :
    BaseQuickAdapter<AlbumRecordingItem, AlbumRecordingListAdapter.ViewHolder>(R.layout.item_recording_list) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemRecordingListBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: AlbumRecordingItem) {
        helper.binding.apply {
            // Glide is scoped to the row view. Unlike the album adapters, no placeholder or error
            // image is set here.
            Glide.with(helper.itemView).load(item.albumThumb).into(iv)
            tvName.text = item.recordingName
            tvAlbumTitle.text = item.albumName

            // Registering ivPlay and rebinding the listeners on each bind makes this holder's play
            // button report its taps.
            addChildClickViewIds(ivPlay.id)
            bindViewClickListener(helper, helper.itemViewType)
        }
    }
}
