/*
 * Binds GoodsSpec rows to item_goods_spec, showing the spec name and price as given and loading
 * specImg with Glide into the row's image view.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemGoodsSpecBinding
import com.lorratec.study.vo.GoodsSpec
import javax.inject.Inject

class GoodsSpecAdapter @Inject constructor() : BaseQuickAdapter<GoodsSpec, GoodsSpecAdapter.ViewHolder>(
    R.layout.item_goods_spec
) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding:ItemGoodsSpecBinding = ItemGoodsSpecBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: GoodsSpec) {
        holder.binding.tvSpecName.text = item.specName
        // specPrice is set directly as text, so any currency sign or formatting must already be
        // part of the value.
        holder.binding.tvSpecPrice.text = item.specPrice
        Glide.with(holder.itemView).load(item.specImg).into(holder.binding.iv)
    }
}
