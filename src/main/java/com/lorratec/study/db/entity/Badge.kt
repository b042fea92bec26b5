/*
 * Room entity for one badge row: an id and an optional count.
 */
package com.lorratec.study.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "badge")
data class Badge(
    @PrimaryKey
    val id: Int,
    val num:Int?
)
