/*
 * Binds a lecturer's lessons to cards with a thumbnail, a title and a watch count. The thumbnail
 * is held at 16:9, either from a positive declared width or through a ConstraintLayout dimension
 * ratio.
 */
package com.lorratec.study.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemClassBinding
import com.lorratec.study.vo.LecturerDetailResponse
import javax.inject.Inject

class LecturerDetailAdapter @Inject constructor() :
    BaseQuickAdapter<LecturerDetailResponse.Lesson, LecturerDetailAdapter.ViewHolder>(R.layout.item_class) {
    override fun convert(holder: ViewHolder, item: LecturerDetailResponse.Lesson) {
        val binding = holder.binding
        // Reuses the declared width. MATCH_PARENT (-1), WRAP_CONTENT (-2) or 0 keeps 16:9 via the ratio,
        // while 320 gives 20 * 9 = 180.
        val params = binding.ivClass.layoutParams as ConstraintLayout.LayoutParams
        val width = params.width
        if (width > 0) {
            params.height = width / 16 * 9
        } else {
            // A height of 0 is match-constraint, which ConstraintLayout needs before the H ratio
            // can compute the height from the width.
            params.height = 0
            params.dimensionRatio = "H,16:9"
        }
        // Assigning the params back makes the view request a new layout with the changed height.
        binding.ivClass.layoutParams = params
        Glide.with(holder.itemView).load(item.thumb).into(binding.ivClass)
        binding.tvClassTitle.text = item.name
        binding.tvClassTimes.text = "${item.watchCount}人看过"
        // The free badge is hidden for every lesson.
        binding.tvClassFree.visibility = View.GONE
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemClassBinding.bind(view)
    }
}
