/*
 * Binds team student entries into rows with an avatar, a name, the level name, the regTime value
 * and an add-friend button shown only for non-friends. Taps on that button are routed to the
 * adapter's child click listener.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemStudentBinding
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.vo.TeamInfoResponse
import javax.inject.Inject

class StudentAdapter @Inject constructor() :
    BaseQuickAdapter<TeamInfoResponse.StudentItem, StudentAdapter.ViewHolder>(R.layout.item_student) {
    override fun convert(helper: ViewHolder, item: TeamInfoResponse.StudentItem) {
        helper.binding.apply {
            Glide.with(helper.itemView).load(item.thumb).placeholder(R.mipmap.ic_logo)
                .into(ivAlbum)
            // Falls back to TextUtil.getSafeMobile of the mobile number when username is null.
            tvName.text = item.username ?: TextUtil.getSafeMobile(item.mobile)
            tvLevelName.text = item.levelName
            tvDesc.text = item.regTime
            tvAddFriend.visibility = if (item.isFriend()) View.GONE else View.VISIBLE
            // Registers the button id and rebinds click listeners for this holder on every bind,
            // so the child click listener receives add-friend taps.
            addChildClickViewIds(tvAddFriend.id)
            bindViewClickListener(helper, helper.itemViewType)

        }
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding: ItemStudentBinding = ItemStudentBinding.bind(view)
    }
}
