/*
 * Models a Gson-decoded friend payload with two lists, friend and user, whose entries share the
 * NewFriendItem shape.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class NewFriend(
        @SerializedName("friend")
        val friend: List<NewFriendItem>,
        @SerializedName("user")
        val user: List<NewFriendItem>
) {
    /**
     * One friend-link row, where the JSON keys friendid and friendname become friendUid and
     * friendName.
     */
    data class NewFriendItem(
            @SerializedName("friendid")
            val friendUid: Int,
            @SerializedName("id")
            val id: Int,
            @SerializedName("status")
            val status: Int,
            @SerializedName("userid")
            val userId: Int,
            @SerializedName("friendname")
            val friendName: String
    )

}
