/*
 * Province id and name as strings, read from provice_id and provice_name keys.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class ProvinceEntity(
    @SerializedName("provice_id")
    val provinceId: String,
    @SerializedName("provice_name")
    val provinceName: String
)
