/*
 * Holds a user's personal profile fields as Gson parses them from JSON. Every property is
 * nullable, so readers must handle missing values.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * The province id is read from the JSON key "provice_id", so that key has to stay spelled exactly
 * as the server sends it.
 */
data class UserInfoForPerson(
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("city_id")
    val cityId: String?,
    @SerializedName("city_name")
    val cityName: String?,
    @SerializedName("county_id")
    val countyId: String?,
    @SerializedName("county_name")
    val countyName: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("provice_id")
    val provinceId: String?,
    @SerializedName("province_name")
    val provinceName: String?,
    @SerializedName("say_word")
    val sayWord: String?,
    @SerializedName("sex")
    val sex: String?,
    @SerializedName("thumb")
    val thumb: String?,
    @SerializedName("username")
    val username: String?
)
