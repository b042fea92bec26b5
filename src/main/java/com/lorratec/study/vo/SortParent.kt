/*
 * Gson maps a category's catid, catname and parent JSON keys onto id, name and items.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class SortParent constructor(
        @SerializedName("catid") val id: Int,
        @SerializedName("catname") val name: String,
        @SerializedName("parent") val items: List<SortItem>,
) {
}
