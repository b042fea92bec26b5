/*
 * Renders timeline posts of three kinds from TimeLineItem: video, picture set and linked class.
 * Each kind repeats the same avatar, author, date and content header. convert picks the layout
 * binding by itemType. The picture branch feeds a MultiImageLayout and, for a single picture,
 * loads the bitmap again to size the layout to its aspect ratio. The photo click listener is
 * applied only inside convert, so setOnPhotoClickListener must be called before rows bind.
 */
package com.lorratec.study.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemTimelineClassBinding
import com.lorratec.study.databinding.ItemTimelinePictureBinding
import com.lorratec.study.databinding.ItemTimelineVideoBinding
import com.lorratec.study.vo.TimeLineItem
import com.torlavia.base.view.MultiImageLayout
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

class TimeLineAdapter @Inject constructor(
  @ActivityContext private val mContext: Context
) : BaseMultiItemQuickAdapter<TimeLineItem, BaseViewHolder>(null) {

  /**
   * Stays null until setOnPhotoClickListener is called. Picture rows bound before that get no
   * photo listener.
   */
  private var listener: MultiImageLayout.OnPhotoClickListener? = null

  init {
    addItemType(TYPE_VIDEO, R.layout.item_timeline_video)
    addItemType(TYPE_IMAGE, R.layout.item_timeline_picture)
    addItemType(TYPE_CLASS, R.layout.item_timeline_class)
  }

  override fun convert(helper: BaseViewHolder, item: TimeLineItem) {
    when (item.itemType) {
      TYPE_VIDEO -> {
        val binding = ItemTimelineVideoBinding.bind(helper.itemView)
        Glide.with(helper.itemView)
          .load(item.userThumb)
          .placeholder(R.mipmap.ic_logo)
          .into(binding.ivAvatar)
        binding.tvAuthor.text = item.userName
        binding.tvDate.text = item.addTime
        binding.tvContent.text = item.content
        binding.jzVideo.setUp(item.url, "")
      }
      TYPE_IMAGE -> {
        val binding = ItemTimelinePictureBinding.bind(helper.itemView)
        Glide.with(helper.itemView)
          .load(item.userThumb)
          .placeholder(R.mipmap.ic_logo)
          .into(binding.ivAvatar)
        binding.tvAuthor.text = item.userName
        binding.tvDate.text = item.addTime
        binding.tvContent.text = item.content

        // A fresh list is built on every bind, and a null thumb gives an empty list. The identity
        // of this list also serves as the token checked by the async callback below.
        val list = ArrayList<String>()
        list.addAll(item.thumb ?: arrayListOf())
        binding.imageLayout.setImageUrls(list)
        // Stores this bind's list on the view so the bitmap callback can compare it by reference.
        binding.imageLayout.tag = list

        // Only a single picture is resized by its bitmap ratio. Grids of several pictures keep the
        // layout's existing ratio.
        if (list.size == 1) {
          Glide.with(context)
            .asBitmap()
            .load(list[0])
            .into(object : CustomTarget<Bitmap>() {
              override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
              ) {
                // The row may have been bound to another post since this load started.
                if (binding.imageLayout.tag !== list) return
                // Width over height as a float. For example, a 1200x800 bitmap gives 1.5. The URLs
                // are set again after the ratio changes.
                binding.imageLayout.setRatio(resource.width / (resource.height * 1f))
                binding.imageLayout.setImageUrls(list)
              }

              // Nothing is held here, since the bitmap is read only for its size.
              override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }

        // Copied into a local val so the nullable var can be smart-cast.
        val listener = this.listener
        if (listener != null) {
          binding.imageLayout.setOnPhotoClickListener(listener)
        }
      }
      TYPE_CLASS -> {
        val binding = ItemTimelineClassBinding.bind(helper.itemView)
        Glide.with(helper.itemView)
          .load(item.userThumb)
          .placeholder(R.mipmap.ic_logo)
          .into(binding.ivAvatar)
        binding.tvAuthor.text = item.userName
        binding.tvDate.text = item.addTime
        binding.tvContent.text = item.content

        binding.tvClassName.text = item.videoName
        Glide.with(helper.itemView)
          .load(item.videoThumb)
          .into(binding.ivClass)
        // Only the class card registers a child click id. The video and picture rows register
        // none.
        addChildClickViewIds(binding.layoutClass.id)
      }
    }
    bindViewClickListener(helper, item.itemType)
  }

  /**
   * Affects only picture rows bound after this call.
   */
  fun setOnPhotoClickListener(listener: MultiImageLayout.OnPhotoClickListener) {
    this.listener = listener
  }

  companion object {
    const val TYPE_VIDEO = 2
    const val TYPE_IMAGE = 1
    const val TYPE_CLASS = 3
  }
}
