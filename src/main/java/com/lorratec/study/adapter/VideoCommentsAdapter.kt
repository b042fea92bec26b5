/*
 * Binds each Comment to a row with the user's name, text, time and avatar, plus a like count whose
 * end icon shows whether the user has liked it. The like view is registered for child clicks so a
 * listener can toggle it.
 */
package com.lorratec.study.adapter

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemVideoCommentBinding
import com.lorratec.study.vo.video.Comment
import javax.inject.Inject

class VideoCommentsAdapter @Inject constructor() : BaseQuickAdapter<Comment, VideoCommentsAdapter.ViewHolder>(R.layout.item_video_comment) {

  override fun convert(helper: ViewHolder, item: Comment) {
    val binding = helper.binding
    binding.tvUsername.text = item.username
    binding.tvComment.text = item.content
    binding.tvTime.text = item.addtime

    Glide.with(helper.itemView)
      .load(item.thumb)
      .into(binding.iv)

    //是否点过赞，1点赞，其余不是
    val drawable = ResourcesCompat.getDrawable(context.resources,
      if (item.isGive == "1") R.mipmap.ic_material_like else R.mipmap.ic_material_dislike, null)?.apply {
      // Bounds must be set before setCompoundDrawablesRelative, which draws a drawable at its
      // current bounds.
      setBounds(0, 0, minimumWidth, minimumHeight)
    }
    binding.tvLike.text = item.giveCount
    binding.tvLike.setCompoundDrawablesRelative(null, null, drawable, null)

    // Registered before bindViewClickListener so taps on the like count reach the child click
    // listener.
    addChildClickViewIds(binding.tvLike.id)
    bindViewClickListener(helper, helper.itemViewType)
  }

  inner class ViewHolder(view: View) : BaseViewHolder(view) {

    val binding = ItemVideoCommentBinding.bind(view)
  }
}
