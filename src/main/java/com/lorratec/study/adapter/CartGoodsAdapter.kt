/*
 * Renders cart CartGoodsItem rows with spec, price, quantity, name, a checkbox image and the goods
 * image, and makes the minus and plus controls clickable as child views. The row only displays
 * item state, so a changed quantity or check appears after the row is rebound.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemCartGoodsBinding
import com.lorratec.study.vo.CartGoodsItem
import javax.inject.Inject

class CartGoodsAdapter @Inject constructor() :
    BaseQuickAdapter<CartGoodsItem, CartGoodsAdapter.ViewHolder>(R.layout.item_cart_goods) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemCartGoodsBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: CartGoodsItem) {
        helper.binding.apply {
            tvSpecName.text = item.specName
            tvSpecPrice.text = "¥ ${item.specPrice}"
            tvNum.text = item.goodsNum.toString()
            // Minus is disabled at one piece: goodsNum 1 disables it and goodsNum 2 enables it, so
            // this button cannot take the quantity to zero.
            tvSubtract.isEnabled = item.goodsNum > 1
            tvGoodsName.text = item.goodsName

            // Only isChecked == 1 shows the ticked box, and any other value shows the empty box.
            // Both icons load through Glide into ivCb, so each bind replaces the image a recycled
            // row showed before.
            if (item.isChecked == 1) {
                Glide.with(helper.itemView)
                    .load(R.drawable.ic_baseline_check_box_24)
                    .into(ivCb)
            } else {
                Glide.with(helper.itemView)
                    .load(R.drawable.ic_baseline_check_box_outline_blank_24)
                    .into(ivCb)
            }

            Glide.with(helper.itemView).load(item.goodsThumb).into(ivGoods)

            // Adding the ids and rebinding the listeners attaches the minus and plus handlers to
            // this holder's views.
            addChildClickViewIds(tvSubtract.id, tvAdd.id)
            bindViewClickListener(helper, helper.itemViewType)
        }
    }
}
