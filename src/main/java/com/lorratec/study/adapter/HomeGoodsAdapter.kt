/*
 * Binds goods entries to square cells, two per row. Each cell shows the goods image loaded with
 * Glide, the name, the description and a price whose text depends on whether the item is priced in
 * beans or in money.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemHomeGoodsBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.vo.GoodsItem
import javax.inject.Inject

class HomeGoodsAdapter @Inject constructor() :
    BaseQuickAdapter<GoodsItem, HomeGoodsAdapter.ViewHolder>(R.layout.item_home_goods) {
    override fun convert(holder: ViewHolder, item: GoodsItem) {
        val binding = holder.binding
        // Three 16 dp gaps are removed before halving. If dip2px(16) returns 48, a 1080 px screen
        // gives (1080 - 144) / 2 = 468 px per cell.
        val width = (DeviceUtil.getScreenWidth(context) - DeviceUtil.dip2px(context, 16F) * 3) / 2
        // Mutates the existing params object, so the layout's params type and margins are kept
        // while width and height are made equal.
        binding.iv.layoutParams = binding.iv.layoutParams.apply { this.width = width; height = width }
        Glide.with(holder.itemView).load(item.goodsThumb).into(binding.iv)
        binding.tvTitle.text = item.goodsName
        binding.tvDesc.text = item.goodsDesc
        if (item.isBeanGoods) {
            binding.tvGoodsPrice.text = "${item.goodsPrice} 智慧豆"
        } else {
            binding.tvGoodsPrice.text = "¥ ${item.goodsPrice}"
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemHomeGoodsBinding.bind(view)
    }
}
