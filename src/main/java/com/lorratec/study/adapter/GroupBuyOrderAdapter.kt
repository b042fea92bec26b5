/*
 * Binds GroupBuyOrderItem rows to item_group_buy_order, copying the quoat and addtime fields
 * straight into two text views.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemGroupBuyOrderBinding
import com.lorratec.study.vo.GroupBuyOrderItem
import javax.inject.Inject

class GroupBuyOrderAdapter @Inject constructor() : BaseQuickAdapter<GroupBuyOrderItem, GroupBuyOrderAdapter.ViewHolder>(
    R.layout.item_group_buy_order
) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding:ItemGroupBuyOrderBinding = ItemGroupBuyOrderBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: GroupBuyOrderItem) {
        // Both fields are shown exactly as stored, so their display format comes entirely from the
        // item data.
        holder.binding.tvNum.text = item.quoat
        holder.binding.tvTime.text = item.addtime
    }
}
