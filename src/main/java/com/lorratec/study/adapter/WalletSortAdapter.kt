/*
 * Shows each ImageTextMenu as an item_wallet_sort row, with its text label and the image its resId
 * refers to.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemWalletSortBinding
import com.lorratec.study.vo.ImageTextMenu
import javax.inject.Inject

class WalletSortAdapter @Inject constructor() :
    BaseQuickAdapter<ImageTextMenu, WalletSortAdapter.ViewHolder>(R.layout.item_wallet_sort) {
    override fun convert(helper: ViewHolder, item: ImageTextMenu) {
        val binding = helper.binding
        binding.tv.text = item.text
        // resId is passed straight to setImageResource, so it must name an existing drawable or
        // mipmap resource.
        binding.iv.setImageResource(item.resId)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemWalletSortBinding.bind(view)
    }

}
