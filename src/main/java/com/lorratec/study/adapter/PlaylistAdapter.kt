/*
 * Lists media items for playback, each row showing album art, a title, a subtitle and a
 * playback-state icon. It uses the plain BaseViewHolder and looks up each view by id on every
 * bind.
 */
package com.lorratec.study.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import javax.inject.Inject

class PlaylistAdapter @Inject constructor() :
    BaseQuickAdapter<MediaItemData, BaseViewHolder>(R.layout.fragment_mediaitem, null) {
    override fun convert(helper: BaseViewHolder, item: MediaItemData) {
        // Load the album art with Glide
        Glide.with(helper.itemView)
            .load(item.albumArtUri)
            .into(helper.getView<ImageView>(R.id.albumArt))

        // The setters return the holder, so the calls chain; playbackRes picks the state icon
        // shown for this item.
        helper.setText(R.id.title, item.title)
            .setText(R.id.subtitle, item.subtitle)
            .setImageResource(R.id.item_state, item.playbackRes)

    }
}
