/*
 * Carries a user's id, name and optional thumb, with the id read from the userid key.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class UserIdEntity(
    @SerializedName("userid")
    val userId: Int,
    val username: String,
    val thumb: String?
)
