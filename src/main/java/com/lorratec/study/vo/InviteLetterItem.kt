/*
 * Invite letter parsed by Gson; share_url maps to shareUrl.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class InviteLetterItem(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("thumb") val thumb: String,
    @SerializedName("share_url") val shareUrl: String
) {
    /**
     * Declared outside the constructor, so equals and hashCode ignore it.
     */
    var isChecked: Boolean = false
}
