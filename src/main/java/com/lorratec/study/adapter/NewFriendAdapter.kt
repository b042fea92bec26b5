/*
 * Lists friend requests in item_friend_search rows, each with a name, a placeholder avatar and an
 * action button whose label and enabled state follow status. Only rows with status 0 register the
 * button as a child click target. So only those rows can start an accept through the adapter's
 * child click callback, while 1 and 2 show a disabled label.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemFriendSearchBinding
import com.lorratec.study.vo.NewFriend
import javax.inject.Inject

class NewFriendAdapter @Inject constructor() : BaseQuickAdapter<NewFriend.NewFriendItem, NewFriendAdapter.ViewHolder>(R.layout.item_friend_search) {

    override fun convert(helper: ViewHolder, item: NewFriend.NewFriendItem) {
        val binding = helper.binding
        binding.apply {
            tvUsername.text = item.friendName
            Glide.with(helper.itemView)
                .load("")
                .placeholder(R.mipmap.ic_logo)
                .into(binding.ivAvatar)

            // Any status other than 0 disables the button.
            tvAdd.isEnabled = item.status == 0
            when (item.status) {
                //0接受 1已添加 2已拒绝
                0 -> {
                    tvAdd.text = "接受"
                    addChildClickViewIds(tvAdd.id)
                }

                1 -> {
                    tvAdd.text = "已添加"
                }

                2 -> {
                    tvAdd.text = "已拒绝"
                }
            }
        }
        // Runs after the id is registered, so this holder's button gets its click listener on this
        // bind.
        bindViewClickListener(helper, helper.itemViewType)
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemFriendSearchBinding.bind(view)
    }
}
