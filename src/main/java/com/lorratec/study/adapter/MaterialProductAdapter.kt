/*
 * Binds MaterialProduct items to item_material_product rows that show date, title and a like count
 * whose icon depends on isGive. Each row sizes its jzVideo player to a 16:9 box based on the
 * screen width before setting the video URL and the poster image, and only the like view is
 * registered for child clicks.
 */
package com.lorratec.study.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemMaterialProductBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.vo.MaterialProduct
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

class MaterialProductAdapter @Inject constructor(@ActivityContext private val mContext: Context) :
    BaseQuickAdapter<MaterialProduct, MaterialProductAdapter.ViewHolder>(R.layout.item_material_product) {

    override fun convert(helper: ViewHolder, item: MaterialProduct) {
        // Only an isGive of 1 shows the liked icon; the bounds are then set because the relative
        // compound-drawable setter draws with the drawable's existing bounds.
        val likeImg = ResourcesCompat.getDrawable(
            context.resources,
            if (item.isGive == 1)
                R.mipmap.ic_material_like
            else
                R.mipmap.ic_material_dislike,
            null
        )
        likeImg?.setBounds(0, 0, likeImg.minimumWidth, likeImg.minimumHeight)

        val binding = helper.binding

        binding.tvDate.text = item.addTime
        binding.tvContent.text = item.title
        binding.tvLike.text = item.giveCount
        binding.tvLike.setCompoundDrawablesRelative(likeImg, null, null, null)

        // The player width is the screen width minus four times 16dp, and the height is derived
        // for 16:9; for example, a 1080px screen where 16dp is 48px gives 888 wide and 888*9/16 =
        // 499 high after integer division.
        val screenWidth = DeviceUtil.getScreenWidth(mContext) - DeviceUtil.dip2px(mContext, 16f) * 4
        val screenHeight = screenWidth * 9 / 16
        binding.jzVideo.layoutParams = LinearLayout.LayoutParams(screenWidth, screenHeight)

        binding.jzVideo.setUp(item.url, "", 0)
        Glide.with(helper.itemView).load(item.thumb).into(binding.jzVideo.posterImageView)

        // Registers the like view so the caller's child click listener receives taps on it, then
        // connects it to this holder.
        addChildClickViewIds(binding.tvLike.id)
        bindViewClickListener(helper, helper.itemViewType)
    }

    /**
     * Creates the ItemMaterialProductBinding once per holder, so convert reuses it instead of
     * binding the view again on every call.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ItemMaterialProductBinding.bind(view)
    }
}
