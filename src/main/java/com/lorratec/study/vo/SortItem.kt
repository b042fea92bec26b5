/*
 * Holds a category's id, name and optional thumb; name reads catname or cat_name and thumb reads
 * thumb or cat_thumb.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SortItem(
    @SerializedName("catid") val id: Int,
    @SerializedName(value = "catname", alternate = ["cat_name"]) val name: String,
    @SerializedName(value = "thumb", alternate = ["cat_thumb"]) val thumb: String ?
): Serializable
