/*
 * Binds GoodsItem rows to item_goods_list with a Glide-loaded image, the goods name, and a price
 * whose format depends on isBeanGoods.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemGoodsListBinding
import com.lorratec.study.vo.GoodsItem
import javax.inject.Inject

class GoodsListAdapter @Inject constructor() : BaseQuickAdapter<GoodsItem, GoodsListAdapter.ViewHolder>(
    R.layout.item_goods_list
) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding:ItemGoodsListBinding = ItemGoodsListBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: GoodsItem) {
        Glide.with(holder.itemView)
            .load(item.goodsThumb)
            .into(holder.binding.ivGoods)

        holder.binding.tvGoodsName.text = item.goodsName
        // Bean goods put a fixed text unit after the price. Other goods put the ¥ sign before it,
        // so price 99 shows "¥ 99".
        if (item.isBeanGoods) {
            holder.binding.tvGoodsPrice.text = "${item.goodsPrice} 智慧豆"
        } else {
            holder.binding.tvGoodsPrice.text = "¥ ${item.goodsPrice}"
        }
    }
}
