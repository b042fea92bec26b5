/*
 * Gson model pairing the county_id and county_name JSON fields.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class CountyEntity(
    @SerializedName("county_id")
    val countyId: String,
    @SerializedName("county_name")
    val countyName: String
)
