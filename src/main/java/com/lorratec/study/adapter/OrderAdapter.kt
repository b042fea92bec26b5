/*
 * Renders shop orders in item_order rows: a status label, the time, the item count and the total.
 * Below these it shows either one detailed goods line or a strip of up to four thumbnails, then
 * action buttons chosen by status. All five buttons are registered as child click targets on each
 * bind, but hidden ones take no taps, so the status decides which actions the row offers.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemOrderBinding
import com.lorratec.study.vo.ShopOrder
import javax.inject.Inject

class OrderAdapter @Inject constructor() : BaseQuickAdapter<ShopOrder, OrderAdapter.ViewHolder>(R.layout.item_order) {
    override fun convert(helper: ViewHolder, item: ShopOrder) {
        val binding = helper.binding
        binding.apply {
            //订单状态 0未支付 1待发货 2待收货 3已完成 4退货审核中 5已退货
            tvStatus.text = when (item.status) {
                0 -> "未支付"
                1 -> "待发货"
                2 -> "待收货"
                3 -> "已完成"
                4 -> "退货审核中"
                5 -> "已退货"
                else -> ""
            }
            tvTime.text = item.addTime
            tvTotalNum.text = "共${item.goodsNum}件"
            tvTotalMoney.text = "¥ ${item.orderPrice}"
            // Exactly one goods entry gets the detailed layout; zero or several entries use the
            // thumbnail strip.
            if (item.goodsList.size == 1) {
                binding.layoutSingle.visibility = View.VISIBLE
                binding.layoutMulti.visibility = View.GONE
                with(item.goodsList[0]) {
                    binding.tvGoodsNum.text = "x ️${goodsNum}"
                    binding.tvGoodsName.text = goodsName
                    binding.tvGoodsPrice.text = specPrice
                    Glide.with(helper.itemView)
                        .load(specImg)
                        .into(binding.ivGoods)
                }
            } else {
                binding.layoutSingle.visibility = View.GONE
                binding.layoutMulti.visibility = View.VISIBLE
                val imageViews = listOf(ivGoods1, ivGoods2, ivGoods3, ivGoods4)
                // Image views past the goods count are cleared so a recycled row keeps no pictures
                // from an earlier order. With 2 goods, ivGoods3 and ivGoods4 are cleared; with 4
                // or 6 goods, none are; with an empty list, all four are.
                imageViews.drop(item.goodsList.size).forEach { Glide.with(helper.itemView).clear(it) }
                // At most four thumbnails are shown
                item.goodsList.subList(0, if (item.goodsList.size > 4) 4 else item.goodsList.size).forEachIndexed { index, goods ->
                    Glide.with(helper.itemView)
                        .load(goods.specImg)
                        .into(imageViews[index])
                }
            }
            // Status 0 shows pay, 1 shows service, 2 shows service and received, and 3 shows only
            // the description view. Any other value, including 4 and 5, hides all five, and
            // tvLogistics is hidden in every branch.
            when (item.status) {
                0 -> {
                    tvPay.visibility = View.VISIBLE
                    tvService.visibility = View.GONE
                    tvReceived.visibility = View.GONE
                    tvLogistics.visibility = View.GONE
                    tvDesc.visibility = View.GONE
                }

                1 -> {
                    tvPay.visibility = View.GONE
                    tvService.visibility = View.VISIBLE
                    tvReceived.visibility = View.GONE
                    tvLogistics.visibility = View.GONE
                    tvDesc.visibility = View.GONE
                }

                2 -> {
                    tvPay.visibility = View.GONE
                    tvService.visibility = View.VISIBLE
                    tvReceived.visibility = View.VISIBLE
                    tvLogistics.visibility = View.GONE
                    tvDesc.visibility = View.GONE
                }

                3 -> {
                    tvPay.visibility = View.GONE
                    tvService.visibility = View.GONE
                    tvReceived.visibility = View.GONE
                    tvLogistics.visibility = View.GONE
                    tvDesc.visibility = View.VISIBLE
                }

                else -> {
                    tvPay.visibility = View.GONE
                    tvService.visibility = View.GONE
                    tvReceived.visibility = View.GONE
                    tvLogistics.visibility = View.GONE
                    tvDesc.visibility = View.GONE
                }
            }
            // GONE views receive no taps, so only the buttons shown above reach the adapter's
            // child click callback.
            addChildClickViewIds(tvPay.id, tvService.id, tvReceived.id, tvLogistics.id, tvDesc.id)
        }
        // Attaches click listeners to this holder for the ids just registered.
        bindViewClickListener(helper, helper.itemViewType)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemOrderBinding = ItemOrderBinding.bind(view)
    }
}
