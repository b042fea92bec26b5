/*
 * Exercises the recording screens against the test backend: recording through a fake microphone
 * into a WAV file, uploading and saving drafts, listing and deleting programs, the identity gate,
 * and creating an album through nested result screens. Child screens started for a result are
 * launched by hand, and forResult feeds their results back, while system pickers are answered
 * directly with answer. input builds on forResult to fill the shared text-entry screen. Dialog
 * lists are reached through the activity's last DialogFragment, and rows through a forced layout
 * so view holders exist.
 */
package com.lorratec.study.media

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorratec.study.AppTest
import com.lorratec.study.MainActivity
import com.lorratec.study.R
import com.lorratec.study.ui.activity.AlbumCreateActivity
import com.lorratec.study.ui.activity.AlbumDetailActivity
import com.lorratec.study.ui.activity.AlbumListActivity
import com.lorratec.study.ui.activity.AuthActivity
import com.lorratec.study.ui.activity.RecordVoiceActivity
import com.lorratec.study.ui.activity.RecordingListActivity
import com.lorratec.study.ui.activity.RecordingUploadActivity
import com.lorratec.study.ui.fragment.RecordingListFragment
import com.lorratec.study.ui.fragment.StationTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Record and publish a program, manage programs, create and browse albums. */
class RecordingTest : AppTest() {

    /**
     * Grants through the application shadow, so it must run before the screen that checks the
     * permission is launched.
     */
    private fun grant(vararg permissions: String) = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    /**
     * Uses the same forced measure and layout as a detached list needs, 1080 wide and at most 6000
     * tall, so every row of these short lists gets a view holder.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Takes the last DialogFragment, the most recently added, so an older dialog still in the
     * manager is not picked.
     */
    private fun dialogList(a: FragmentActivity): RecyclerView =
        a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun message(d: AlertDialog) = d.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Runs the screen [from] started for a result, lets [act] finish it, and hands its result back. */
    private fun forResult(from: Activity, act: (FragmentActivity) -> Unit) {
        // Popping the intent means each forResult consumes one started screen. The class is read
        // from the intent's component and launched with that same intent, so its extras reach the
        // child.
        val started = shadowOf(from).nextStartedActivityForResult
        val cls = Class.forName(started.intent.component!!.className).asSubclass(FragmentActivity::class.java)
        val child = launch(cls, started.intent)
        act(child)
        // The child must have finished itself; only then are its result code and data final.
        assertTrue(child.isFinishing)
        // Hands the child's result back to the starter as the system would; idle lets the
        // starter's onActivityResult update its views before the caller checks them.
        shadowOf(from).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
    }

