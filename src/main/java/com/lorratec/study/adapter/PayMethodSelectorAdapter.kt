/*
 * Shows payment method choices as rows of a name and an icon. The ViewHolder binds the row layout
 * once when it is created, and convert fills that binding for each item.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemPayMethodSelectorBinding
import com.lorratec.study.vo.PayMethodItem
import javax.inject.Inject

class PayMethodSelectorAdapter @Inject constructor() :
    BaseQuickAdapter<PayMethodItem, PayMethodSelectorAdapter.ViewHolder>(
        R.layout.item_pay_method_selector,
        null
    ) {
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemPayMethodSelectorBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: PayMethodItem) {
        helper.binding.apply {
            tvName.text = item.name
            // resId is used as a drawable resource id, so these icons come from the app's own
            // resources rather than through Glide.
            iv.setImageResource(item.resId)
        }
    }
}
