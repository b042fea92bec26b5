/*
 * Carries a search reply with two item lists, read from study_list and lecturer_list, plus a
 * status code and message.
 */
package com.lorratec.study.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("study_list") val studyList: List<SearchItem>,
    @SerializedName("lecturer_list") val lecturerList: List<SearchItem>,
    @SerializedName("code") val code: Int,
    @SerializedName("msg") val msg: String
) {

    /**
     * itemType is a var required by MultiItemEntity, which a multi-type list adapter reads to pick
     * each row's layout.
     */
    data class SearchItem(val id: Int, val name: String, val thumb: String, override var itemType: Int): MultiItemEntity

    /**
     * Only code 0 counts as success; any other value, such as 1, gives false.
     */
    val isSuccessful
    get() = code == 0

}
