/*
 * Shows each AlbumItem as an item_album cell with its title and a Glide-loaded thumbnail.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemAlbumBinding
import com.lorratec.study.vo.AlbumItem
import javax.inject.Inject

class AlbumAdapter @Inject constructor() :
    BaseQuickAdapter<AlbumItem, AlbumAdapter.ViewHolder>(R.layout.item_album) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemAlbumBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: AlbumItem) {
        helper.binding.apply {
            tvName.text = item.title
            // Inside apply, `context` resolves to the adapter's own context. The same album icon
            // is both placeholder and error image, so the cell shows a picture while loading and
            // also when thumb is empty or fails to load.
            Glide.with(context).load(item.thumb)
                .placeholder(R.mipmap.ic_mine_album)
                .error(R.mipmap.ic_mine_album)
                .into(ivAlbum)
        }
    }
}
