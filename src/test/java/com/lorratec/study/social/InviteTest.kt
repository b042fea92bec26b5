/*
 * Drives the mine tab of the main screen through the invite screens, the team list and the
 * lucky-draw wheel, and checks each step against what the test backend recorded. Each test enters
 * through mine(), follows every screen it starts with next(), and asserts on views, toasts,
 * backend call names and stored rows. The wheel screen draws with Compose, so the wheel tests
 * advance the main looper's clock with frames() before its content appears and before touches
 * register. The physical-prize test keeps drawing until the address form shows, and lets each
 * draw's reply settle before the next tap.
 */
package com.lorratec.study.social

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.AppTest
import com.lorratec.study.MainActivity
import com.lorratec.study.R
import com.lorratec.study.ui.activity.InviteActivity
import com.lorratec.study.ui.activity.InviteFaceActivity
import com.lorratec.study.ui.activity.InvitePosterActivity
import com.lorratec.study.ui.activity.LotteryRecordsActivity
import com.lorratec.study.ui.activity.StudentActivity
import com.lorratec.study.ui.activity.TurntableActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Invite, my team, the lucky-draw wheel. */
class InviteTest : AppTest() {

    /**
     * Signs in before the launch so MainActivity starts as the seeded account, then switches to
     * the mine tab, where every test here begins.
     */
    private fun mine(): MainActivity {
        signedIn()
        val main = launch(MainActivity::class.java)
        click(main.findViewById(R.id.rb_mine))
        return main
    }

    /**
     * Looks up a RecyclerView by id, the shared recycler_view id by default; the !! throws at once
     * if the activity has no such view.
     */
    private fun rows(activity: FragmentActivity, id: Int = R.id.recycler_view): RecyclerView =
        activity.findViewById<RecyclerView>(id)!!

    /**
     * Returns the content view of the DialogFragment shown under tag; the cast throws if no
     * fragment, or one of another type, holds that tag.
     */
    private fun dialog(activity: FragmentActivity, tag: String): View =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()

