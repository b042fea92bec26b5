/*
 * Binds invitation letter templates as cards with a title, a rounded thumbnail and a checked or
 * unchecked marker taken from each item's isChecked flag.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemInviteLetterBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.vo.InviteLetterItem
import javax.inject.Inject

class InviteLetterAdapter @Inject constructor() :
    BaseQuickAdapter<InviteLetterItem, InviteLetterAdapter.ViewHolder>(R.layout.item_invite_letter) {
    override fun convert(holder: ViewHolder, item: InviteLetterItem) {
        val binding = holder.binding
        binding.tvName.text = item.title
        // The image is center-cropped first and then given 8 dp rounded corners, so the rounding
        // applies to the cropped bitmap. The load is tied to the adapter's context, not to the
        // item view.
        Glide.with(context).load(item.thumb).apply(
            RequestOptions.bitmapTransform(
                RoundedCorners(
                    DeviceUtil.dip2px(
                        context,
                        8F
                    )
                )
            ).transform(CenterCrop(), RoundedCorners(DeviceUtil.dip2px(context, 8F)))
        ).into(binding.ivLetter)
        // Both branches set a background, so a recycled view never keeps the previous item's
        // marker.
        if (item.isChecked) {
            binding.ivCb.setBackgroundResource(R.mipmap.bg_invite_letter_checked)
        } else {
            binding.ivCb.setBackgroundResource(R.mipmap.bg_invite_letter_unchecked)
        }

    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemInviteLetterBinding.bind(view)
    }
}
