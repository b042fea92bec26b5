/*
 * Lists BeanRecordItem entries in item_money_record rows with amount, time, description and
 * remaining integral. The time arrives as a string; it is formatted through TextUtil when it
 * parses as a Long and shown unchanged otherwise.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemMoneyRecordBinding
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.vo.BeanRecordItem
import javax.inject.Inject

class BeanRecordsAdapter @Inject constructor() :
    BaseQuickAdapter<BeanRecordItem, BeanRecordsAdapter.ViewHolder>(R.layout.item_money_record) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemMoneyRecordBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: BeanRecordItem) {
        helper.binding.apply {
            tvMoney.text = item.integral
            // toLong() throws NumberFormatException on non-numeric text such as "" or "abc", and
            // the catch then shows that raw text, so "abc" appears as "abc".
            try {
                tvTime.text = TextUtil.timestampToString(item.addTime.toLong())
            } catch (e: Exception) {
                tvTime.text = item.addTime
            }
            tvDesc.text = item.desc
            tvSurIntegral.text = item.surIntegral
        }
    }
}
