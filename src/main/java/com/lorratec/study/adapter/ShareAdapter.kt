/*
 * Shows share targets as rows of an icon and a label from ImageTextMenu. The ViewHolder binds the
 * row views once at creation, so convert only assigns values.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemShareBinding
import com.lorratec.study.vo.ImageTextMenu
import javax.inject.Inject

class ShareAdapter @Inject constructor() :
    BaseQuickAdapter<ImageTextMenu, ShareAdapter.ViewHolder>(R.layout.item_share, null) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemShareBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: ImageTextMenu) {
        helper.binding.apply {
            // The icon is a local drawable resource id, not an image loaded from a URL.
            iv.setImageResource(item.resId)
            tv.text = item.text
        }
    }
}
