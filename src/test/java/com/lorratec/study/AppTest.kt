package com.lorratec.study

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorratec.study.backend.BackendServer
import com.lorratec.study.db.AppDatabase
import com.lorratec.study.db.entity.User
import com.lorratec.study.utils.SPUtil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Base of the app's tests: a fresh backend replacement per test, reached through the JVM's proxy setting
 * (README), as the app keeps its URLs.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start()
        backend.useAsProxy()
        // what the app keeps per process outlives a test: its database, WeChat helper, Glide, WorkManager,
        // androidx.startup and the FileProvider's roots
        com.bumptech.glide.Glide.tearDown()
        for (single in listOf(AppDatabase::class.java, com.lorratec.study.utils.WxUtil::class.java)) {
            single.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stopBackend() {
        backend.stop()
        // replies still on their way land on the main looper while this test's app is there, not in the next test's start
        Thread.sleep(200)
        idle()
    }

    /** Past the privacy dialog and the guide, as after the first start. */
    fun agreedAndGuided() {
        SPUtil().agreedPrivacy()
        SPUtil().setNotFirst()
    }

    /** Signed in as the backend's account [mobile], as the app stores it after a login. */
    fun signedIn(mobile: String = "13800000000") {
        agreedAndGuided()
        val user = backend.user(mobile)
        runBlocking {
            AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().insert(
                User(user.get("userid").asInt, mobile, user.get("sgn").asString, null, null, mobile, null, null, null, null, null)
            )
        }
    }

    /** Restarts the backend on a copy of data.json changed by [change]. */
    fun withData(change: (JsonObject) -> Unit) {
        val data = JsonParser.parseString(File("stubs/backend/data.json").readText()).asJsonObject
        change(data)
        val file = File.createTempFile("data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        backend.stop()
        System.setProperty("backend.data", file.path)
        try {
            backend = BackendServer.start()
        } finally {
            System.clearProperty("backend.data")
        }
        System.setProperty("http.proxyPort", backend.port().toString())
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds: network and database work run on other threads. */
    fun waitUntil(seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
        }
    }

    fun <T : FragmentActivity> launch(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /** The activity [from] started last, launched as the system would. */
    fun next(from: Activity): FragmentActivity {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no activity started")
        val cls = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        return launch(cls, intent)
    }

    fun click(view: View?) {
        view!!.performClick()
        idle()
    }

    fun type(view: View?, text: String) {
        (view as TextView).text = text
        idle()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()
}
