/*
 * Menu entry with an id, name and resource, shown in a multi-type list.
 */
package com.lorratec.study.vo

import com.chad.library.adapter.base.entity.MultiItemEntity

data class GroupMemberMenuItem(val id: Int, val name: String, val res: Int) : MultiItemEntity {
    /**
     * Every instance reports item type 1.
     */
    override val itemType: Int get() {
        return 1
    }
}
