/*
 * Shows AlbumItem entries in item_album_selector rows with the same title and thumbnail binding as
 * AlbumAdapter. The two adapters differ only in their row layout.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemAlbumSelectorBinding
import com.lorratec.study.vo.AlbumItem
import javax.inject.Inject

class AlbumSelectorAdapter @Inject constructor() :
    BaseQuickAdapter<AlbumItem, AlbumSelectorAdapter.ViewHolder>(R.layout.item_album_selector) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemAlbumSelectorBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: AlbumItem) {
        helper.binding.apply {
            tvName.text = item.title
            // The album icon doubles as placeholder and error image, so a missing or broken thumb
            // still shows a picture.
            Glide.with(context).load(item.thumb)
                .placeholder(R.mipmap.ic_mine_album)
                .error(R.mipmap.ic_mine_album)
                .into(ivAlbum)
        }
    }
}
