/*
 * Exercises MainActivity under Robolectric: the home feed and its links, the four bottom tabs, the
 * Mine summary, the upgrade download, push registration and badges, and session checks on start
 * and resume. Tests set up state with signedIn, agreedAndGuided or withData before launching. They
 * then wait for backend replies and assert on views, started intents, Room and the backend's
 * calls. The file also holds top-level view helpers for its package. row lays a RecyclerView out
 * so a position has a holder, texts gathers visible labels, and text and v look views up by id and
 * fail when one is missing.
 */
package com.lorratec.study.home

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import cn.jpush.android.api.JPushInterface
import com.lorratec.study.AppTest
import com.lorratec.study.MainActivity
import com.lorratec.study.R
import com.lorratec.study.db.AppDatabase
import com.lorratec.study.db.entity.User
import com.lorratec.study.ui.activity.LoginGuideActivity
import com.lorratec.study.ui.activity.ShopActivity
import com.lorratec.study.ui.activity.SortActivity
import com.lorratec.study.ui.activity.TurntableActivity
import com.lorratec.study.ui.activity.VideoListActivity
import com.lorratec.study.ui.activity.VideoPlayerActivity
import com.lorratec.study.ui.fragment.HomeFragment
import com.lorratec.study.ui.fragment.HomeTabFragment
import com.lorratec.study.ui.fragment.MaterialFragment
import com.lorratec.study.ui.fragment.MineFragment
import com.lorratec.study.ui.fragment.StationTabFragment
import com.lorratec.study.utils.HMInitializer
import com.lorratec.study.utils.SPUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/** The main screen, its home feed and Mine tab, app update, push, session refresh. */
class HomeTest : AppTest() {


