/*
 * Holds one group parsed by Gson; group_holder_id maps onto groupHolderId.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class GroupItem(
    @SerializedName("group_holder_id") val groupHolderId: String,
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String
)
