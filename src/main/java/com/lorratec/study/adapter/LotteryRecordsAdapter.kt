/*
 * Binds each LotteryItem to an item_lottery_record row through a view-binding ViewHolder, showing
 * its jiang name and its add time.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemLotteryRecordBinding
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.vo.LotteryItem
import javax.inject.Inject

class LotteryRecordsAdapter @Inject constructor() : BaseQuickAdapter<LotteryItem, LotteryRecordsAdapter.ViewHolder>(R.layout.item_lottery_record) {

    override fun convert(helper: ViewHolder, item: LotteryItem) {
        val binding = helper.binding
        binding.tvName.text = item.jiang.name
        // addTime is formatted by TextUtil when it parses as a Long; if parsing or formatting
        // throws, the raw string is shown instead.
        try {
            binding.tvTime.text = TextUtil.timestampToString(item.addTime.toLong())
        }catch (exception:Exception){
            binding.tvTime.text = item.addTime
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemLotteryRecordBinding.bind(view)
    }
}
