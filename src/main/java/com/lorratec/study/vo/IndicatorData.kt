/*
 * Pairs a type and name with a BaseFragment instance.
 */
package com.lorratec.study.vo

import com.torlavia.base.BaseFragment

data class IndicatorData(val type: Int, val name: String, val fragment: BaseFragment)
