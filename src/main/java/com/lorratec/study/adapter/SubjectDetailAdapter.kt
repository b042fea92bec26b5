/*
 * Renders a subject's detail list that mixes section titles and video class cards, chosen by
 * itemType. Title rows get uniform padding and a tappable more button; class rows get a 16:9
 * thumbnail, a title, class and watch counts and a fee badge. A class row looks at the entry
 * before it to decide its top padding, so the first class under each title is spaced from the
 * title while consecutive classes sit flush. Both row types end by binding click listeners for
 * their registered child views.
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

class SubjectDetailAdapter @Inject constructor(@ActivityContext private val mContext: Context) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CLASS = 1
    }

    /**
     * Padding in pixels, since setPaddingRelative takes raw pixels.
     */
    private val spacing = 48

    init {
        addItemType(TYPE_TITLE, R.layout.item_class_header)
        addItemType(TYPE_CLASS, R.layout.item_class)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            TYPE_TITLE -> {
                // The cast assumes every TYPE_TITLE entry is a SubjectTitle, as TYPE_CLASS below
                // assumes VideoClass; a mismatched entry throws ClassCastException.
                val title = item as SubjectTitle
                helper.itemView.apply {
                    ItemClassHeaderBinding.bind(helper.itemView).apply {
                        tvTitle.text = title.title
                        root.setPaddingRelative(spacing, spacing, spacing, spacing)
                        addChildClickViewIds(tvMore.id)
                    }
                }
            }

            TYPE_CLASS -> {
                val vc = item as VideoClass
                val vh = ItemClassBinding.bind(helper.itemView)

                // Data index of the previous row: layout position minus one minus the header
                // count, e.g. position 3 with no headers gives 2; the first data row gives -1, and
                // getItemOrNull returns null for it.
                val position = helper.layoutPosition - 1 - headerLayoutCount
                val preItem = this.getItemOrNull(position)
                vh.apply {
                    root.setPaddingRelative(
                        spacing,
                        if (preItem != null && preItem.itemType == TYPE_TITLE) spacing else 0,
                        spacing,
                        spacing
                    )
                    root.setBackgroundResource(R.color.white)
                    val layoutWidth = vh.ivClass.layoutParams.width
                    // Integer 16:9 height from the layout width, e.g. 320 gives 320 / 16 * 9 =
                    // 180.
                    ivClass.layoutParams = ivClass.layoutParams.apply { height = layoutWidth / 16 * 9 }
                    Glide.with(helper.itemView).load(vc.thumb).into(ivClass)

                    tvClassTitle.text = vc.name

                    val times = context.getString(R.string.class_and_watch_times)
                    val desc = String.format(
                        times, vc.classCount,
                        vc.watchCount
                    )
                    tvClassTimes.text = desc
                    // Fee code 1 shows the price from money, 3 shows VIP free and 2 free; any
                    // other code clears both the text and the background.
                    when (vc.isFees) {
                        1 -> {
                            tvClassFree.text = "¥${vc.money}"
                            tvClassFree.setBackgroundResource(R.drawable.bg_class_vip_free)
                        }
                        3 -> {
                            tvClassFree.text = "VIP免费"
                            tvClassFree.setBackgroundResource(R.drawable.bg_class_vip_free)
                        }
                        2 -> {
                            tvClassFree.text = "免费"
                            tvClassFree.setBackgroundResource(R.drawable.bg_class_vip_free)
                        }
                        else -> {
                            tvClassFree.text = ""
                            tvClassFree.setBackgroundResource(0)
                        }
                    }
                }
            }
        }
        bindViewClickListener(helper, item.itemType)
    }
}
