/*
 * Pairs an id and name with a fixed itemType for multi-type list adapters.
 */
package com.lorratec.study.vo

import com.chad.library.adapter.base.entity.MultiItemEntity

data class SortEntity(val id: Int, val name: String, override val itemType: Int): MultiItemEntity
