/*
 * Renders a list of sort items as rows of a name, highlighting checked items; selection lives in
 * each item's isChecked flag, so callers change that flag and then refresh the adapter.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemShopParentSortBinding
import com.lorratec.study.vo.ShopSortItem
import javax.inject.Inject

class ShopParentSortAdapter @Inject constructor() : BaseQuickAdapter<ShopSortItem,ShopParentSortAdapter.ViewHolder>(R.layout.item_shop_parent_sort) {
    override fun convert(helper: ViewHolder, item: ShopSortItem) {
        helper.binding.tvName.text = item.name
        // Checked rows get a gray background and all others white.
        helper.binding.tvName.setBackgroundResource(if (item.isChecked) R.color.line_gray else R.color.white)
    }
    class ViewHolder(view: View):BaseViewHolder(view){
        val binding: ItemShopParentSortBinding = ItemShopParentSortBinding.bind(view)
    }
}
