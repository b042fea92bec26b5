/*
 * Pairs a payment option's id and display name with a resId.
 */
package com.lorratec.study.vo

data class PayMethodItem(val id: Int, val name: String, val resId: Int)
