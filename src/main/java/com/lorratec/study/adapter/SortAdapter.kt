/*
 * Shows a mixed list of parent and child sort entries, picking the row layout from each entity's
 * itemType. The init block registers one layout per type, and convert fills the name for both
 * types.
 */
package com.lorratec.study.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.vo.SortEntity
import javax.inject.Inject

class SortAdapter @Inject constructor() : BaseMultiItemQuickAdapter<SortEntity, BaseViewHolder>() {

    init {
        addItemType(TYPE_PARENT, R.layout.item_sort_parent)
        addItemType(TYPE_CHILD, R.layout.item_sort_child)
    }
    override fun convert(helper: BaseViewHolder, item: SortEntity) {
        // Lets code that holds only the row view read its type.
        helper.itemView.tag = item.itemType
        when (item.itemType) {
            TYPE_PARENT -> {
                helper.setText(R.id.tv_name,item.name)
            }

            TYPE_CHILD -> {
                helper.setText(R.id.tv_name,item.name)
            }
        }
    }

    companion object {
        const val TYPE_PARENT = 0
        const val TYPE_CHILD = 1
    }



}
