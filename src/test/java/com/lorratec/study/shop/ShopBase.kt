package com.lorratec.study.shop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lorratec.study.AppTest
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** Helpers the shop and wallet tests share. */
abstract class ShopBase : AppTest() {

    /** Runs the looper a few frames, so that views lay out (pagers create their pages then). */
    fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Arranges backend state as another device or the shop's staff would, by a plain request. */
    fun api(endpoint: String, vararg params: Pair<String, Any>): JsonObject {
        val c = URL("http://127.0.0.1:${backend.port()}/Index/Api/$endpoint").openConnection(Proxy.NO_PROXY) as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        c.outputStream.use { out ->
            out.write(params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second.toString(), "UTF-8") }.toByteArray())
        }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    fun <T : FragmentActivity> open(cls: Class<T>, vararg extras: Pair<String, Int>): T =
        launch(cls, Intent(RuntimeEnvironment.getApplication(), cls).apply { extras.forEach { putExtra(it.first, it.second) } })

    /** The class name of the activity [a] started last. */
    fun started(a: Activity) = shadowOf(a).nextStartedActivity.component!!.className

    fun startedForResult(a: Activity): Intent = shadowOf(a).nextStartedActivityForResult.intent

    fun uid(mobile: String = "13800000000") = backend.user(mobile).get("userid").asInt

    /** An address for the account, in 广东省广州市天河区. */
    fun addAddress(mobile: String = "13800000000") = api(
        "addressAdd", "userid" to uid(mobile), "name" to "李明", "mobile" to mobile, "provice_id" to "440000",
        "city_id" to "440100", "county_id" to "440106", "address" to "天河路1号", "is_def" to 1
    )

    fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun RecyclerView.count() = adapter!!.itemCount

    /** Every text shown in a view and its children. */
    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    fun RecyclerView.rowTexts(position: Int) = row(position).texts().joinToString("|")

    fun text(a: FragmentActivity, id: Int) = a.requireViewById<TextView>(id).text.toString()

    fun text(v: View, id: Int) = v.requireViewById<TextView>(id).text.toString()

    fun dialogFragment(a: FragmentActivity, tag: String) = a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    /** The alert dialog shown last (the app builds them with appcompat's AlertDialog). */
    fun alert(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull()

    fun AlertDialog.message() = requireViewById<TextView>(android.R.id.message).text.toString()

    /** Waits for a toast with this text, then forgets the toasts so that the next one is told apart. */
    fun toastIs(text: String) {
        waitUntil { lastToast() == text }
        ShadowToast.reset()
    }
}
