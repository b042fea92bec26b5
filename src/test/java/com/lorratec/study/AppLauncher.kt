/*
 * Runs one first start of the app under Robolectric and prints what each screen shows. It starts
 * the backend replacement as the JVM's proxy, opens the splash, taps the agree button in its
 * dialog, lets six seconds of main-looper time pass, then turns the guide to its third page and
 * taps the image there. `next` builds the activity from the intent the previous screen started.
 * `show` prints that activity's view tree and every dialog fragment through the recursive `print`.
 * Each step needs the one before it to have run on the main looper.
 */
package com.lorratec.study

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.backend.BackendServer
import com.lorratec.study.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The host's part of a start (README: the start command): starts the backend replacement, launches the launcher
 * activity under Robolectric as a user would meet it, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        // The backend is started and set as the proxy before the splash is built, so the screen's
        // first requests already reach it.
        val backend = BackendServer.start()
        backend.useAsProxy()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the posted main-looper work, so the dialog fragment is attached before the fragment
        // list below is searched.
        idle()
        show(splash)
        // `first()` throws when no `DialogFragment` is attached, which stops the run here.
        val privacy = splash.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        println("-> 同意")
        privacy.requireView().findViewById<View>(R.id.tv_agree)!!.performClick()
        // Runs every main-looper task that falls due within six seconds of simulated time, so
        // delayed work posted after the tap happens before `next` reads the started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val guide = next(splash)
        show(guide)
        println("-> 翻到第 3 页，点击图片")
        val pager = guide.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager)!!
        // Index 2 is the third page. Passing `false` skips the smooth scroll, so there is no
        // animation to wait for.
        pager.setCurrentItem(2, false)
        idle()
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.iv)!!.performClick()
        show(next(guide))
        backend.stop()
    }

    /**
     * Runs every task queued on the paused main looper, but not delayed tasks that are not yet
     * due.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun next(from: Activity): FragmentActivity {
        // Reading the intent removes it from the shadow's record. The declared non-null type makes
        // a screen that started nothing fail here.
        val intent: Intent = shadowOf(from).nextStartedActivity
        // Throws `ClassCastException` if the started component is not a `FragmentActivity`.
        val cls = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        // The activity is built with the same intent so it sees the extras, and it is idled so its
        // posted work is on screen before printing.
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    private fun show(activity: FragmentActivity) {
        // Each screen opens with a header line. Its decor view is printed next, then one block per
        // dialog fragment, indented one step deeper.
        println("== " + activity.javaClass.simpleName)
        print(activity.window.decorView, "  ")
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { dialog ->
            println("  [对话框 " + dialog.javaClass.simpleName + "]")
            // A dialog fragment that has no view is printed by name only.
            dialog.view?.let { print(it, "    ") }
        }
    }

    private fun print(view: View, indent: String) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // `EditText` is a subclass of `TextView`, so it must be matched first. Empty input prints
        // the hint, or nothing after the label when there is no hint.
        when (view) {
            is EditText -> println(indent + "[输入框] " + (view.text.ifEmpty { view.hint ?: "" }))
            is TextView -> if (view.text.isNotBlank()) println(indent + view.text)
            is ImageView -> if (view.id != View.NO_ID) println(indent + "[图片 " + view.resources.getResourceEntryName(view.id) + "]")
        }
        // Children keep the parent's indent, so the screen's text is printed flat in layout order.
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), indent) }
    }
}
