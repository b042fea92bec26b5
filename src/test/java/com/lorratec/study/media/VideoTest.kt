/*
 * Drives the lesson player screen through whole user flows against the test backend. These are
 * playback and switching lessons, the resume prompt after reopening, and the trial limit with
 * purchase or VIP. Comments, favourites, sharing and the study check-in are also covered. Each
 * test opens VideoPlayerActivity with a course id, waits for the view model's detail, then moves
 * the main looper's clock to stand in for watching time. Results are checked both on screen,
 * through views, dialogs and toasts, and in the backend's stored rows.
 */
package com.lorratec.study.media

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.AppTest
import com.torlavia.base.vo.Resource
import com.lorratec.study.R
import com.lorratec.study.ui.activity.SignInActivity
import com.lorratec.study.ui.activity.VideoPlayerActivity
import com.lorratec.study.ui.dialog.SignDialog
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.utils.SPUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Play a lesson, the trial gate and purchase, comments, favourite, share, study check-in. */
class VideoTest : AppTest() {

    /**
     * setup() takes the activity through create, start and resume. lessonId is added only when
     * given, which is how a reopened screen is told which lesson to resume.
     */
    private fun controller(id: String, lessonId: Int? = null) =
        Robolectric.buildActivity(VideoPlayerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java).putExtra("id", id)
                .apply { if (lessonId != null) putExtra("lessonId", lessonId) }).setup()

    private fun open(id: String): VideoPlayerActivity {
        val activity = controller(id).get()
        // Tests must not touch the screen before the course detail has loaded, since titles, buy
        // buttons and lessons come from it.
        waitUntil { activity.viewModel.detail != null }
        return activity
    }

    private fun player(a: FragmentActivity) = a.findViewById<StandardGSYVideoPlayer>(R.id.detail_player)!!

    /**
     * Watching time: the player's position and trial or study timers advance only as the main
     * looper's clock is moved.
     */
    private fun play(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun text(a: FragmentActivity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    private inline fun <reified T : Fragment> fragment(a: FragmentActivity): T =
        a.supportFragmentManager.fragments.filterIsInstance<T>().first()

    /**
     * Same layout step as elsewhere. Only rows that fit in 4000 px get a holder, so the !! fails
     * beyond them.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The cast fails if no fragment has the tag, which is what happens when a dialog did not open.
     */
    private fun dialogList(a: FragmentActivity, tag: String): RecyclerView =
        (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

    private fun alert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun message(d: AlertDialog) = d.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun playsALessonSwitchesLessonAndResumesWhereItStopped() {
        signedIn()
        val screen = controller("1")
        val video = screen.get()
        waitUntil { video.viewModel.detail != null }
        assertEquals("高效沟通的12个技巧", text(video, R.id.tv_lesson_title))
        val lessons = fragment<com.lorratec.study.ui.fragment.VideoLessonsFragment>(video).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The course is expected to have three lessons.
        assertEquals(3, lessons.adapter!!.itemCount)
        play(1)
        assertTrue(player(video).isInPlayingState)
        // Tapping lesson row 1 must mark entry 1 of the playlist as playing.
        click(row(lessons, 1))
        assertTrue(video.viewModel.playlist.value!![1].isPlay)
        play(20)
        // 20 s of looper time must put the position within a second of 20 s.
        assertTrue(player(video).currentPositionWhenPlaying in 19_000..21_000)
        val intro = fragment<com.lorratec.study.ui.fragment.VideoIntroductionFragment>(video).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(2, intro.adapter!!.itemCount)
        // Tearing the screen down is what must make the app report the play log. The log's lesson
        // id 102 and its 19–21 s position are then checked.
        screen.pause().stop().destroy()
        waitUntil { backend.rows("playlog", "13800000000").isNotEmpty() }
        val log = backend.rows("playlog", "13800000000").single()
        assertEquals("102", log.get("classid").asString)
        assertTrue(log.get("playtime").asString.toLong() in 19_000..21_000)

        // Reopening the same course at lesson 102 must bring up a resume prompt. The prompt shows
        // the stored position as hh:mm:ss, so 19 000–21 000 ms reads as 00:00:19 to 00:00:21.
        val again = controller("1", 102).get()
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertTrue(message(alert()).startsWith("上次观看到"))
        assertTrue(message(alert()).substringAfter("上次观看到").substringBefore("\n") in listOf("00:00:19", "00:00:20", "00:00:21"))
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        play(1)
        // Accepting the prompt must seek to at least the stored position, not start from zero.
        assertTrue(player(again).currentPositionWhenPlaying >= 19_000)
    }

    private fun rows(a: FragmentActivity, tag: String) = dialogList(a, tag)

    /**
     * Returns the prompt text only when the latest alert is still showing. It returns null when no
     * alert exists or the last one was dismissed.
     */
    private fun trialEnded(video: VideoPlayerActivity, seconds: Long): String? {
        play(seconds)
        val d = ShadowDialog.getLatestDialog() as? AlertDialog ?: return null
        return if (d.isShowing) message(d) else null
    }

    @Test
    fun paidCourseStopsAtTheTrialAndBalancePurchaseUnlocksIt() {
        signedIn()
        // Sets the trial length to 3 before opening the course. At 170 s there is no prompt; 15 s
        // more passes 180 s, and the player must stop exactly at 180 000 ms.
        SPUtil().saveVideoTime(3)
        val video = open("2")
        assertEquals("¥99.00 购买", text(video, R.id.tv_buy))
        assertEquals(null, trialEnded(video, 170))
        assertEquals("试看结束，请购买该课程", trialEnded(video, 15))
        assertFalse(player(video).isInPlayingState)
        assertEquals(180_000, player(video).currentPositionWhenPlaying)
        // Accepting the prompt opens the pay dialog. Row 0 pays from the balance, which must then
        // read 901.00, and the buy button must disappear.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        click(row(rows(video, "payDialog"), 0))
        waitUntil { lastToast() == "支付成功" }
        waitUntil { video.findViewById<View>(R.id.tv_buy)!!.visibility == View.GONE }
        assertEquals("901.00", backend.balance("13800000000"))
    }

    @Test
    fun vipCourseGateStopsANonMemberAndLetsAMemberThrough() {
        // Sets the trial length first, then signs in with the account that is expected not to be a
        // member.
        SPUtil().saveVideoTime(3)
        signedIn("13900000000")
        val guest = open("3")
        waitUntil { text(guest, R.id.tv_buy) == "¥365 升级VIP" }
        // The non-member is stopped after 185 s with a prompt to upgrade.
        assertEquals("试看结束，请升级VIP会员", trialEnded(guest, 185))

        signedIn()
        // With the default account the buy button disappears and 200 s play on without a prompt,
        // past 190 s.
        val member = open("3")
        waitUntil { member.findViewById<View>(R.id.tv_buy)!!.visibility == View.GONE }
        assertEquals(null, trialEnded(member, 200))
        assertTrue(player(member).isInPlayingState)
        assertTrue(player(member).currentPositionWhenPlaying > 190_000)
    }

    @Test
    fun unpaidAlipayAndTooLittleBalanceLeaveTheCourseLocked() {
        signedIn("13900000000")
        val video = open("4")
        click(video.findViewById(R.id.tv_buy)!!)
        // Row 2 of the pay dialog leads to a cancelled payment. The order row must exist but stay
        // unpaid.
        click(row(rows(video, "payDialog"), 2))
        waitUntil { lastToast() == "支付已取消" }
        assertEquals(0, backend.rows("payorder", "13900000000").single().get("paid").asInt)
        click(video.findViewById(R.id.tv_buy)!!)
        // Row 0 then fails for lack of balance; 50.00 must be left unchanged and the buy button
        // stays visible.
        click(row(rows(video, "payDialog"), 0))
        waitUntil { lastToast() == "余额不足" }
        assertEquals("50.00", backend.balance("13900000000"))
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.tv_buy)!!.visibility)
    }

    private fun comments(video: VideoPlayerActivity): RecyclerView {
        // Page 2 of the pager is the comments page; idling lets the pager create its fragment
        // before it is looked up.
        video.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)!!.currentItem = 2
        idle()
        return fragment<com.lorratec.study.ui.fragment.VideoCommentsFragment>(video).requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
    }

    private fun send(video: VideoPlayerActivity, content: String): DialogFragment {
        click(video.findViewById(R.id.layout_comment)!!)
        // The comment box is found by its tag after the tap, so it must be shown synchronously by
        // the click.
        val dialog = video.supportFragmentManager.findFragmentByTag("avatarSelector") as DialogFragment
        type(dialog.requireView().findViewById<TextView>(R.id.et)!!, content)
        click(dialog.requireView().findViewById(R.id.tv_send)!!)
        return dialog
    }

    @Test
    fun commentsOnACourseAndLikesAComment() {
        signedIn()
        val video = open("1")
        val list = comments(video)
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.layout_comment)!!.visibility)
        val before = list.adapter!!.itemCount
        val box = send(video, "讲得清楚，收获很大")
        // Both the success toast and one extra row are needed. The new comment must appear at row
        // 0 before its like is tapped.
        waitUntil { lastToast() == "发送成功" && list.adapter!!.itemCount == before + 1 }
        assertEquals("讲得清楚，收获很大", text(row(list, 0), R.id.tv_comment))
        click(row(list, 0).findViewById(R.id.tv_like)!!)
        waitUntil { text(row(list, 0), R.id.tv_like) == "1" }

        // each showing has its own box, so no box outlives the screen it was shown on
        assertNotSame(box, send(video, ""))
        // An empty comment must fail, and the backend must still hold only the one comment added
        // above.
        waitUntil { lastToast() == "发送失败，请重试" }
        assertEquals(before + 1, backend.rows("comment", null).count { it.get("videoid").asString == "1" })
    }

    @Test
    fun favouriteTogglesTheCourse() {
        signedIn()
        val video = open("1")
        val icon = video.findViewById<android.widget.ImageView>(R.id.iv_collect)!!
        click(icon)
        // The icon's resource id is how the toggle is checked: collected after the first tap and
        // back afterwards, with one backend row and then none.
        waitUntil { shadowOf(icon.drawable).createdFromResId == R.mipmap.ic_video_collected }
        assertEquals(1, backend.rows("collect", "13800000000").size)
        click(icon)
        waitUntil { shadowOf(icon.drawable).createdFromResId == R.mipmap.ic_video_no_collect }
        assertEquals(0, backend.rows("collect", "13800000000").size)
    }

    @Test
    fun sharesToWeChatSavesThePosterAndPostsAnExample() {
        signedIn()
        val video = open("1")
        val user = androidx.lifecycle.ViewModelProvider(video)[com.lorratec.study.vm.UserViewModel::class.java]
        // Sharing is tried only once user info has loaded successfully.
        waitUntil { user.userInfoResult.value is Resource.Success }
        click(video.findViewById(R.id.iv_share)!!)
        // Share row 0 must end in the toast for a missing messaging client.
        click(row(rows(video, "share"), 0))
        waitUntil { lastToast() == "您的手机暂不支持微信分享，请检测您是否已安装了微信客户端" }

        click(video.findViewById(R.id.iv_share)!!)
        click(row(rows(video, "share"), 2))
        waitUntil { lastToast() == "已保存到相册" }
        // Row 2 must leave a non-empty PNG in the image directory.
        assertTrue(FileUtil.getImageDir().listFiles()!!.any { it.name.endsWith(".png") && it.length() > 0 })

        click(video.findViewById(R.id.iv_share)!!)
        click(row(rows(video, "share"), 3))
        // Row 3 must post exactly one timeline entry for course 1.
        waitUntil { lastToast() == "分享成功" }
        assertEquals(1, backend.rows("timeline", "13800000000").count { it.get("videoid").asString == "1" })
    }

    @Test
    fun fiveMinutesOfStudyEarnTheCheckIn() {
        signedIn()
        val video = open("1")
        // 250 s is short of five minutes, so the backend must not have seen a check-in call yet.
        play(250)
        assertFalse("signBtn" in backend.calls())
        // 55 s more makes 305 s, past 300 s. The check-in dialog must appear and the bean count
        // must read 510.
        play(55)
        waitUntil { video.supportFragmentManager.findFragmentByTag("sign") != null }
        assertTrue(video.supportFragmentManager.findFragmentByTag("sign") is SignDialog)
        assertEquals(510, backend.beans("13800000000"))

        val log = launch(SignInActivity::class.java)
        assertEquals("打卡记录", text(log, R.id.tv_title))
        val list = log.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.adapter!!.itemCount == 1 }
        // The check-in screen must list the single stored check-in with the time the backend
        // recorded.
        assertEquals(backend.rows("signlog", "13800000000").single().get("addtime").asString, text(row(list, 0), R.id.tv_time))
    }
}
