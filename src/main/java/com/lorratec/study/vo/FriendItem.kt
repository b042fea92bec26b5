/*
 * Gson-parsed friend entry that also serves as an adapter item.
 */
package com.lorratec.study.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class FriendItem(
    val mobile: String,
    val thumb: String?,
    @SerializedName("userid")
    val userId: String,
    val username: String) : MultiItemEntity {
     /**
      * Declared in the body, so equals, hashCode and copy leave out checked and enabled.
      */
     var checked: Boolean = false
     var enabled: Boolean = true

    override val itemType: Int get() = 0
}
