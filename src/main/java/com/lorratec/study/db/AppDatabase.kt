/*
 * Room database holding the user and badge tables at schema version 8, handed out as one shared
 * instance. Callers get it through getInstance and reach the tables through the two DAO accessors.
 * When an older database file is opened, Room runs the registered migrations in order, one step at
 * a time, from the stored version up to 8.
 */
package com.lorratec.study.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorratec.study.db.entity.Badge
import com.lorratec.study.db.entity.User

@Database(
    entities = [User::class, Badge::class],
    version = 8,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun badgeDao(): BadgeDao

    abstract fun userDao(): UserDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the second check inside the lock stops two threads that both saw null from each
            // building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder(context, AppDatabase::class.java, "haimeng.db")
                .addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6,
                    MIGRATION_6_7,
                    MIGRATION_7_8,
                )
                .build()
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // SQLite's ALTER TABLE cannot change column constraints, so the table is rebuilt:
            // create the new definition under a temporary name, copy the rows, drop the old table
            // and rename the copy.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS user_temp (" +
                            "id INTEGER NOT NULL, " +
                            "username TEXT NOT NULL," +
                            "nickname TEXT NOT NULL," +
                            "avatarUrl TEXT NOT NULL," +
                            "mobile TEXT NOT NULL," +
                            "token TEXT NOT NULL," +
                            "PRIMARY KEY(id))"
                )
                // The INSERT has no target column list, so this SELECT order must match the
                // user_temp column order; any old columns outside this list are discarded.
                database.execSQL(
                    "INSERT INTO user_temp SELECT " +
                            "id, username, nickname, avatarUrl, mobile, token " +
                            "FROM user"
                )
                database.execSQL("DROP TABLE user")
                database.execSQL("ALTER TABLE user_temp RENAME TO user")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Same rebuild, this time making every column except id nullable, to match the
                // nullable String fields of User.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS user_temp (" +
                            "id INTEGER NOT NULL, " +
                            "username TEXT ," +
                            "nickname TEXT ," +
                            "avatarUrl TEXT ," +
                            "mobile TEXT ," +
                            "token TEXT ," +
                            "PRIMARY KEY(id))"
                )
                database.execSQL(
                    "INSERT INTO user_temp SELECT " +
                            "id, username, nickname, avatarUrl, mobile, token " +
                            "FROM user"
                )
                database.execSQL("DROP TABLE user")
                database.execSQL("ALTER TABLE user_temp RENAME TO user")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Added columns are nullable, so existing rows get NULL and no rebuild is needed.
                database.execSQL("ALTER TABLE user ADD COLUMN levelTime TEXT")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE user ADD COLUMN levelId TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN levelName TEXT")
                database.execSQL("ALTER TABLE user ADD COLUMN inviteCode TEXT")
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE banner")
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE user ADD COLUMN sign TEXT")
            }
        }

        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE badge (id INTEGER NOT NULL, num INTEGER ,PRIMARY KEY(id))")
            }
        }
    }
}
