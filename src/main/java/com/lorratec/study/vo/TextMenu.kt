/*
 * Pairs an integer id with a text label, and data class equality compares both.
 */
package com.lorratec.study.vo

data class TextMenu(
    val id:Int,
    val text:String,
)
