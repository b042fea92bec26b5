/*
 * Gson model of a group-creation reply that carries a status code, a message, a group id and a
 * group name.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class GroupCreateResponse(
    @SerializedName("code")
    val code: Int,
    @SerializedName("groupid")
    val groupId: String,
    @SerializedName("groupname")
    val groupName: String,
    @SerializedName("msg")
    val msg: String
)
