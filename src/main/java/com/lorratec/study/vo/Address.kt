/*
 * Gson model of one address record that maps snake_case JSON keys such as city_name and provinceid
 * onto camelCase properties.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, id included, unlike AddressItem, whose id is an Int.
 */
data class Address(
    @SerializedName("address") val address: String,
    @SerializedName("city_name") val cityName: String,
    @SerializedName("cityid") val cityid: String,
    @SerializedName("county_name") val countyName: String,
    @SerializedName("countyid") val countyid: String,
    @SerializedName("id") val id: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("name") val name: String,
    @SerializedName("province_name") val provinceName: String,
    @SerializedName("provinceid") val provinceid: String
)
