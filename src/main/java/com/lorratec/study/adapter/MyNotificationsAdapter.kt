/*
 * Binds feedback notifications to item_notifications rows, the layout NotificationsAdapter also
 * uses, but with the image hidden and a fixed title.
 */
package com.lorratec.study.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemNotificationsBinding
import com.lorratec.study.vo.MyNotification
import javax.inject.Inject

class MyNotificationsAdapter @Inject constructor() : BaseQuickAdapter<MyNotification, MyNotificationsAdapter.ViewHolder>(R.layout.item_notifications) {
    override fun convert(helper: ViewHolder, item: MyNotification) {
        helper.binding.apply {
            // Hidden on every bind because this adapter never loads an image into it.
            iv.visibility = View.GONE
            tvTitle.text = "意见反馈"
            // The feedback text and the reply are joined on two lines inside the one content view.
            tvContent.text = "反馈内容：${item.content}\n回复：${item.reply}"
            tvTime.text = item.addTime
        }
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemNotificationsBinding.bind(view)
    }
}
