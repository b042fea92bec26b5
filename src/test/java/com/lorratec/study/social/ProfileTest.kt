/*
 * Covers the profile-side screens: notifications and the badge, personal info, avatar upload,
 * cache clearing, the about page, feedback and QR scanning. Each test starts from MainActivity
 * through main() or mine() and follows the screens it starts with next(). When a child screen
 * finishes, result() passes its result back to the parent through Robolectric's shadow, since the
 * test must deliver it itself. Checks combine on-screen text, toasts, started intents, files, and
 * fields or rows in the test backend. Two tests run in native graphics mode so that real bitmaps
 * can be encoded as PNG and read back.
 */
package com.lorratec.study.social

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.lorratec.study.AppTest
import com.lorratec.study.MainActivity
import com.lorratec.study.R
import com.lorratec.study.db.AppDatabase
import com.lorratec.study.db.entity.Badge
import com.lorratec.study.ui.ScanActivity
import com.lorratec.study.ui.activity.AboutActivity
import com.lorratec.study.ui.activity.InputActivity
import com.lorratec.study.ui.activity.MyNotificationDetailActivity
import com.lorratec.study.ui.activity.NotificationDetailActivity
import com.lorratec.study.ui.activity.NotificationsActivity
import com.lorratec.study.ui.activity.PersonalInfoActivity
import com.lorratec.study.ui.activity.SettingActivity
import com.lorratec.study.ui.activity.SuggestActivity
import com.lorratec.study.ui.activity.WebActivity
import com.lorratec.study.ui.fragment.MyNotificationFragment
import com.lorratec.study.ui.fragment.NotificationFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/** Notifications, personal info, cache, about, feedback, scan. */
class ProfileTest : AppTest() {

    /**
     * The Robolectric application, used for preferences, the Room database, assets and cache file
     * paths.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Signing in has to come before the launch so the main screen starts as the seeded account.
     */
    private fun main(): MainActivity {
        signedIn()
        return launch(MainActivity::class.java)
    }

    private fun mine(): MainActivity = main().also { click(it.findViewById(R.id.rb_mine)) }

