/*
 * Renders each WithdrawRecordItem with its amount, its formatted add time and a review status
 * label chosen from a status code string.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemWithdrawRecordBinding
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.vo.WithdrawRecordItem
import javax.inject.Inject

class WithdrawRecordsAdapter @Inject constructor() :
    BaseQuickAdapter<WithdrawRecordItem, WithdrawRecordsAdapter.ViewHolder>(R.layout.item_withdraw_record) {
    override fun convert(helper: ViewHolder, item: WithdrawRecordItem) {
        val binding = helper.binding
        // money is shown exactly as received, with no number formatting or currency sign added.
        binding.tvMoney.text = item.money
        // A failed timestamp conversion clears tvTime, and the rest of the row is still
        // bound.
        try {
            binding.tvTime.text = TextUtil.timestampToString(item.addTime)
        } catch (e: Exception) {
            binding.tvTime.text = ""
        }
        // Status is matched as text: "0" means under review, "1" approved and "2" rejected. Any
        // other value, including null, "00" or " 1", leaves the label empty.
        binding.tvStatus.text = when (item.status) {
            "0" -> "审核中"
            "1" -> "已通过"
            "2" -> "已拒绝"
            else -> ""
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemWithdrawRecordBinding.bind(view)
    }
}
