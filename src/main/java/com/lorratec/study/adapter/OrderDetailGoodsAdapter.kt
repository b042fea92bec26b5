/*
 * Renders each goods entry of an order detail as a list row, reusing the confirm-order goods
 * layout. The base adapter inflates that layout and wraps it in ViewHolder, which binds the view
 * references once. convert then copies the spec, price, quantity and name into that binding and
 * has Glide load the thumbnail.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemConfirmOrderGoodsBinding
import com.lorratec.study.vo.OrderDetailEntity
import javax.inject.Inject

class OrderDetailGoodsAdapter @Inject constructor() :
    BaseQuickAdapter<OrderDetailEntity.Goods, OrderDetailGoodsAdapter.ViewHolder>(
        R.layout.item_confirm_order_goods,
        null
    ) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemConfirmOrderGoodsBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: OrderDetailEntity.Goods) {
        helper.binding.apply {
            tvSpecName.text = item.specName
            // The price is shown as received, with only the yuan sign and a space in front, so any
            // rounding must already be in specPrice.
            tvSpecPrice.text = "¥ ${item.specPrice}"
            tvNum.text = item.goodsNum
            tvGoodsName.text = item.goodsName
            Glide.with(helper.itemView)
                .load(item.goodsThumb)
                .into(ivGoods)
        }
    }
}
