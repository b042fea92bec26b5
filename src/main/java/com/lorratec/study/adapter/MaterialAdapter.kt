/*
 * Binds a mixed list of video and image posts to two row layouts chosen by item type. Each row
 * shows the author avatar and name, the date, the text and a like count whose icon follows the
 * liked flag. Video rows set up the jzVideo player with a poster image. Image rows pass their URLs
 * to a MultiImageLayout, and when there is only one image they load it again as a bitmap to size
 * the layout by its aspect ratio. The photo-click listener from setOnPhotoClickListener reaches
 * only image rows bound after it is set.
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
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemMaterialPictureBinding
import com.lorratec.study.databinding.ItemMaterialVideoBinding
import com.lorratec.study.vo.MaterialImage
import com.lorratec.study.vo.MaterialVideo
import com.torlavia.base.view.MultiImageLayout
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

class MaterialAdapter @Inject constructor(@ActivityContext private val mContext: Context) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * An entity reporting TYPE_VIDEO must be a MaterialVideo and one reporting TYPE_IMAGE must be
     * a MaterialImage, or the cast in convert throws.
     */
    companion object {
        const val TYPE_VIDEO = 0
        const val TYPE_IMAGE = 1
    }

    /**
     * Registers the layout inflated for each item type, so a row's binding class always matches
     * its branch in convert.
     */
    init {
        addItemType(TYPE_VIDEO, R.layout.item_material_video)
        addItemType(TYPE_IMAGE, R.layout.item_material_picture)
    }

    /**
     * Stays null until setOnPhotoClickListener is called; rows bound earlier get no listener until
     * they are bound again.
     */
    private var listener: MultiImageLayout.OnPhotoClickListener? = null

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            TYPE_VIDEO -> {
                val video = item as MaterialVideo
                val binding = ItemMaterialVideoBinding.bind(helper.itemView)
                // Only the string "1" counts as liked; any other value gets the dislike icon.
                val likeImg = ResourcesCompat.getDrawable(
                    context.resources,
                    if ("1" == video.isGive)
                        R.mipmap.ic_material_like
                    else
                        R.mipmap.ic_material_dislike,
                    null
                )
                // setCompoundDrawablesRelative draws with the drawable's existing bounds, so they
                // are set to its minimum size first; without this the icon has empty bounds and
                // does not show.
                likeImg?.setBounds(0, 0, likeImg.minimumWidth, likeImg.minimumHeight)
                Glide.with(helper.itemView).load(video.tutorThumb).into(binding.ivAvatar)
                binding.tvAuthor.text = video.tutorName
                binding.tvDate.text = video.addTime
                binding.tvContent.text = video.content
                binding.tvLike.text = video.giveCount
                binding.tvLike.setCompoundDrawablesRelative(likeImg, null, null, null)
                binding.jzVideo.setUp(video.url, "")
                Glide.with(helper.itemView).load(video.thumb).into(binding.jzVideo.posterImageView)

                // Adds the like, copy, share and download ids to the adapter's child-click set, so
                // a caller's child click listener can tell which action was tapped.
                addChildClickViewIds(
                    binding.tvLike.id,
                    binding.tvCopy.id,
                    binding.tvShare.id,
                    binding.tvDownload.id
                )
            }
            TYPE_IMAGE -> {
                val image = item as MaterialImage
                val binding = ItemMaterialPictureBinding.bind(helper.itemView)
                val likeImg = ResourcesCompat.getDrawable(
                    context.resources,
                    if ("1" == image.isGive) R.mipmap.ic_material_like else R.mipmap.ic_material_dislike,
                    null
                )
                likeImg?.setBounds(0, 0, likeImg.minimumWidth, likeImg.minimumHeight)
                Glide.with(helper.itemView).load(image.tutorThumb).into(binding.ivAvatar)
                binding.tvAuthor.text = image.tutorName
                binding.tvDate.text = image.addTime
                binding.tvContent.text = image.content
                binding.tvLike.text = image.giveCount
                binding.tvLike.setCompoundDrawablesRelative(likeImg, null, null, null)

                addChildClickViewIds(
                    binding.tvLike.id,
                    binding.tvCopy.id,
                    binding.tvShare.id,
                    binding.tvDownload.id
                )

                // Copies the URLs into a new list, which both the layout and the bitmap callback
                // below use.
                val imageList = ArrayList<String>()
                imageList.addAll(image.multi)
                binding.imageLayout.setImageUrls(imageList)
                // Tags the row with the item it shows now, so the async bitmap callback can check
                // by identity whether the row still shows the same item.
                helper.itemView.tag = item
                // A single image is shown with the bitmap's own aspect ratio
                if (imageList.size == 1) {
                    Glide.with(context).asBitmap().load(imageList[0]).into(object : CustomTarget<Bitmap>(){
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The row may have been bound to another item since this load started.
                            if (helper.itemView.tag !== item) return
                            // Uses float division: an 800x600 bitmap gives about 1.333, while
                            // integer division would give 1.
                            binding.imageLayout.setRatio(resource.width / (resource.height * 1.0f))
                            binding.imageLayout.setImageUrls(imageList)
                        }
                        // Nothing needs releasing here because the bitmap is only read for its
                        // size and is never kept.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                }
                if (listener != null) {
                    binding.imageLayout.setOnPhotoClickListener(listener!!)
                }
            }
        }
        // Runs for both item types and connects the registered child-click ids to this holder.
        bindViewClickListener(helper, item.itemType)
    }

    fun setOnPhotoClickListener(listener: MultiImageLayout.OnPhotoClickListener) {
        this.listener = listener
    }
}