    @Test
    fun inviteFaceToFacePosterAndLetter() {
        val main = mine()
        click(main.findViewById(R.id.tv_invite))
        val invite = next(main) as InviteActivity
        // The inviteThumb call has to reach the backend before the invite screen's entries are
        // tapped.
        waitUntil { "inviteThumb" in backend.calls() }

        click(invite.findViewById(R.id.layout_face))
        val face = next(invite) as InviteFaceActivity
        // The expected label is the prefix plus the invite code that the backend stored for the
        // signed-in account, so it follows whatever code the backend generated.
        val code = "邀请码：" + backend.user("13800000000")!!.get("invite_code").asString
        waitUntil { face.findViewById<TextView>(R.id.tv_code)!!.text.toString() == code }

        click(invite.findViewById(R.id.layout_postcard))
        // The postcard entry opens a dialog tagged invitePostcard, and its layout_year entry is
        // what starts InvitePosterActivity.
        click(dialog(invite, "invitePostcard").findViewById(R.id.layout_year))
        val poster = next(invite) as InvitePosterActivity
        // Sharing is tried only once the banner's adapter is set.
        waitUntil { poster.findViewById<com.youth.banner.Banner<*, *>>(R.id.banner)!!.adapter != null }
        click(poster.findViewById(R.id.tv_share))
        // The share sheet is taken to be the first DialogFragment on the poster screen; its rows
        // exist only after layout, so the test waits for position 0 before tapping it.
        val share = poster.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        val list = share.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(lastToast().orEmpty().contains("微信"))

        click(invite.findViewById(R.id.layout_letter))
        val letter = dialog(invite, "letter")
        val letters = letter.findViewById<RecyclerView>(R.id.recycler_view_letter)!!
        val shares = letter.findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { letters.findViewHolderForAdapterPosition(0) != null && shares.findViewHolderForAdapterPosition(0) != null }
        // Tapping a share target before any letter is picked must be refused with this toast;
        // after the first letter is picked, the same tap reaches the share.
        click(shares.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals("请选择推广信", lastToast())
        click(letters.findViewHolderForAdapterPosition(0)!!.itemView)
        click(shares.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(lastToast().orEmpty().contains("微信"))
    }

    @Test
    fun teamMemberIsAddedAsFriend() {
        val main = mine()
        // Registers a third account with the signed-in user's invite code, so the team then shows
        // two members.
        val newcomer = newcomer(backend)
        click(main.findViewById(R.id.tv_student))
        val team = next(main) as StudentActivity
        waitUntil { rows(team).adapter!!.itemCount == 2 }
        assertEquals("2", team.findViewById<TextView>(R.id.tv_total_num)!!.text.toString())
        // The test does not assert the row order, so it picks the newcomer's row by name among the
        // two bound positions.
        val row = (0..1).map { rows(team).findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() == "学员0000" }
        click(row.findViewById(R.id.tv_add_friend))
        waitUntil { lastToast() == "申请已发送" }
        // single() fails unless exactly one friend request is stored for the signed-in account,
        // and its friendid must be the newcomer's userid.
        val request = backend.rows("friendreq", "13800000000").single()
        assertEquals(newcomer, request.get("friendid").asInt)
    }

    /** Lets Compose draw: its frames come from the choreographer, which runs only as the clock moves. */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Waits, advancing a frame on each poll, until the TurntableViewModel's prize list is
     * non-empty, then gives five more frames for layout. It then sends view_turntable a down and
     * an up 50 ms apart at 150 by 150 dp, scaled by density, with a frame after each so the
     * gesture is handled. At density 2 the touch lands at 300, 300 px.
     */
    private fun tapPointer(turntable: TurntableActivity) {
        val prizes = androidx.lifecycle.ViewModelProvider(turntable)[com.lorratec.study.vm.TurntableViewModel::class.java].items
        waitUntil { frames(); !prizes.value.isNullOrEmpty() }
        repeat(5) { frames() }
        val wheel = turntable.findViewById<View>(R.id.view_turntable)!!
        val d = turntable.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150 * d, 150 * d, 0))
        frames()
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 150 * d, 150 * d, 0))
        frames()
    }

    @Test
    fun wheelDrawsAPrizeThatAppearsInTheRecords() {
        val main = mine()
        click(main.findViewById(R.id.layout_turntable))
        val turntable = next(main) as TurntableActivity
        // Both the zhuanpan and beijingtu calls must have reached the backend before the wheel is
        // tapped.
        waitUntil { frames(); "zhuanpan" in backend.calls() && "beijingtu" in backend.calls() }
        tapPointer(turntable)
        waitUntil { backend.rows("lottery", "13800000000").isNotEmpty() && lastToast() != null }
        val drawn = backend.rows("lottery", "13800000000").single()
        // turntableid is 1-based into this list of prize names, so turntableid 3 picks index 2,
        // "1元红包", and the toast must contain that name.
        val prize = listOf("10金豆", "50金豆", "1元红包", "定制帆布袋", "谢谢参与", "5金豆")[drawn.get("turntableid").asInt - 1]
        assertTrue(lastToast()!!.contains(prize))

        click(turntable.findViewById(R.id.tv_menu))
        val records = next(turntable) as LotteryRecordsActivity
        // the loaded record, not the empty view that the adapter also counts
        waitUntil { (rows(records).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.size == 1 }
        // One more frame so that row 0 is bound before its holder is read.
        frames()
        val row = rows(records).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(texts(row).any { it.contains(prize) })
    }

    @Test
    fun physicalPrizeAsksForTheAddress() {
        val main = mine()
        click(main.findViewById(R.id.layout_turntable))
        val turntable = next(main) as TurntableActivity
        waitUntil { frames(); "zhuanpan" in backend.calls() }
        val form = turntable.findViewById<View>(R.id.layout_address)!!
        // The address form starts hidden and must appear only after a draw that needs delivery.
        assertEquals(View.GONE, form.visibility)
        val results = androidx.lifecycle.ViewModelProvider(turntable)[com.lorratec.study.vm.TurntableViewModel::class.java].resultLiveData
        // draws counts the taps; each pass then expects exactly that many choujiang calls and
        // lottery rows.
        var draws = 0
        while (form.visibility != View.VISIBLE) {
            tapPointer(turntable)
            draws++
            waitUntil { backend.calls().count { it == "choujiang" } == draws }
            // the app has handled this draw's reply before the next tap
            waitUntil {
                val drawn = backend.rows("lottery", "13800000000")
                // The ViewModel's latest Success must carry the newest lottery row's id as res, so
                // the visibility the loop checks reflects this draw and not the one before.
                drawn.size == draws && (results.value as? com.torlavia.base.vo.Resource.Success)?.data?.res == drawn.last().get("id").asString
            }
            // Caps the loop at 200 draws, so a wheel that never yields a physical prize fails
            // instead of spinning forever.
            assertTrue(draws < 200)
        }
        click(turntable.findViewById(R.id.btn_submit))
        // Submitting with all three fields empty must be refused with this toast.
        waitUntil { lastToast() == "请填写完整的收货信息" }
        type(turntable.findViewById(R.id.et_name), "李明")
        type(turntable.findViewById(R.id.et_contact_method), "13800000000")
        type(turntable.findViewById(R.id.et_address), "广州市天河区一号")
        click(turntable.findViewById(R.id.btn_submit))
        waitUntil { lastToast() == "提交成功" }
        // After success the form hides again, and the address is written to the newest lottery
        // row, the one the last draw created.
        assertEquals(View.GONE, form.visibility)
        assertEquals("广州市天河区一号", backend.rows("lottery", "13800000000").last().get("address").asString)
    }
}
