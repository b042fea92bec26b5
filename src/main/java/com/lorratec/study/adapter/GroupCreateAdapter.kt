/*
 * Binds FriendItem rows to item_contacts_picker as a checklist, where each row shows mobile and
 * avatar and mirrors item.checked in its checkbox. Tapping a row flips both the checkbox and
 * item.checked, so the data list itself holds the selection a caller reads back.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemContactsPickerBinding
import com.lorratec.study.vo.FriendItem
import javax.inject.Inject

class GroupCreateAdapter @Inject constructor() : BaseQuickAdapter<FriendItem, GroupCreateAdapter.ViewHolder>(
    R.layout.item_contacts_picker
) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding:ItemContactsPickerBinding = ItemContactsPickerBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: FriendItem) {
        holder.binding.tvTitle.text = item.mobile
        Glide.with(holder.itemView)
            .load(item.thumb)
            .placeholder(R.mipmap.ic_logo)
            .into(holder.binding.imageView)

        val checkBox = holder.binding.checkBox
        // Set from the item on every bind, because a recycled row would otherwise keep the
        // previous item's checkbox state.
        checkBox.isChecked = item.checked
        // The listener captures this bind's item and checkbox, and each rebind replaces it with
        // one for the new item.
        holder.itemView.setOnClickListener {
            if (checkBox.isChecked) {
                checkBox.isChecked = false
                item.checked = false
            } else {
                checkBox.isChecked = true
                item.checked = true
            }
        }
    }
}
