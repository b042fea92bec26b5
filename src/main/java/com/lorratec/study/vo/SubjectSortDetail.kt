/*
 * Holds a sort detail response: status code, message, sort info and a flat VideoClass list.
 */
package com.lorratec.study.vo

data class SubjectSortDetail(
    val code: Int,
    val data: Sort,
    val list: List<VideoClass>,
    val msg: String,
) {
    data class Sort(
        val id: String,
        val name: String,
        val images: String,
    )
}
