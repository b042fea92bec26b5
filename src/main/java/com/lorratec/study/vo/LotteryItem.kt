/*
 * Gson model of one lottery record: the entrant's contact fields and ids, its add time, and the
 * drawn prize nested as a Detail under the JSON key "jiang".
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class LotteryItem(
    @SerializedName("address") val address: String,
    @SerializedName("addtime") val addTime: String,
    @SerializedName("id") val id: String,
    @SerializedName("jiang") val jiang: Detail,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("name") val name: String,
    @SerializedName("turntableid") val turntableId: String,
    @SerializedName("userid") val userid: String
) {
    /**
     * Its properties have no SerializedName annotations, so JSON keys must match the property
     * names as written.
     */
    data class Detail(
        val id: String,
        val type: String,
        val detail: String?,
        val name: String,
        val probability: String?,
        val img: String?
    )
}
