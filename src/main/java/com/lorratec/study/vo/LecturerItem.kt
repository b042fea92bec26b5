/*
 * A lecturer's id, name, thumb and desc; LecturerDetailResponse embeds it as data.
 */
package com.lorratec.study.vo

data class LecturerItem(val id: Int, val name: String, val thumb: String, val desc: String)