    /**
     * A getter, so each read returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun homeFeedShowsTheBackendListsAndOpensTheirScreens() {
        signedIn()
        val main = launch(MainActivity::class.java)
        val home = homeFragment(main)
        val free = home.requireView().v<RecyclerView>(R.id.recycler_view_free)
        val menu = home.requireView().v<RecyclerView>(R.id.recycler_view_sort)
        // Each section of the feed fills from its own reply, so all of them are waited on together
        // before any is read.
        waitUntil { free.adapter!!.itemCount > 0 && menu.adapter!!.itemCount > 0 && home.freeAdapter.data.isNotEmpty() &&
            text(home.requireView(), R.id.tv_weekly_update_title).isNotEmpty() && home.subjectAdapter.data.isNotEmpty() }
        assertTrue(texts(row(free, 0)).contains("高效沟通的12个技巧"))
        // Three categories from the backend, followed by two fixed entries.
        assertEquals(listOf("职场技能", "营销推广", "个人成长", "易商购", "全部分类"), (0 until 5).map { texts(row(menu, it))[0] })
        assertTrue(home.gainAdapter.data.isNotEmpty() && home.guessAdapter.data.isNotEmpty())
        assertTrue(text(home.requireView(), R.id.tv_big_video_title).isNotEmpty())
        assertEquals("职场进阶专题", home.subjectAdapter.data[0].name)
        // the config's ad is offered on the home screen
        val ad = homeTab(main).childFragmentManager.findFragmentByTag("ad")!!
        click(ad.requireView().v(R.id.iv))
        assertEquals("2", shadowOf(main).nextStartedActivity.getStringExtra("id"))

        // the second banner is a course (type 2)
        val banner = home.requireView().v<com.youth.banner.Banner<*, *>>(R.id.banner)
        waitUntil { banner.realCount == 3 }
        // Jumps to item 2 without animation, so the page is in place before the click.
        banner.setCurrentItem(2, false)
        // Row 2 of the banner's inner RecyclerView, the first child of its ViewPager2.
        click(row(banner.viewPager2.getChildAt(0) as RecyclerView, 2))
        assertEquals("1", shadowOf(main).nextStartedActivity.getStringExtra("id"))

        // Menu index 3 opens the shop and index 4 the full category list.
        click(row(menu, 3))
        assertEquals(ShopActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(row(menu, 4))
        assertEquals(SortActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        click(home.requireView().v(R.id.tv_free_more))
        val list = next(main) as VideoListActivity
        assertTrue(texts(list.window.decorView).contains("限时免费"))
        click(row(free, 0))
        val player = shadowOf(main).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        // The free list opens the player with the first free course's id.
        assertEquals(home.freeAdapter.data[0].id.toString(), player.getStringExtra("id"))
        click(home.requireView().v(R.id.tv_weekly_more))
        // The weekly screen starts only after a reply, so its intent is waited for.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val weekly = next(main)
        assertTrue(texts(weekly.window.decorView).contains("每周更新"))
        assertTrue("studyVideoHotList" in backend.calls())
    }

    @Test
    fun theFourTabsAndTheLuckyWheelOpenTheirScreens() {
        signedIn()
        val main = launch(MainActivity::class.java)
        val fm = main.supportFragmentManager
        // Each tab fetches its own banner on first show, which is what the waits watch for.
        click(main.v(R.id.rb_material))
        waitUntil { "startBanner" in backend.calls() }
        // Tabs are shown and hidden, not replaced: the home tab stays added but hidden.
        assertTrue(fm.findFragmentByTag(MaterialFragment::class.java.name)!!.isVisible && homeTab(main).isHidden)
        click(main.v(R.id.rb_discover))
        waitUntil { "recodBanner" in backend.calls() }
        assertTrue(fm.findFragmentByTag(StationTabFragment::class.java.name)!!.isVisible)
        click(main.v(R.id.rb_home))
        assertTrue(homeTab(main).isVisible && fm.findFragmentByTag(MaterialFragment::class.java.name)!!.isHidden)
        click(main.v(R.id.layout_turntable))
        assertEquals(TurntableActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun fewerThanThreeCategoriesStillGiveTheHomeMenu() {
        // Removes index 2 before index 1 so the second removal still hits the original second
        // entry; one category is left of three.
        withData { it.getAsJsonArray("columns").remove(2); it.getAsJsonArray("columns").remove(1) }
        signedIn()
        val main = launch(MainActivity::class.java)
        val menu = homeFragment(main).requireView().v<RecyclerView>(R.id.recycler_view_sort)
        waitUntil { menu.adapter!!.itemCount > 0 }
        // With one category, the two fixed entries still follow: 1 + 2 = 3 items.
        assertEquals(listOf("职场技能", "易商购", "全部分类"), (0 until 3).map { texts(row(menu, it))[0] })
    }

    @Test
    fun mineShowsTheAccountSummaryAndCopiesTheInviteCode() {
        signedIn()
        val main = launch(MainActivity::class.java)
        click(main.v(R.id.rb_mine))
        val mine = main.supportFragmentManager.findFragmentByTag(MineFragment::class.java.name)!!.requireView()
        val user = backend.user("13800000000")
        // Nickname, points and friend count come from separate replies, so the screen is polled
        // until all three match.
        waitUntil { text(mine, R.id.tv_nickname) == "李明" && text(mine, R.id.tv_integral) == "500" && text(mine, R.id.tv_friends_count) == "1" }
        assertTrue(mine.v<View>(R.id.layout_user_info).visibility == View.VISIBLE)
        assertEquals("邀请码 " + user.get("invite_code").asString, text(mine, R.id.tv_code))
        // Only the countdown's prefix is checked, because its value changes with time.
        assertTrue(text(mine, R.id.tv_last_time).startsWith("倒计时: "))
        // Tapping the code area copies the bare invite code, without the label's prefix, to the
        // clipboard.
        click(mine.v(R.id.layout_code))
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(user.get("invite_code").asString, clip.getItemAt(0).text.toString())
    }

    @Test
    fun mineIsHiddenWithoutAUser() {
        agreedAndGuided()
        val main = launch(MainActivity::class.java)
        click(main.v(R.id.rb_mine))
        val mine = main.supportFragmentManager.findFragmentByTag(MineFragment::class.java.name)!!.requireView()
        // Without a stored user, both the account section and the relationship section are gone.
        waitUntil { mine.v<View>(R.id.layout_user_info).visibility == View.GONE }
        assertEquals(View.GONE, mine.v<View>(R.id.layout_user_relationship).visibility)
    }

    @Test
    fun aNewerVersionIsDownloadedFromTheUpgradeDialog() {
        // Setting the config's ad_code to 12 makes the home tab offer the upgrade dialog.
        withData { it.getAsJsonObject("config").addProperty("ad_code", "12") }
        signedIn()
        // Built through a controller so the activity can be sent to the background during the
        // download.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val tab = homeTab(controller.get())
        waitUntil { tab.childFragmentManager.findFragmentByTag("upgrade") != null }
        val dialog = tab.childFragmentManager.findFragmentByTag("upgrade")!!
        // the download ends while the app is in the background: the install screen waits for its return
        controller.pause().stop()
        click(dialog.requireView())
        assertEquals("正在下载", lastToast())
        val apk = File(app.cacheDir, "apk/upgrade.apk")
        // The download runs as WorkManager work; any succeeded work signals that it is done.
        waitUntil { WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.SUCCEEDED)).get().isNotEmpty() }
        // The file starts with PK, the zip signature that APK files carry.
        assertEquals("PK", String(Files.readAllBytes(apk.toPath()).copyOf(2)))
        // No install screen opens while the app is in the background.
        assertNull(shadowOf(app).peekNextStartedActivity())
        controller.start().resume()
        // On return, the install screen opens with ACTION_VIEW and the package archive type.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
    }

    @Test
    fun anUpgradeWithoutALinkAsksToContactService() {
        // An empty ad_url leaves the dialog with no link.
        withData { it.getAsJsonObject("config").addProperty("ad_code", "12"); it.getAsJsonObject("config").addProperty("ad_url", "") }
        signedIn()
        val main = launch(MainActivity::class.java)
        val tab = homeTab(main)
        waitUntil { tab.childFragmentManager.findFragmentByTag("upgrade") != null }
        click(tab.childFragmentManager.findFragmentByTag("upgrade")!!.requireView())
        assertEquals("下载链接获取失败，请联系客服", lastToast())
        assertFalse(File(app.cacheDir, "apk/upgrade.apk").exists())
    }

    @Test
    fun thePushIdIsRegisteredAndPushesCountIntoTheAppBadge() {
        signedIn()
        // the next start after consent initialises the push SDK
        AppInitializer.getInstance(app).initializeComponent(HMInitializer::class.java)
        val id = JPushInterface.getRegistrationID(app)
        // A non-empty registration id shows the push SDK is ready before MainActivity starts.
        assertTrue(id.isNotEmpty())
        launch(MainActivity::class.java)
        // Starting MainActivity sends the registration id to the backend, which stores it on the
        // user.
        waitUntil { backend.user("13800000000").get("registrationid").asString == id }

        // Reads the launcher badge count kept under badge_number in that preferences file.
        val launcherBadge = { app.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getInt("badge_number", 0) }
        val dao = AppDatabase.getInstance(app).badgeDao()
        // Each received-notification broadcast raises all three counts by one: all are 1 after the
        // first and 2 after the second.
        for (n in 1..2) {
            // Category and package are both set to the app, so only its receiver gets the
            // broadcast.
            app.sendBroadcast(Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory(app.packageName).setPackage(app.packageName))
            waitUntil { SPUtil().getBadgeNum() == n && runBlocking { dao.getNum() } == n && launcherBadge() == n }
        }
    }

    @Test
    fun everyStartAndResumeRefreshesTheSession() {
        signedIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dao = AppDatabase.getInstance(app).userDao()
        // Start fetches a ryToken and refreshes the stored user.
        waitUntil { "ryToken" in backend.calls() && runBlocking { dao.getUser() }?.nickname == "李明" }
        // Counts friend requests, which are made on start and again on each resume.
        val friends = { backend.calls().count { it == "getFriendsByUserId" } }
        waitUntil { friends() == 1 }
        main.pause().resume()
        waitUntil { friends() == 2 }
    }

    @Test
    fun anAccountSignedInElsewhereIsSentBackToLogin() {
        agreedAndGuided()
        val user = backend.user("13800000000")
        runBlocking {
            AppDatabase.getInstance(app).userDao().insert(
                User(user.get("userid").asInt, "13800000000", "old-sign", null, null, "13800000000", null, null, null, null, null)
            )
        }
        val main = launch(MainActivity::class.java)
        waitUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
        assertTrue(texts(dialog.window!!.decorView).contains("您的账号已在其他设备登录，请重新登录。"))
        // Confirming clears the stored user and sends the app back to LoginGuideActivity.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        waitUntil { runBlocking { AppDatabase.getInstance(app).userDao().getUser() } == null }
        assertEquals(LoginGuideActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    // ---- helpers ----

    private fun homeTab(main: FragmentActivity) =
        main.supportFragmentManager.findFragmentByTag(HomeTabFragment::class.java.name) as HomeTabFragment

    private fun homeFragment(main: FragmentActivity): HomeFragment {
        var home: Fragment? = null
        waitUntil {
            // Polls until the home tab's child HomeFragment exists and has a view.
            home = homeTab(main).childFragmentManager.fragments.firstOrNull { it is HomeFragment && it.view != null }
            home != null
        }
        return home as HomeFragment
    }
}

/** WorkManager keeps its instance in a static: each test's app gets its own, as each start of the process would. */

/** The row at [pos], laid out as the list shows it. */
fun row(rv: RecyclerView, pos: Int): View {
    val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    // A fixed 1080-pixel width with an open height, so the list measures all its rows, not just a
    // screenful.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), spec)
    // Laying out at the measured height binds holders for findViewHolderForAdapterPosition; a
    // position with no holder fails on the !!.
    rv.layout(0, 0, 1080, rv.measuredHeight)
    return rv.findViewHolderForAdapterPosition(pos)!!.itemView
}

/** The visible texts under [view], in layout order. */
fun texts(view: View): List<String> {
    // A hidden or gone view drops its whole subtree.
    if (view.visibility != View.VISIBLE) return emptyList()
    // A TextView with empty text adds nothing.
    if (view is TextView) return listOf(view.text.toString()).filter { it.isNotEmpty() }
    if (view !is ViewGroup) return emptyList()
    // Children are visited depth first, in child order.
    return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
}

fun text(root: View, id: Int): String = root.v<TextView>(id).text.toString()

/**
 * Non-null lookup: a missing view throws at once instead of failing later.
 */
fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

fun <T : View> android.app.Activity.v(id: Int): T = findViewById<T>(id)!!
