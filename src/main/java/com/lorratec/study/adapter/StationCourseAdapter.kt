/*
 * Binds course album items into square-image cards sized to fit three per row, each with a title,
 * a count and a fee label that is shown only when a label applies.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemStationCourseBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.vo.AlbumClassItem
import javax.inject.Inject

class StationCourseAdapter @Inject constructor() : BaseQuickAdapter<AlbumClassItem,StationCourseAdapter.ViewHolder>(R.layout.item_station_course)
{
    override fun convert(helper: ViewHolder, item: AlbumClassItem) {
        helper.binding.apply {
            tvTitle.text = item.title
            // Subtracts four 16dp gaps and splits the rest into three columns, e.g. a 1080px
            // screen with 16dp as 48px gives (1080 - 192) / 3 = 296px per side.
            val width = (DeviceUtil.getScreenWidth(context)-DeviceUtil.dip2px(context,16f)*4)/3
            iv.layoutParams = iv.layoutParams.apply { this.width = width; height = width }
            Glide.with(helper.itemView).load(item.thumb).into(iv)

            // isFees codes: 1 paid, 2 free, 3 VIP free. 0 and unknown codes give an empty label.
            val fees = when (item.isFees) {
                0 -> ""
                1 -> "收费"
                2 -> "免费"
                3 -> "VIP免费"
                else -> ""
            }
            tvTimes.text = item.count.toString()
            // Hiding the view for an empty label keeps a blank badge out of the card.
            tvFees.visibility = if(fees.isNotEmpty()) View.VISIBLE else View.GONE
            tvFees.text = fees
        }
    }

    class ViewHolder(view: View):BaseViewHolder(view){
        val binding: ItemStationCourseBinding = ItemStationCourseBinding.bind(view)
    }
}
