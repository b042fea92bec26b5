/*
 * Lists FriendItem contacts in item_contacts_list rows with username and avatar.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemContactsListBinding
import com.lorratec.study.vo.FriendItem
import javax.inject.Inject

class ContactsAdapter @Inject constructor() :
    BaseQuickAdapter<FriendItem, ContactsAdapter.ViewHolder>(R.layout.item_contacts_list) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemContactsListBinding = ItemContactsListBinding.bind(view)
    }

    override fun convert(helper: ViewHolder, item: FriendItem) {
        helper.binding.apply {
            tvTitle.text = item.username
            // The app logo shows while the avatar loads; no error image is set, and the request is
            // tied to the row view.
            Glide.with(helper.itemView).load(item.thumb)
                .placeholder(R.mipmap.ic_logo)
                .into(imageView)
        }
    }
}
