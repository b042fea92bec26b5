/*
 * Binds image-and-text menu entries into a layout given by the caller. That layout must contain a
 * text view with id tv and an image view with id iv.
 */
package com.lorratec.study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.vo.ImageTextMenu

class SentTypeAdapter(layoutResId: Int) :
    BaseQuickAdapter<ImageTextMenu, BaseViewHolder>(layoutResId, null) {

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: ImageTextMenu) {

        // The views are looked up by id on each bind, and resId is set as a local drawable.
        helper.setText(R.id.tv, item.text).setImageResource(R.id.iv, item.resId)
    }
}
