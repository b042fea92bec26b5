/*
 * Gson model of a group-buy order row, holding the add time, the id and the quoat string.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class GroupBuyOrderItem(@SerializedName ("addtime")val addtime: String,
                             @SerializedName ("id")val id: Int,
                             @SerializedName ("quoat")val quoat: String)
