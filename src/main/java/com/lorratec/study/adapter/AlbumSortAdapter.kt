/*
 * Shows each SortItem's name as one text row in the shared item_text layout, which CityAdapter
 * also uses.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemTextBinding
import com.lorratec.study.vo.SortItem
import javax.inject.Inject

class AlbumSortAdapter @Inject constructor() :
    BaseQuickAdapter<SortItem, AlbumSortAdapter.ViewHolder>(R.layout.item_text) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The binding is created once per holder and reused on every convert call.
         */
        val binding: ItemTextBinding = ItemTextBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: SortItem) {
        helper.binding.apply {
            // Only the name is drawn; this adapter has no selected state.
            tv.text = item.name
        }
    }
}
