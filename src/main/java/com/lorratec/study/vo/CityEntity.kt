/*
 * Pairs a city id with its name, both read by Gson as strings.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class CityEntity(
    @SerializedName("city_id")
    val cityId: String,
    @SerializedName("city_name")
    val cityName: String
)
