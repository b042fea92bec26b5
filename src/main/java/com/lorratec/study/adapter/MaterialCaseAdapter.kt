/*
 * Binds MaterialCase items to either a video row (type 0) or an image row (type 1), using the same
 * two layouts as the material feed. Both rows show the author, date, text and a like count whose
 * icon depends on isGive being 1. Video rows set up the jzVideo player with a poster image and
 * register the like, copy, share and download views for child clicks. Image rows fill a
 * MultiImageLayout, resize it to the bitmap's aspect ratio when there is a single URL, and attach
 * any photo-click listener already set.
 */
package com.lorratec.study.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemMaterialPictureBinding
import com.lorratec.study.databinding.ItemMaterialVideoBinding
import com.lorratec.study.vo.MaterialCase
import com.torlavia.base.view.MultiImageLayout
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

class MaterialCaseAdapter @Inject constructor(@ActivityContext private val mContext: Context) :
    BaseMultiItemQuickAdapter<MaterialCase, BaseViewHolder>(null) {
    init {
        // The type numbers must match MaterialCase.itemType: 0 selects the video layout and 1
        // selects the picture layout.
        addItemType(0, R.layout.item_material_video)
        addItemType(1, R.layout.item_material_picture)
    }

    /**
     * Set through setOnPhotoClickListener and applied only to image rows bound after that call.
     */
    private var listener: MultiImageLayout.OnPhotoClickListener? = null

    override fun convert(helper: BaseViewHolder, item: MaterialCase) {
        when (item.itemType) {
            0 -> {
                val binding = ItemMaterialVideoBinding.bind(helper.itemView)
                // isGive is compared as the number 1; any other value shows the dislike icon.
                val likeImg = ResourcesCompat.getDrawable(
                    context.resources,
                    if (1 == item.isGive)
                        R.mipmap.ic_material_like
                    else
                        R.mipmap.ic_material_dislike,
                    null
                )
                // The relative compound-drawable setter uses the drawable's own bounds, so they
                // are set to its minimum size here; otherwise the icon would not appear.
                likeImg?.setBounds(0, 0, likeImg.minimumWidth, likeImg.minimumHeight)
                Glide.with(helper.itemView).load(item.tutorThumb).into(binding.ivAvatar)
                binding.tvAuthor.text = item.tutorName
                binding.tvDate.text = item.addTime
                binding.tvContent.text = item.content
                binding.tvLike.text = item.giveCount
                binding.tvLike.setCompoundDrawablesRelative(likeImg, null, null, null)
                binding.jzVideo.setUp(item.url, "")
                Glide.with(helper.itemView).load(item.thumb).into(binding.jzVideo.posterImageView)

                // Only video rows add these ids to the adapter's child-click set, so that actions
                // from the like, copy, share and download views reach the caller's child click
                // listener.
                addChildClickViewIds(
                    binding.tvLike.id,
                    binding.tvCopy.id,
                    binding.tvShare.id,
                    binding.tvDownload.id
                )
            }
            1 -> {
                val binding = ItemMaterialPictureBinding.bind(helper.itemView)
                val likeImg = ResourcesCompat.getDrawable(
                    context.resources,
                    if (1 == item.isGive) R.mipmap.ic_material_like else R.mipmap.ic_material_dislike,
                    null
                )
                likeImg?.setBounds(0, 0, likeImg.minimumWidth, likeImg.minimumHeight)
                Glide.with(helper.itemView).load(item.tutorThumb).into(binding.ivAvatar)
                binding.tvAuthor.text = item.tutorName
                binding.tvDate.text = item.addTime
                binding.tvContent.text = item.content
                binding.tvLike.text = item.giveCount
                binding.tvLike.setCompoundDrawablesRelative(likeImg, null, null, null)

                // Copies the URLs into a list shared by the immediate layout call and the later
                // bitmap callback.
                val imageList = ArrayList<String>()
                imageList.addAll(item.multi)
                binding.imageLayout.setImageUrls(imageList)
                // Tagging the row before starting the load lets the callback compare by identity
                // and skip a row that has been reused.
                helper.itemView.tag = item
                // A single image is shown with the bitmap's own aspect ratio
                if (imageList.size == 1) {
                    Glide.with(context).asBitmap().load(imageList[0])
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                if (helper.itemView.tag !== item) return
                                // Width is divided by height as a float, so a 600x900 bitmap gives
                                // about 0.667 instead of the 0 that integer division would give.
                                binding.imageLayout.setRatio(
                                    resource.width / (resource.height * 1.0f))
                                binding.imageLayout.setImageUrls(imageList)
                            }

                            // The bitmap is used only for its dimensions, so there is nothing to
                            // clear.
                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }
                if (listener != null) {
                    binding.imageLayout.setOnPhotoClickListener(listener!!)
                }


            }
        }
        // Connects whatever child-click ids are registered to this holder, for either item type.
        bindViewClickListener(helper, item.itemType)
    }

    fun setOnPhotoClickListener(listener: MultiImageLayout.OnPhotoClickListener) {
        this.listener = listener
    }
}
