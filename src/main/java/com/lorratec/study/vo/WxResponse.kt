/*
 * Gson-parsed envelope with code and msg around a nested Data holding user id and mobile.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class WxResponse(
        @SerializedName("data") val data: Data,
        @SerializedName("code") val code: Int,
        @SerializedName("msg") val msg: String
) {
  data class Data(
          @SerializedName("userid") val userId: Int,
          @SerializedName("mobile") val mobile: String?,
          val sgn: String
  )
}
