/*
 * Lists withdrawal accounts in item_withdraw_account_selector rows. Type 1 is described as a bank
 * account and every other type as an Alipay account. The edit and delete buttons are exposed as
 * child clicks for the host to handle.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemWithdrawAccountSelectorBinding
import com.lorratec.study.vo.WithdrawAccountItem
import javax.inject.Inject

class WithdrawAccountSelectorAdapter @Inject constructor() :
    BaseQuickAdapter<WithdrawAccountItem, WithdrawAccountSelectorAdapter.ViewHolder>(
        R.layout.item_withdraw_account_selector
    ) {
    override fun convert(helper: ViewHolder, item: WithdrawAccountItem) {
        val binding = helper.binding
        if (item.type == 1) {
            binding.tvType.text = "银行账户"
            // Bank rows take two lines, for example bankName A and bankOpen B give "A-B", then the
            // account and the holder name below it.
            binding.tvName.text = item.bankName + "-" + item.bankOpen + "\n" + item.account + "  " + item.name
        } else {
            binding.tvType.text = "支付宝账户"
            binding.tvName.text = item.account + "  " + item.name
        }

        // The ids are added on every bind, before bindViewClickListener attaches this holder's
        // listeners, so taps on tvEdit or tvDel reach the adapter's child click listener.
        addChildClickViewIds(binding.tvEdit.id, binding.tvDel.id)
        bindViewClickListener(helper, helper.itemViewType)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemWithdrawAccountSelectorBinding.bind(view)
    }
}
