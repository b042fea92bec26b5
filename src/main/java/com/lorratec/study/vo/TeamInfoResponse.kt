/*
 * Holds a team reply parsed by Gson: a status code and message, the counts in a nested Info, and a
 * list of StudentItem members.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class TeamInfoResponse(
    val code: Int,
    val data: Info,
    val list: List<StudentItem>,
    val msg: String
) {
    /**
     * todayCount is filled from the first_day_count key, not from a key that matches its name.
     */
    data class Info(
        @SerializedName("user_count")
        val userCount: Int,
        @SerializedName("first_day_count")
        val todayCount: Int,
        @SerializedName("first_user_count")
        val firstUserCount: Int
    )

    data class StudentItem(
        val mobile: String,
        val thumb: String,
        val username: String?,
        @SerializedName("regtime")
        val regTime: String,
        @SerializedName("level_name")
        val levelName: String,
        val friend: Int,
        @SerializedName("userid")
        val userId: Int,
    ) {
        /**
         * Only the value 1 counts as a friend; 0, 2 or any other value gives false.
         */
        fun isFriend() = friend == 1
    }
}
