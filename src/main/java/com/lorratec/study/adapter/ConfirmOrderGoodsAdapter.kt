/*
 * Shows CartGoodsItem entries read-only on order confirmation with spec name, priced spec,
 * quantity, goods name and image. Unlike CartGoodsAdapter, it has no checkbox and registers no
 * clickable child views.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemConfirmOrderGoodsBinding
import com.lorratec.study.vo.CartGoodsItem
import javax.inject.Inject

class ConfirmOrderGoodsAdapter @Inject constructor() :
    BaseQuickAdapter<CartGoodsItem, ConfirmOrderGoodsAdapter.ViewHolder>(R.layout.item_confirm_order_goods) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemConfirmOrderGoodsBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: CartGoodsItem) {
        helper.binding.apply {
            tvSpecName.text = item.specName
            // The price text is used as given after "¥ ", so specPrice "12.50" becomes "¥ 12.50",
            // with no rounding done here.
            tvSpecPrice.text = "¥ ${item.specPrice}"
            tvNum.text = item.goodsNum.toString()
            tvGoodsName.text = item.goodsName

            Glide.with(helper.itemView).load(item.goodsThumb).into(ivGoods)
        }
    }
}
