/*
 * Type and name of one indicator, with no fragment attached.
 */
package com.lorratec.study.vo

data class IndicatorMenu(val type: Int, val name: String)
