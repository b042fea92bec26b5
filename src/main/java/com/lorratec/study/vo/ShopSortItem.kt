/*
 * Models a shop category that can nest: penter holds child categories of the same type and
 * penter_id the parent's id.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShopSortItem(
    @SerializedName("catid") val id: Int,
    @SerializedName("cat_name") val name: String,
    @SerializedName("cat_thumb") val thumb: String,
    @SerializedName("penter_id") val parentId: Int,
    @SerializedName("penter") val child: List<ShopSortItem> ?,
    var isChecked: Boolean = false
): Serializable
