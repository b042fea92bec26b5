/*
 * Gson parses a subject detail response into a status code, a message, the subject itself and
 * groups of VideoClass entries.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class SubjectDetail @JvmOverloads constructor(
        val code: Int,
        val data: SubjectItem,
        val list: List<VideoClassParent>,
        val msg: String,
) {
    data class SubjectItem(
            val id: String,
            val name: String,
            val images: String,
    )

    /**
     * Gson fills list from the JSON key study, not from a key named list.
     */
    data class VideoClassParent(
            @SerializedName("id") val id: Int,
            @SerializedName("name") val name: String,
            @SerializedName("study") val list: List<VideoClass>,
    )
}
