/*
 * Binds each money record to an item_money_record row, showing the amount, a time and a
 * description. The time is formatted through TextUtil when addTime parses as a Long. Otherwise the
 * raw string is shown, so a malformed value never stops the row from binding.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemMoneyRecordBinding
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.vo.MoneyRecordItem
import javax.inject.Inject

class MoneyRecordsAdapter @Inject constructor() : BaseQuickAdapter<MoneyRecordItem, MoneyRecordsAdapter.ViewHolder>(R.layout.item_money_record) {

    override fun convert(helper: ViewHolder, item: MoneyRecordItem) {
        helper.binding.apply {
            tvMoney.text = item.money
            try {
                // toLong throws NumberFormatException for non-numeric text such as "abc", which
                // lands in the catch below.
                tvTime.text = TextUtil.timestampToMSS(context, item.addTime.toLong())
            } catch (e: Exception) {
                e.printStackTrace()
                // Fall back to the raw value when it is not a timestamp
                tvTime.text = item.addTime
            }
            tvDesc.text = item.desc
        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Binding is done once per holder, so convert reaches the views without repeated lookups.
         */
        val binding = ItemMoneyRecordBinding.bind(view)
    }
}
