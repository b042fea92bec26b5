/*
 * Room DAO for the badge table: clears it, inserts a row, and reads the first row's num either
 * once or as an observable stream.
 */
package com.lorratec.study.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.lorratec.study.db.entity.Badge
import kotlinx.coroutines.flow.Flow

@Dao
interface BadgeDao {
    @Query("DELETE FROM badge")
    suspend fun clearBadge()

    @Query("SELECT num FROM badge LIMIT 1")
    suspend fun getNum(): Int?

    @Query("SELECT num FROM badge LIMIT 1")
    fun getBadgeNum(): Flow<Int?>

    @Insert
    suspend fun insertBadge(badge: Badge)

}
