/*
 * Lecturer detail reply: the lecturer, their lessons, and a status code with message.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class LecturerDetailResponse(
    val data: LecturerItem,
    val list: List<Lesson>,
    val code: Int,
    val msg: String
) {
    /**
     * Only code 0 counts as success.
     */
    fun isSuccessful(): Boolean = code == 0
    /**
     * watch_count and lecturer_name map onto camelCase fields.
     */
    data class Lesson(
        val id: Int,
        val name: String,
        val thumb: String,
        val money: String,
        @SerializedName("watch_count") val watchCount: String,
        @SerializedName("lecturer_name") val lecturerName: String
    )
}
