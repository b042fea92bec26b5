/*
 * Shows reward records as rows of an amount, a time and a description, and formats the time when
 * it is a numeric timestamp.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemMoneyRecordBinding
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.vo.RewardRecordItem
import javax.inject.Inject

class RewardRecordsAdapter @Inject constructor() :
    BaseQuickAdapter<RewardRecordItem, RewardRecordsAdapter.ViewHolder>(
        R.layout.item_money_record,
        null
    ) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemMoneyRecordBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: RewardRecordItem) {
        helper.binding.apply {
            // money is shown as received, with no currency sign or formatting added.
            tvMoney.text = item.money
            // addTime is parsed as a Long timestamp and formatted. If it does not parse, such as
            // "abc", the catch shows the raw string instead.
            try {
                tvTime.text = TextUtil.timestampToString(item.addTime.toLong())
            } catch (e: Exception) {
                tvTime.text = item.addTime
            }
            tvDesc.text = item.desc
        }
    }
}
