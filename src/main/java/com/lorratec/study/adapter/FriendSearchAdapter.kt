/*
 * Binds UserIdEntity search results to item_friend_search. Each row shows a username, an avatar
 * loaded by Glide and an add button whose taps reach the adapter's child-click listener.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemFriendSearchBinding
import com.lorratec.study.vo.UserIdEntity
import javax.inject.Inject

class FriendSearchAdapter @Inject constructor() : BaseQuickAdapter<UserIdEntity, FriendSearchAdapter.ViewHolder>(
    R.layout.item_friend_search
) {

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding:ItemFriendSearchBinding = ItemFriendSearchBinding.bind(view)
    }

    override fun convert(holder: ViewHolder, item: UserIdEntity) {
        holder.binding.tvUsername.text = item.username
        // The logo placeholder shows until the thumb loads, so a recycled row doesn't briefly keep
        // another user's avatar.
        Glide.with(holder.itemView)
            .load(item.thumb)
            .placeholder(R.mipmap.ic_logo)
            .into(holder.binding.ivAvatar)

        addChildClickViewIds(holder.binding.tvAdd.id)
        // Hooks listeners for the registered child ids, including tvAdd, onto this holder so the
        // caller gets the tapped row's position.
        bindViewClickListener(holder, holder.itemViewType)
    }
}