    /**
     * Every list this class reads uses the recycler_view id under the given root.
     */
    private fun list(root: View): RecyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)!!

    /**
     * A view holder exists only after the list is laid out, so this waits until the holder at
     * position is bound and then returns its item view.
     */
    private fun row(list: RecyclerView, position: Int): View {
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Asserts that the child has finished, then hands its result code and intent to the parent's
     * onActivityResult through the shadow. It then idles the main looper so the parent reacts
     * before the next assertion.
     */
    private fun result(parent: FragmentActivity, child: FragmentActivity) {
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
    }

    /**
     * Joins every text inside tv_badge_num, so a badge with no text gives an empty string.
     */
    private fun badge(main: MainActivity) = texts(main.findViewById(R.id.tv_badge_num)).joinToString("")

    @Test
    fun notificationsClearTheBadgeAndShowTheFeedbackReply() {
        // Seeds badge_number with 3 before launch, so the test can later see it reset to 0.
        app.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).edit().putInt("badge_number", 3).commit()
        val main = main()
        val dao = AppDatabase.getInstance(app).badgeDao()
        // Inserts a badge row in Room so the main screen's badge shows 3.
        runBlocking { dao.insertBadge(Badge(1, 3)) }
        waitUntil { badge(main).contains("3") }

        click(main.findViewById(R.id.iv_notifications))
        val notifications = next(main) as NotificationsActivity
        // Opening the list must clear the stored badge: getNum gives null once nothing remains,
        // and the preference holds 0, not the -1 default that a missing key would give.
        waitUntil { runBlocking { dao.getNum() } == null }
        assertEquals(0, app.getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).getInt("badge_number", -1))

        val pager = notifications.findViewById<ViewPager>(R.id.viewpager)!!
        // The mine tab holds one entry, the feedback; its detail joins the feedback text and the
        // reply into one two-line string.
        val mineTab = notifications.supportFragmentManager.fragments.filterIsInstance<MyNotificationFragment>().single().requireView()
        waitUntil { list(mineTab).adapter!!.itemCount == 1 }
        click(row(list(mineTab), 0))
        val feedback = next(notifications) as MyNotificationDetailActivity
        waitUntil { feedback.findViewById<TextView>(R.id.tv_content)!!.text.isNotEmpty() }
        assertEquals("反馈内容：视频偶尔加载很慢\n回复：已优化播放线路，请更新后再试。",
            feedback.findViewById<TextView>(R.id.tv_content)!!.text.toString())

        // Switching the pager to page 1 creates the NotificationFragment, and idle() lets it load
        // its two entries.
        pager.currentItem = 1
        idle()
        val systemTab = notifications.supportFragmentManager.fragments.filterIsInstance<NotificationFragment>().single().requireView()
        waitUntil { list(systemTab).adapter!!.itemCount == 2 }
        click(row(list(systemTab), 0))
        val notice = next(notifications) as NotificationDetailActivity
        waitUntil { notice.findViewById<TextView>(R.id.tv_title)!!.text.toString() == "平台升级公告" }

        // A freshly launched MainActivity must then show a badge of exactly "1".
        val again = launch(MainActivity::class.java)
        waitUntil { badge(again) == "1" }
    }

    @Test
    fun unknownNotificationShowsTheServersMessage() {
        signedIn()
        // The backend has no notification with this id, so the screen must show the server's
        // message as a toast.
        launch(NotificationDetailActivity::class.java, Intent(app, NotificationDetailActivity::class.java).putExtra("id", 999))
        waitUntil { lastToast() == "消息不存在" }
    }

    @Test
    fun personalInfoEditsEachField() {
        val main = mine()
        click(main.findViewById(R.id.iv_avatar))
        val info = next(main) as PersonalInfoActivity
        waitUntil { info.findViewById<TextView>(R.id.tv_username)!!.text.toString() == "李明" }
        assertEquals("广东省广州市天河区", info.findViewById<TextView>(R.id.tv_city)!!.text.toString())

        click(info.findViewById(R.id.tv_username))
        val input = next(info) as InputActivity
        // Saving empty input gives this toast and does not finish the screen.
        click(input.findViewById(R.id.tv_save))
        assertEquals("输入不能为空", lastToast())
        type(input.findViewById(R.id.et_single_line), "李小明")
        click(input.findViewById(R.id.tv_save))
        // The typed name travels back as the input screen's result; PersonalInfoActivity then
        // sends it to the backend and updates the label.
        result(info, input)
        waitUntil { info.findViewById<TextView>(R.id.tv_username)!!.text.toString() == "李小明" }
        assertEquals("修改成功", lastToast())
        assertEquals("李小明", backend.user("13800000000")!!.get("username").asString)

        click(info.findViewById(R.id.layout_email))
        val email = next(info) as InputActivity
        type(email.findViewById(R.id.et_single_line), "xiaoming@mail.example")
        click(email.findViewById(R.id.tv_save))
        result(info, email)
        waitUntil { info.findViewById<TextView>(R.id.tv_email)!!.text.toString() == "xiaoming@mail.example" }

        click(info.findViewById(R.id.layout_sex))
        // The sex picker is the most recently added DialogFragment; its second row shows as 女 and
        // is stored as "2".
        val sex = info.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        click(row(list(sex.requireView()), 1))
        waitUntil { info.findViewById<TextView>(R.id.tv_sex)!!.text.toString() == "女" }
        assertEquals("2", backend.user("13800000000")!!.get("sex").asString)
        // The username is checked again to show that changing the sex did not undo the earlier
        // rename.
        assertEquals("李小明", backend.user("13800000000")!!.get("username").asString)

        click(info.findViewById(R.id.tv_city))
        // The city picker sits under the albumSortSelector tag and has three lists; picking
        // province 0, city 1 and county 0 must give this label, and city_id 440300 must be stored.
        val city = info.supportFragmentManager.findFragmentByTag("albumSortSelector")!!.requireView()
        click(row(city.findViewById(R.id.recycler_view_province)!!, 0))
        click(row(city.findViewById(R.id.recycler_view_city)!!, 1))
        click(row(city.findViewById(R.id.recycler_view_county)!!, 0))
        waitUntil { info.findViewById<TextView>(R.id.tv_city)!!.text.toString() == "广东省深圳市南山区" }
        assertEquals("440300", backend.user("13800000000")!!.get("city_id").asString)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun avatarIsPickedFromTheAlbumAndCropped() {
        // Grants the camera and storage permissions up front, so choosing from the album does not
        // stop at a permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val photo = File(app.cacheDir, "photo.png")
        FileOutputStream(photo).use {
            // A solid blue 400 by 400 PNG in the cache directory is the file that the album result
            // points to.
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val main = mine()
        click(main.findViewById(R.id.iv_avatar))
        val info = next(main) as PersonalInfoActivity
        click(info.findViewById(R.id.iv_avatar))
        val selector = info.supportFragmentManager.findFragmentByTag("avatarSelector") as DialogFragment
        // Row 1 of the avatarSelector list starts an ACTION_PICK for a result, and the test
        // answers it with the file's Uri.
        click(row(list(selector.requireView()), 1))
        val pick = shadowOf(info).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(info).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle()
        val crop = next(info)
        // The crop screen may not accept the first save tap, so each poll taps save while the
        // screen is still open and sleeps 100 ms before checking whether it has finished.
        waitUntil(20) {
            if (!crop.isFinishing) click(crop.findViewById(R.id.tv_save))
            Thread.sleep(100)
            crop.isFinishing
        }
        result(info, crop)
        waitUntil { lastToast() == "修改成功" }
        // The uploaded avatar's URL must sit under the backend's avatar image path.
        assertTrue(backend.user("13800000000")!!.get("thumb").asString.startsWith("http://media.example/img/avatar/"))
    }

    @Test
    fun settingsClearTheCache() {
        // A small file in cacheDir must be gone afterwards, which shows that clearing the cache
        // reaches the app's cache directory.
        val junk = File(app.cacheDir, "old.tmp").apply { writeText("x") }
        val main = mine()
        click(main.findViewById(R.id.iv_setting))
        val setting = next(main) as SettingActivity
        click(setting.findViewById(R.id.tv_cache))
        // The toast is checked straight after the click with no wait, so the clear must finish
        // within the click itself.
        assertEquals("清理成功", lastToast())
        assertTrue(!junk.exists())
    }

    @Test
    fun aboutShowsVersionLinksPhoneAndWechat() {
        val main = mine()
        click(main.findViewById(R.id.layout_about))
        val about = next(main) as AboutActivity
        // The test waits for the config call, then idles so its reply is applied before the
        // version label is read.
        waitUntil { "config" in backend.calls() }
        idle()
        assertTrue(about.findViewById<TextView>(R.id.tv_version)!!.text.startsWith("v"))

        click(about.findViewById(R.id.tv_third_part_sdk))
        val sdk = shadowOf(about).nextStartedActivity
        assertEquals(WebActivity::class.java.name, sdk.component!!.className)
        // The third-party SDK page opens in WebActivity and is loaded from a bundled asset, which
        // must exist and must not be blank.
        assertTrue(app.assets.open("thirdpartsdk.html").bufferedReader().readText().isNotBlank())

        // the link comes with the config reply
        waitUntil { click(about.findViewById(R.id.tv_website)); shadowOf(about).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        assertEquals(WebActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)

        // Tapping the phone number shows a confirm AlertDialog, and its positive button starts
        // ACTION_DIAL.
        click(about.findViewById(R.id.tv_tel))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Intent.ACTION_DIAL, shadowOf(about).nextStartedActivity.action)

        // With checkActivities(true), startActivity throws when no installed activity matches the
        // intent, so opening the WeChat link fails and the app shows its failure toast.
        shadowOf(app).checkActivities(true)
        click(about.findViewById(R.id.tv_wx))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("打开失败", lastToast())
    }

    @Test
    fun feedbackIsSentWithThePresetReasons() {
        val main = mine()
        click(main.findViewById(R.id.layout_suggest))
        val suggest = next(main) as SuggestActivity
        click(suggest.findViewById(R.id.tv_submit))
        // Submitting with empty content is refused.
        assertEquals("请写下您的建议", lastToast())

        click(suggest.findViewById<CheckBox>(R.id.cb_player_error))
        click(suggest.findViewById<CheckBox>(R.id.cb_cache_error))
        // Each checked reason is added to the content field on its own line, in the order it was
        // checked.
        assertEquals("播放卡顿\n无法清除缓存", suggest.findViewById<EditText>(R.id.et_content)!!.text.toString())
        click(suggest.findViewById(R.id.tv_submit))
        waitUntil { lastToast() == "提交成功" }
        assertEquals("播放卡顿\n无法清除缓存", backend.rows("feedback", "13800000000").last().get("content").asString)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scanReadsAQrPictureFromTheAlbum() {
        val main = mine()
        // Encodes a letter URL as a 200 by 200 ZXing BitMatrix and paints it pixel by pixel, black
        // where qr[x, y] is set and white elsewhere, then saves it as a PNG.
        val qr = QRCodeWriter().encode("http://app.example/Index/Index/letter.html?id=1", BarcodeFormat.QR_CODE, 200, 200)
        val picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) picture.setPixel(x, y, if (qr[x, y]) Color.BLACK else Color.WHITE)
        val file = File(app.cacheDir, "qr.png")
        FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        click(main.findViewById(R.id.iv_scan))
        val scan = next(main) as ScanActivity
        // Launching ScanActivity at once starts ACTION_GET_CONTENT for a result, and the test
        // answers it with the PNG's Uri.
        val pick = shadowOf(scan).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(scan).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        // The decoded URL is passed in the extras to WebActivity, and the scan screen finishes.
        val web = shadowOf(scan).nextStartedActivity
        assertEquals(ComponentName(app, WebActivity::class.java), web.component)
        assertTrue(web.extras.toString().contains("letter.html?id=1"))
        assertTrue(scan.isFinishing)
    }
}
