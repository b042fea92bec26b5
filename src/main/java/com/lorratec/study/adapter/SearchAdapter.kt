/*
 * Displays mixed search results, courses and lecturers, in one list, picking each row's layout
 * from the item's itemType. The layouts for both types are registered in init, before any holder
 * is created. convert then binds the matching layout from the item view and fills it, so the two
 * branches must stay in step with the registered types.
 */
package com.lorratec.study.adapter

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.databinding.ItemClassBinding
import com.lorratec.study.databinding.ItemContactsListBinding
import com.lorratec.study.vo.SearchResponse
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject

class SearchAdapter @Inject constructor(
    @ActivityContext private val mContext: Context
) :
    BaseMultiItemQuickAdapter<SearchResponse.SearchItem, BaseViewHolder>(null) {

    companion object {
        /**
         * 课程
         */
        const val TYPE_CLASS = 0

        /**
         * 讲师
         */
        const val TYPE_LECTURER = 1
    }

    /**
     * Each itemType that items can carry needs a layout registered here; an item with an
     * unregistered type cannot be inflated.
     */
    init {
        addItemType(TYPE_CLASS, R.layout.item_class)
        addItemType(TYPE_LECTURER, R.layout.item_contacts_list)
    }

    override fun convert(helper: BaseViewHolder, item: SearchResponse.SearchItem) {
        when (item.itemType) {
            TYPE_CLASS -> {
                //课程
                ItemClassBinding.bind(helper.itemView).apply {
                    val width = ivClass.layoutParams.width
                    // The height is set to 16:9 of the declared width, dividing first: a width of
                    // 320 gives 320 / 16 * 9 = 180, and 330 also gives 20 * 9 = 180 because the
                    // remainder is dropped. This needs ivClass to have a fixed pixel width in the
                    // layout.
                    val params = ivClass.layoutParams.apply { height = width / 16 * 9 }
                    ivClass.layoutParams = params
                    Glide.with(helper.itemView)
                        .load(item.thumb)
                        .into(ivClass)
                    tvClassTitle.text = item.name
                    // Search results never show the free label or the lesson count, so both are
                    // hidden on every bind.
                    tvClassFree.visibility = View.GONE
                    tvClassTimes.visibility = View.GONE

                }
            }
            TYPE_LECTURER -> {
                //讲师
                ItemContactsListBinding.bind(helper.itemView).apply {
                    // The app logo shows while the lecturer's thumbnail loads.
                    Glide.with(helper.itemView).load(item.thumb).placeholder(R.mipmap.ic_logo)
                        .into(imageView)
                    tvTitle.text = item.name
                }
            }
        }
    }
}
