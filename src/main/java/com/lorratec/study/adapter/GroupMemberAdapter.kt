/*
 * Binds a mixed list of FriendItem members and GroupMemberMenuItem entries to one shared
 * item_group_member layout. convert picks what to draw by the item's class: members get a name and
 * a Glide avatar, and menu entries get a drawable from res.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemGroupMemberBinding
import com.lorratec.study.vo.FriendItem
import com.lorratec.study.vo.GroupMemberMenuItem
import javax.inject.Inject

/**
 * Passing null starts the adapter with an empty list; data is supplied later.
 */
class GroupMemberAdapter @Inject constructor() : BaseMultiItemQuickAdapter<MultiItemEntity, GroupMemberAdapter.ViewHolder>(null) {

    init {
        // Each itemType that an entity reports must be registered here, or no layout can be chosen
        // for it. Types 0 and 1 both map to the same layout.
        addItemType(0, R.layout.item_group_member)
        addItemType(1, R.layout.item_group_member)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding:ItemGroupMemberBinding = ItemGroupMemberBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: MultiItemEntity) {
        if (item is FriendItem) {
            val tvName = holder.binding.tvName
            tvName.text = item.username
            Glide.with(holder.itemView)
                .load(item.thumb)
                .placeholder(R.mipmap.ic_logo)
                .into(holder.binding.ivAvatar)
        } else if (item is GroupMemberMenuItem) {
            holder.binding.ivAvatar.setImageResource(item.res)
        }
    }
}
