/*
 * Shows a two-level tag list in which TYPE_PARENT entities are headings and TYPE_CHILD entities
 * are chips whose background follows item.checked. Each entity's itemType picks the layout
 * registered in init, and a changed checked value shows only after its row is rebound.
 */
package com.lorratec.study.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorratec.study.R
import com.lorratec.study.vo.AlbumTagEntity
import javax.inject.Inject

class AlbumTagAdapter @Inject constructor() :
    BaseMultiItemQuickAdapter<AlbumTagEntity, BaseViewHolder>(null) {

    /**
     * The adapter starts with null data and is filled later; both item types get their layouts
     * here before any row is created.
     */
    init {
        addItemType(AlbumTagEntity.TYPE_PARENT, R.layout.item_sort_parent)
        addItemType(AlbumTagEntity.TYPE_CHILD, R.layout.item_sort_child)
    }

    override fun convert(helper: BaseViewHolder, item: AlbumTagEntity) {
        // The item type is stored as the row view's tag, so code that holds only the view can tell
        // a heading from a chip.
        helper.itemView.tag = item.itemType
        when (item.itemType) {
            AlbumTagEntity.TYPE_PARENT -> {
                helper.setText(R.id.tv_name, item.name)
            }
            // The background is set on every bind in both states, so a recycled chip never keeps
            // another item's checked look.
            AlbumTagEntity.TYPE_CHILD -> {
                helper.setText(R.id.tv_name, item.name)
                    .setBackgroundResource(
                        R.id.tv_name,
                        if (item.checked) R.drawable.bg_sort_child_checked else R.drawable.bg_sort_child_unchecked
                    )
            }

        }
    }
}
