/*
 * Tests the app's background paths and storage, each test running against a fresh backend from
 * `AppTest`. Push broadcasts must raise a badge counter kept in shared preferences, and a queued
 * progress worker must leave a row on the backend. A database written by hand at version 7 must
 * still hold its signed-in user once the splash routes on. A file the app wrote must be readable
 * back through its `FileProvider` URI.
 */
package com.lorratec.study

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.lorratec.study.ui.activity.SplashActivity
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.wm.VideoProgressWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Workers, local storage, and what other apps call: the FileProvider. */
class BackgroundTest : AppTest() {

    /**
     * A getter rather than a stored value, so each read returns the application Robolectric built
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun pushesRaiseTheBadgeAndPlayProgressReachesTheServerThroughTheWorkers() {
        signedIn()
        for (count in 1..2) {
            // `setPackage` limits the broadcast to receivers in the app itself. After each send,
            // the wait requires the badge to equal exactly the loop count, 1 and then 2.
            app.sendBroadcast(Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.packageName))
            waitUntil { app.getSharedPreferences("jpush_standin", 0).getInt("badge_number", 0) == count }
        }

        WorkManager.getInstance(app).enqueue(
            OneTimeWorkRequest.Builder(VideoProgressWorker::class.java)
                .setInputData(workDataOf("videoId" to 1, "lessonId" to 2, "playtime" to "30000")).build()
        )
        waitUntil { backend.rows("playlog", "13800000000").any { it.get("classid").asString == "2" } }
    }

    @Test
    fun aUserStoredByAnOlderVersionSurvivesTheMigration() {
        agreedAndGuided()
        // The parent directories are created first, because the databases directory may not exist
        // yet in a fresh test app.
        val file = app.getDatabasePath("haimeng.db").apply { parentFile!!.mkdirs() }
        // The table and row are written by hand and the file is marked version 7. `use` closes the
        // file before the app opens it, so the app has to upgrade from version 7 with the row in
        // place.
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE user (id INTEGER NOT NULL, username TEXT, nickname TEXT, avatarUrl TEXT, mobile TEXT, " +
                    "token TEXT, levelTime TEXT, levelId TEXT, levelName TEXT, inviteCode TEXT, sign TEXT, PRIMARY KEY(id))")
            val user = backend.user("13800000000")
            db.execSQL("INSERT INTO user (id, mobile, sign) VALUES (?, ?, ?)",
                arrayOf(user.get("userid").asInt, "13800000000", user.get("sgn").asString))
            db.version = 7
        }
        val splash = launch(SplashActivity::class.java)
        // Skipping goes to `MainActivity` only when a user is stored, as `StartTest` shows, so
        // reaching it here proves the row survived.
        click(splash.findViewById(R.id.tv_skip))
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFileProviderServesAFileTheAppWrote() {
        // The content is plain text rather than an image, because the test checks only the bytes
        // served back.
        val file = java.io.File(FileUtil.getImageCacheDir(app), "crop.jpg").apply { writeText("picture") }
        val uri = FileProvider.getUriForFile(app, app.packageName + ".FileProvider", file)
        // Only the URI's prefix is checked; the rest of the path depends on the provider's
        // configured root.
        assertTrue(uri.toString().startsWith("content://com.hmjy41319.hmjy.FileProvider/"))
        assertEquals("picture", app.contentResolver.openInputStream(uri)!!.bufferedReader().readText())
    }
}
