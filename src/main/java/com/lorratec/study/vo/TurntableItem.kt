package com.lorratec.study.vo

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

data class TurntableItem(
    @SerializedName("detail")
    val detail: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("img")
    val img: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
) {
    /**
     * These are declared in the body, so equals, hashCode, toString and copy ignore them.
     */
    // Filled locally after the reply is read; transient keeps Gson from reflecting over Bitmap.
    @Transient
    var bitmap: Bitmap? = null
    var minAngle:Float = 0f
    var maxAngle:Float = 0f
}
