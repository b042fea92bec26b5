/*
 * Room DAO for the user table, offering single reads of the first row and Flow streams that
 * re-emit whenever the table changes.
 */
package com.lorratec.study.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lorratec.study.db.entity.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {
    @Query("DELETE FROM user")
    suspend fun deleteUser()

    @Query("SELECT * FROM user WHERE id=:id LIMIT 1")
    fun findUserById(id: Int): Flow<User?>

    @Query("SELECT * FROM user LIMIT 1")
    suspend fun getUser(): User?

    @Query("SELECT id FROM user LIMIT 1")
    suspend fun getUserId(): Int?

    @Query("SELECT sign FROM user LIMIT 1")
    suspend fun getSign(): String?

    @Query("SELECT * FROM user LIMIT 1")
    fun findUser(): Flow<User?>

    /**
     * REPLACE deletes any row with the same id before inserting, so saving a user again overwrites
     * that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: User)

    @Query("UPDATE user SET username = :username WHERE id = :userId")
    suspend fun updateUsername(userId: Int, username: String)
}