    /** Answers a picker the system would run (camera, gallery, file chooser). */
    private fun answer(from: Activity, data: Intent) {
        val started = shadowOf(from).nextStartedActivityForResult
        // The picker itself never runs; the caller's data intent comes back as a successful
        // result.
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, data)
        idle()
    }

    private fun input(from: Activity, value: String) = forResult(from) {
        val single = it.findViewById<TextView>(R.id.et_single_line)!!
        // The entry screen shows either a single-line or a multi-line field. Text goes into the
        // single-line field when it is visible, else into the multi-line one, and save finishes
        // the screen as forResult requires.
        type(if (single.visibility == View.VISIBLE) single else it.findViewById<TextView>(R.id.et_multiple_line)!!, value)
        click(it.findViewById(R.id.tv_save)!!)
    }

    /** A microphone that delivers 16-bit samples at their real pace. */
    private fun microphone() = ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
        // Every read fills the whole request. It sleeps sizeInBytes/32 ms, which is 32 bytes per
        // millisecond or 16,000 16-bit mono samples a second; for example, a 3,200-byte read
        // sleeps 100 ms. Bytes follow i % 50, so the audio is not silent.
        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            Thread.sleep(sizeInBytes / 32L)
            for (i in offsetInBytes until offsetInBytes + sizeInBytes) audioData[i] = (i % 50).toByte()
            return sizeInBytes
        }
    })

    @Test
    fun recordsAProgramAndSubmitsItForReview() {
        signedIn()
        grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        microphone()
        val main = launch(MainActivity::class.java)
        click(main.findViewById(R.id.rb_discover)!!)
        val tab = main.supportFragmentManager.fragments.filterIsInstance<StationTabFragment>().single()
        click(tab.requireView().findViewById(R.id.tv_record)!!)
        // The recorder screen starts only after the tap is handled, so the test waits until a
        // start is queued before taking it.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val recorder = next(main) as RecordVoiceActivity

        click(recorder.findViewById(R.id.tv_record)!!)
        // The record button cycles labels: the first tap starts, the second pauses and the third
        // resumes. About 800 ms of audio is captured across the two 400 ms waits.
        assertEquals("暂停", text(recorder, R.id.tv_record))
        Thread.sleep(400)
        click(recorder.findViewById(R.id.tv_record)!!)
        assertEquals("继续", text(recorder, R.id.tv_record))
        click(recorder.findViewById(R.id.tv_record)!!)
        Thread.sleep(400)
        click(recorder.findViewById(R.id.tv_finish)!!)
        // Peeks rather than pops, so the same intent is still there for toUpload below.
        val started = shadowOf(recorder).peekNextStartedActivityForResult()
        val wav = File(started.intent.getStringExtra("filePath")!!)
        // A WAV file starts with a 44-byte header, and the little-endian int at offset 40 is the
        // data chunk size, which must equal the file length minus 44.
        val header = ByteBuffer.wrap(wav.readBytes(), 0, 44).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(wav.readBytes(), 0, 4))
        assertEquals(wav.length() - 44, header.getInt(40).toLong())
        // At 32 bytes per millisecond, 800 ms gives about 25,600 data bytes, so more than 16,000
        // shows both recording spans were written, not just the header.
        assertTrue(wav.length() > 44 + 16000)

        val toUpload = shadowOf(recorder).nextStartedActivityForResult.intent
        // The upload intent also sits in the plain started-activity queue, and both queues hold
        // equal intents.
        assertTrue(toUpload.filterEquals(shadowOf(recorder).nextStartedActivity))
        val upload = launch(RecordingUploadActivity::class.java, toUpload)
        click(upload.findViewById(R.id.tv_album_title)!!)
        input(upload, "我的第一期节目")
        assertEquals("我的第一期节目", text(upload, R.id.tv_album_title))
        click(upload.findViewById(R.id.tv_submit)!!)
        // Submitting without an album is refused before anything is uploaded.
        assertEquals("请选择专辑", lastToast())
        click(upload.findViewById(R.id.tv_album)!!)
        waitUntil { dialogList(upload).adapter!!.itemCount == 3 }
        // The album dialog loads three choices; row 1 is chosen, and its title then shows on the
        // screen.
        click(row(dialogList(upload), 1))
        assertEquals("职场成长电台", text(upload, R.id.tv_album))
        // The file goes to Qiniu's cloud first (QnToKen, then its UploadManager over https), then recordingAdd.
        click(upload.findViewById(R.id.tv_submit)!!)
        waitUntil { upload.isFinishing }
        assertEquals("提交成功", lastToast())
        // Filtering to the token call, URL paths and recordingAdd checks the order: token, upload
        // host query, file upload, then the program record.
        assertEquals(listOf("QnToKen", "uc.qbox.me/v2/query", "up.qiniup.com/", "recordingAdd"),
            backend.calls().filter { it == "QnToKen" || it.contains('/') || it == "recordingAdd" })
        val saved = backend.rows("recording", "13800000000").last()
        // A submitted program is saved with status "0", and the URL stored with it serves bytes
        // identical to the recorded WAV.
        assertEquals(listOf("我的第一期节目", "0"), listOf(saved.get("name").asString, saved.get("status").asString))
        val served = java.net.URL(saved.get("url").asString).readBytes()
        assertTrue(served.contentEquals(wav.readBytes()))
        // The same intent opens a second upload screen, which this time is saved as a draft.
        val draft = launch(RecordingUploadActivity::class.java, toUpload)
        click(draft.findViewById(R.id.tv_album_title)!!)
        input(draft, "草稿节目")
        click(draft.findViewById(R.id.tv_album)!!)
        waitUntil { dialogList(draft).adapter!!.itemCount == 3 }
        click(row(dialogList(draft), 1))
        click(draft.findViewById(R.id.tv_draft)!!)
        waitUntil { draft.isFinishing }
        val programs = launch(RecordingListActivity::class.java)
        // The tab index picks the status from listOf(1, 0, 2, -1). Tab 1 holds status 0, where the
        // submitted program sits, and tab 3 holds status -1, where the draft sits. Each tab must
        // list exactly one program, shown with duration 00:00.
        for ((tab, name) in listOf(1 to "我的第一期节目", 3 to "草稿节目")) {
            programs.findViewById<ViewPager>(R.id.view_pager)!!.currentItem = tab
            idle()
            val list = programs.supportFragmentManager.fragments.filterIsInstance<RecordingListFragment>()
                .single { it.requireArguments().getInt("status") == listOf(1, 0, 2, -1)[tab] }.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            waitUntil { list.adapter?.itemCount == 1 }
            assertEquals(listOf(name, "00:00"), listOf(text(row(list, 0), R.id.tv_name), text(row(list, 0), R.id.tv_duration)))
        }

        click(recorder.findViewById(R.id.tv_local)!!)
        assertEquals("audio/*", shadowOf(recorder).peekNextStartedActivityForResult().intent.type)
        answer(recorder, Intent().setData(Uri.fromFile(wav)))
        assertEquals("选择完成", lastToast())
        // After the pick, the recorder starts the upload screen with the picked file's path.
        assertEquals(wav.path, shadowOf(recorder).nextStartedActivityForResult.intent.getStringExtra("filePath"))
    }

    @Test
    fun unverifiedIdentityCannotRecord() {
        // This account is not verified, so tapping add shows the identity prompt instead of
        // opening the recorder.
        signedIn("13900000000")
        val programs = launch(RecordingListActivity::class.java)
        click(programs.findViewById(R.id.iv_add)!!)
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals("您还没有进行身份认证，\n请先进行认证", message(alert()))
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE))
        assertEquals(AuthActivity::class.java.name, shadowOf(programs).nextStartedActivity.component!!.className)
        // Once the identity screen is popped the queue is empty, so the tap started exactly one
        // screen.
        assertEquals(null, shadowOf(programs).nextStartedActivity)
    }

    @Test
    fun managesMyProgramsPlayAndDelete() {
        signedIn()
        // ShadowMediaPlayer needs media info for each data source it prepares, so these lines
        // register 30,000 ms entries for two URLs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/audio/1.mp3"), ShadowMediaPlayer.MediaInfo(30_000, 0))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.example/audio/3.mp3"), ShadowMediaPlayer.MediaInfo(30_000, 0))
        val programs = launch(RecordingListActivity::class.java)
        val examined = programs.supportFragmentManager.fragments.filterIsInstance<RecordingListFragment>().first()
        val list = examined.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The first status tab lists three programs. Row 0 shows 04:14, which is 254 seconds, so
        // the duration comes from the listed data and not from the 30,000 ms media info.
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("小熊的月亮", "04:14"), listOf(text(row(list, 0), R.id.tv_name), text(row(list, 0), R.id.tv_duration)))
        click(row(list, 0).findViewById(R.id.iv_play)!!)
        assertEquals("正在播放", lastToast())

        click(row(list, 0).findViewById(R.id.tv_del)!!)
        assertEquals("是否删除该录音？", message(alert()))
        // Confirming the prompt deletes the row; the wait covers both the toast and the list
        // shrinking from three to two.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { lastToast() == "删除成功" && list.adapter!!.itemCount == 2 }
        // Afterwards the backend keeps only ids 1 and 2 for the account.
        assertEquals(listOf(1, 2), backend.rows("recording", "13800000000").map { it.get("id").asInt }.sorted())
    }

    @Test
    fun createsAnAlbumAndOpensIt() {
        signedIn()
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val albums = launch(AlbumListActivity::class.java)
        val list = albums.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.adapter!!.itemCount == 2 }
        click(albums.findViewById(R.id.tv_menu)!!)
        // The create screen is driven inside forResult, so its result reaches the album list.
        // Submit is tapped after each step, and its toast names the next missing field: cover,
        // title, category, tags, then introduction.
        forResult(albums) { create ->
            create as AlbumCreateActivity
            click(create.findViewById(R.id.tv_submit)!!)
            assertEquals("请添加专辑封面", lastToast())
            val picture = File(create.cacheDir, "cover.png")
            // A 400 by 400 blue PNG in the cache directory is the picture the gallery pick
            // returns.
            picture.outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            click(create.findViewById(R.id.iv_album)!!)
            // Option 1 of the cover dialog starts a picker, which is answered with the PNG. The
            // crop screen is then started for a result and saved.
            click(row(dialogList(create), 1))
            answer(create, Intent().setData(Uri.fromFile(picture)))
            forResult(create) { crop -> click(crop.findViewById(R.id.tv_save)!!); waitUntil { crop.isFinishing } }
            click(create.findViewById(R.id.tv_submit)!!)
            assertEquals("请输入专辑标题", lastToast())
            click(create.findViewById(R.id.tv_album_title)!!)
            input(create, "通勤英语")
            click(create.findViewById(R.id.tv_submit)!!)
            assertEquals("请选择专辑分类", lastToast())
            click(create.findViewById(R.id.tv_sort)!!)
            // The category dialog's view must exist before dialogList calls requireView on it.
            waitUntil { create.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
            // Category row 2 shows the expected name and is stored as catid "2", which is checked
            // below.
            click(row(dialogList(create), 2))
            assertEquals("知识分享", text(create, R.id.tv_sort))
            click(create.findViewById(R.id.tv_submit)!!)
            assertEquals("请选择专辑标签", lastToast())
            click(create.findViewById(R.id.tv_tag)!!)
            // The tag screen loads six tags. Saving with none selected is refused, and picking
            // rows 1, 2 and 4 returns three tags joined with 、.
            forResult(create) { tags ->
                val grid = tags.findViewById<RecyclerView>(R.id.recycler_view)!!
                waitUntil { grid.adapter!!.itemCount == 6 }
                click(tags.findViewById(R.id.tv_menu)!!)
                assertEquals("请选择标签", lastToast())
                click(row(grid, 1))
                click(row(grid, 2))
                click(row(grid, 4))
                click(tags.findViewById(R.id.tv_menu)!!)
            }
            assertEquals("治愈、励志、职场", text(create, R.id.tv_tag))
            click(create.findViewById(R.id.tv_submit)!!)
            assertEquals("请输入简介", lastToast())
            click(create.findViewById(R.id.tv_content)!!)
            input(create, "每天五分钟，通勤路上学英语。")
            click(create.findViewById(R.id.tv_submit)!!)
            waitUntil { create.isFinishing }
            assertEquals("创建成功", lastToast())
        }
        // the list that started the creation shows the new album
        waitUntil { list.adapter!!.itemCount == 3 }
        assertEquals("通勤英语", text(row(list, 2), R.id.tv_name))
        // A fresh list reads from the backend, proving the album was saved there and not only
        // added locally.
        val reopened = launch(AlbumListActivity::class.java)
        val mine = reopened.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { mine.adapter!!.itemCount == 3 }
        assertEquals("通勤英语", text(row(mine, 2), R.id.tv_name))
        val album = backend.rows("album", "13800000000").single { it.get("title").asString == "通勤英语" }
        assertEquals("2", album.get("catid").asString)
        // The cover reaches the backend as a non-empty thumb value.
        assertTrue(album.get("thumb").asString.isNotEmpty())

        click(row(mine, 0))
        val detail = next(reopened) as AlbumDetailActivity
        // Opening the first album shows its detail screen, whose first fragment lists two
        // recordings.
        val recordings = detail.supportFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { recordings.adapter!!.itemCount == 2 }
    }
}
