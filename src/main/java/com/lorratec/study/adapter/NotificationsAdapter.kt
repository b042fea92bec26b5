/*
 * Binds system notifications to item_notifications rows: title, description, time and an optional
 * thumbnail loaded with Glide.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemNotificationsBinding
import com.lorratec.study.vo.Notification
import javax.inject.Inject

class NotificationsAdapter @Inject constructor() : BaseQuickAdapter<Notification, NotificationsAdapter.ViewHolder>(R.layout.item_notifications) {
    override fun convert(helper: ViewHolder, item: Notification) {
        helper.binding.apply {
            // Visibility is set in both branches because holders are recycled. Without the GONE
            // branch, a row with no thumb could show a view left visible by an earlier row. Null
            // and empty both count as no thumb.
            if (item.thumb.isNullOrEmpty()) {
                iv.visibility = View.GONE
            } else {
                iv.visibility = View.VISIBLE
                Glide.with(helper.itemView)
                    .load(item.thumb)
                    .into(iv)
            }
            tvTitle.text = item.title
            tvContent.text = item.desc
            tvTime.text = item.addtime
        }
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemNotificationsBinding.bind(view)
    }
}
