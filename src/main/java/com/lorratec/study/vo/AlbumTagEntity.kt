/*
 * Describes a selectable tag that a multi-type adapter shows as a parent or a child, depending on
 * itemType.
 */
package com.lorratec.study.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * Only checked is a var, so a tag's selection can change in place.
 */
data class AlbumTagEntity(
    val id: Int,
    val name: String,
    val parentId: Int,
    var checked: Boolean,
    override val itemType: Int
) : MultiItemEntity, Serializable {

    companion object {
        const val TYPE_PARENT = 0
        const val TYPE_CHILD = 1
    }
}
