/*
 * Lists shop subcategories, each with a name and a thumbnail. The ViewHolder binds the row layout
 * once, and convert sets the name and starts a Glide load into the item's image view.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemSortBinding
import com.lorratec.study.vo.ShopSortItem
import javax.inject.Inject

class ShopChildSortAdapter @Inject constructor() :
    BaseQuickAdapter<ShopSortItem, ShopChildSortAdapter.ViewHolder>(
        R.layout.item_sort,
        null
    ) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemSortBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: ShopSortItem) {
        helper.binding.apply {
            tv.text = item.name
            // Glide ties the load to the lifecycle of the row view's host, and loading into iv
            // replaces any pending request that a recycled row still has for that view.
            Glide
                .with(helper.itemView)
                .load(item.thumb)
                .into(iv)
        }
    }
}
