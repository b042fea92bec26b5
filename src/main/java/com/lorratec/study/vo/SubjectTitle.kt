/*
 * Holds an id and a title for one list row.
 */
package com.lorratec.study.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class SubjectTitle @JvmOverloads constructor(
    val id: Int,
    @SerializedName("title") val title: String,
) : MultiItemEntity {
    /**
     * Every SubjectTitle reports view type 0 to the multi-item adapter.
     */
    override val itemType: Int
        get() = 0
}
