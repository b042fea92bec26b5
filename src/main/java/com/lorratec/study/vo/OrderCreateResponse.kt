/*
 * Order-creation reply with a status code, a message and the order number taken from JSON key
 * ordersn.
 */
package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName

data class OrderCreateResponse constructor(
        val code: Int,
        @SerializedName("ordersn")
        val orderSn: String,
        val msg: String
)
