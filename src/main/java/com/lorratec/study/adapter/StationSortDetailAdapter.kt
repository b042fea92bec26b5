/*
 * Binds course album items into detail rows showing a title, lecturer name, thumbnail, count and
 * an optional fee label. The fee code to label mapping is the same as in StationCourseAdapter, so
 * changing the labels means changing both.
 */
package com.lorratec.study.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemStationSortDetailBinding
import com.lorratec.study.vo.AlbumClassItem
import javax.inject.Inject

class StationSortDetailAdapter @Inject constructor() : BaseQuickAdapter<AlbumClassItem,StationSortDetailAdapter.ViewHolder>(R.layout.item_station_sort_detail)
{
    override fun convert(helper: ViewHolder, item: AlbumClassItem) {
        helper.binding.apply {
            tvTitle.text = item.title
            tvLectureName.text = item.lectureName
            Glide.with(helper.itemView).load(item.thumb).into(iv)
            tvTimes.text = item.count.toString()
            // isFees 1 paid, 2 free, 3 VIP free; any other code yields an empty label.
            val fees = when (item.isFees) {
                0 -> ""
                1 -> "收费"
                2 -> "免费"
                3 -> "VIP免费"
                else -> ""
            }
            // A code with no label, such as 0, hides the fee view entirely instead of showing an
            // empty badge.
            tvFees.visibility = if(fees.isNotEmpty()) View.VISIBLE else View.GONE
            tvFees.text = fees
        }
    }

    class ViewHolder(view: View):BaseViewHolder(view){
        val binding: ItemStationSortDetailBinding = ItemStationSortDetailBinding.bind(view)
    }
}
