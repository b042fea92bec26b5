/*
 * Gson model of an address entry read from JSON, with integer id and is_def fields, that
 * implements Serializable so instances can go through Java serialization.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization needs each property type to be serializable, and String and Int both are.
 */
data class AddressItem(
    @SerializedName("address") val address: String,
    @SerializedName("city_name") val cityName: String,
    @SerializedName("cityid") val cityId: String,
    @SerializedName("county_name") val countyName: String,
    @SerializedName("countyid") val countyId: String,
    @SerializedName("id") val id: Int,
    @SerializedName("is_def") val isDef: Int,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("name") val name: String,
    @SerializedName("province_name") val provinceName: String,
    @SerializedName("provinceid") val provinceId: String
) : Serializable
