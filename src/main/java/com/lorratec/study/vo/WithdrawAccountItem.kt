package com.lorratec.study.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 提现的银行字段
 *
 * @property account 卡号
 * @property bankName 银行名称
 * @property bankOpen 银行分行
 * @property id 数据id
 * @property name 持卡人姓名
 * @property type 类型
 */
data class WithdrawAccountItem(
    @SerializedName("account")
    val account: String,
    @SerializedName("bank_name")
    val bankName: String,
    @SerializedName("bank_open")
    val bankOpen: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: Int
): Serializable
