/*
 * Room entity matching the user table as of schema version 8, with a VIP check based on levelTime.
 */
package com.lorratec.study.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lorratec.study.utils.TextUtil

@Entity(tableName = "user")
data class User(
    @PrimaryKey
    val id: Int,
    val username: String?,
    val sign: String?,
    val nickname: String?,
    val avatarUrl: String?,
    val mobile: String?,
    val token: String?,
    val levelTime: String?,
    val levelId: String?,
    val levelName: String?,
    val inviteCode: String?
) {
    fun isVip(): Boolean {
        if (levelTime.isNullOrEmpty()) return false
        // Comparing with true and catching every exception means that any result other than true,
        // or any failure inside the check, yields false.
        return try {
            TextUtil.isAfterNow(levelTime) == true
        } catch (e: Exception) {
            false
        }
    }
}
