/*
 * Binds a mixed list of section headers and video-class rows, using the multi-type support of
 * BaseMultiItemQuickAdapter. The init block maps each item type constant to its layout. convert
 * switches on itemType and casts the item to SubjectTitle or VideoClass before filling a view
 * binding created for that row. The header branch registers its "more" view for child clicks, and
 * bindViewClickListener at the end wires click listeners for whatever ids have been registered by
 * then.
 */
package com.lorratec.study.adapter

import android.content.Context
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemClassBinding
import com.lorratec.study.databinding.ItemClassHeaderBinding
import com.lorratec.study.vo.SubjectTitle
import com.lorratec.study.vo.VideoClass
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

class SubjectSortDetailAdapter @Inject constructor(
  @ActivityContext private val mContext: Context
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

  /**
   * Raw pixels, because setPaddingRelative does not scale by screen density.
   */
  private val spacing = 48

  init {
    addItemType(TYPE_TITLE, R.layout.item_class_header)
    addItemType(TYPE_CLASS, R.layout.item_class)
  }

  override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
    when (item.itemType) {
      TYPE_TITLE -> {
        // Every item whose itemType is TYPE_TITLE must be a SubjectTitle, or this cast throws
        // ClassCastException.
        val title = item as SubjectTitle
        val binding = ItemClassHeaderBinding.bind(helper.itemView)
        binding.tvTitle.text = title.title
        binding.root.setPaddingRelative(spacing, spacing, spacing, spacing)
        addChildClickViewIds(binding.tvMore.id)
      }

      TYPE_CLASS -> {
        val vc = item as VideoClass
        val binding = ItemClassBinding.bind(helper.itemView)

        // Only the first data row after any header views gets top padding. For example, with one
        // header view, the row at layout position 1 gets 48 on top and later rows get 0.
        binding.root.setPaddingRelative(
          spacing,
          if (helper.layoutPosition - headerLayoutCount == 0) spacing else 0,
          spacing,
          spacing
        )
        binding.root.setBackgroundResource(R.color.white)

        val width = binding.ivClass.layoutParams.width
        // Sets a 16:9 height from the declared width using integer division. For example, a width
        // of 320 gives 320/16*9 = 180. A MATCH_PARENT width (-1) gives 0.
        binding.ivClass.layoutParams = binding.ivClass.layoutParams.apply { height = width / 16 * 9 }
        Glide.with(helper.itemView)
          .load(vc.thumb)
          .into(binding.ivClass)
        binding.tvClassTitle.text = vc.name
        binding.tvClassTimes.text =
          String.format(context.getString(R.string.class_and_watch_times), vc.classCount, vc.watchCount)
        // A value other than 1, 2 or 3 gives an empty badge with no background.
        when (vc.isFees) {
          1 -> {
            binding.tvClassFree.text = "¥${vc.money}"
            binding.tvClassFree.setBackgroundResource(R.drawable.bg_class_vip_free)
          }
          2 -> {
            binding.tvClassFree.text = "免费"
            binding.tvClassFree.setBackgroundResource(R.drawable.bg_class_vip_free)
          }
          3 -> {
            binding.tvClassFree.text = "VIP免费"
            binding.tvClassFree.setBackgroundResource(R.drawable.bg_class_vip_free)
          }
          else -> {
            binding.tvClassFree.text = ""
            binding.tvClassFree.setBackgroundResource(0)
          }
        }
      }
    }
    // Must run after addChildClickViewIds so the ids registered during this bind are wired.
    bindViewClickListener(helper, item.itemType)
  }

  companion object {
    /**
     * These values must equal the itemType reported by the items, or a row has no matching layout.
     */
    const val TYPE_CLASS = 1
    const val TYPE_TITLE = 0
  }
}
