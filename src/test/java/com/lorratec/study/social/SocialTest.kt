/*
 * Exercises contacts, friend search and requests, groups, the timeline and the public profile
 * against the test backend. main() signs in as the given mobile and opens the mine tab, and
 * contacts() enters the contacts screen, from which most tests branch out. A second account comes
 * from newcomer(), and direct post() calls to the backend API set up requests and groups before
 * any screen opens. withData edits the backend fixture before launch, and the results of child
 * screens are passed back by hand through result(). Each outcome is checked both on screen and in
 * the backend's rows or call log.
 */
package com.lorratec.study.social

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lorratec.study.AppTest
import com.lorratec.study.MainActivity
import com.lorratec.study.R
import com.lorratec.study.ui.activity.ContactsActivity
import com.lorratec.study.ui.activity.FriendSearchActivity
import com.lorratec.study.ui.activity.GroupCreateActivity
import com.lorratec.study.ui.activity.GroupDetailActivity
import com.lorratec.study.ui.activity.GroupListActivity
import com.lorratec.study.ui.activity.InputActivity
import com.lorratec.study.ui.activity.NewFriendsActivity
import com.lorratec.study.ui.activity.PersonalInfoActivity
import com.lorratec.study.ui.activity.SendTimelineActivity
import com.lorratec.study.ui.activity.UserInfoActivity
import com.lorratec.study.ui.fragment.DiscoverFragment
import com.lorratec.study.ui.fragment.UserTimelineFragment
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/** Contacts, friend search and requests, groups, timeline, public profile. */
class SocialTest : AppTest() {

    /**
     * The default mobile is the seeded signed-in account, whose userid the tests below use as
     * 10001.
     */
    private fun main(mobile: String = "13800000000"): MainActivity {
        signedIn(mobile)
        val main = launch(MainActivity::class.java)
        click(main.findViewById(R.id.rb_mine))
        return main
    }

    /**
     * Taps the parent of tv_friends_count, since the container is the clickable entry, and returns
     * the ContactsActivity it starts.
     */
    private fun contacts(main: MainActivity): ContactsActivity {
        click(main.findViewById<TextView>(R.id.tv_friends_count)!!.parent as View)
        return next(main) as ContactsActivity
    }

    private fun list(activity: FragmentActivity, id: Int = R.id.recycler_view): RecyclerView = activity.findViewById<RecyclerView>(id)!!

    /**
     * Waits until the holder at position is bound, because holders exist only after layout, then
     * returns its item view.
     */
    private fun row(list: RecyclerView, position: Int): View {
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Hands the result [child] finished with back to [parent], as the system does. */
    private fun result(parent: Activity, child: Activity) {
        assertTrue(child.isFinishing)
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        idle()
    }

    /**
     * Types the mobile with a space on each side, so the search must trim it; the search runs on
     * the keyboard's search action, and idle() lets the screen handle it.
     */
    private fun search(activity: FriendSearchActivity, mobile: String) {
        val field = activity.findViewById<EditText>(R.id.et_mobile)!!
        type(field, " $mobile ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    @Test
    fun contactsListFriendsBesideTheLetterBar() {
        val contacts = contacts(main())
        // The fixture gives the signed-in account exactly one friend, shown as 王芳, and the letter
        // sidebar must be visible beside the list.
        waitUntil { list(contacts).adapter!!.itemCount == 1 }
        assertTrue(texts(row(list(contacts), 0)).contains("王芳"))
        assertEquals(View.VISIBLE, contacts.findViewById<View>(R.id.sidebar)!!.visibility)
    }

    @Test
    fun aLetterOnTheBarScrollsToTheFirstNameUnderIt() {
        // after 王芳: 陈1–陈10, 周末 (row 11), 陈11–陈20
        val names = (1..10).map { "陈$it" } + "周末" + (11..20).map { "陈$it" }
        // Appends 21 users with userids 20001 + n and friendship rows with ids from 2 that link
        // each one to userid 10001; n = 10 is 周末, userid 20011.
        withData { data ->
            names.forEachIndexed { n, name ->
                data.getAsJsonArray("users").add(JsonObject().apply {
                    addProperty("userid", 20001 + n); addProperty("mobile", "1360000%04d".format(n)); addProperty("username", name)
                })
                data.getAsJsonArray("friends").add(JsonObject().apply {
                    addProperty("id", n + 2); addProperty("userid", 10001); addProperty("friendid", 20001 + n)
                })
            }
        }
        val contacts = contacts(main())
        // 22 rows: the fixture friend plus the 21 added here.
        waitUntil { list(contacts).adapter!!.itemCount == 22 }
        val sidebar = contacts.findViewById<View>(R.id.sidebar)!!
        // Touches the bar at 25.5/27 of its height, the middle of slot 26 of 27 equal slots, which
        // the assertion expects to be Z; on a bar 540 px tall that is y = 510.
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, sidebar.height * 25.5f / 27, 0))
        // 周末 sits at position 11, after 王芳 at 0 and the ten 陈 rows, so the list must scroll it to
        // the top while circle_text shows Z.
        waitUntil { (list(contacts).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 11 }
        assertEquals("Z", contacts.findViewById<TextView>(R.id.circle_text)!!.text.toString())
    }

    @Test
    fun friendSearchSendsARequest() {
        // The newcomer is registered before the screens open, so the mobile search can find it.
        val newcomer = newcomer(backend)
        val contacts = contacts(main())
        click(contacts.findViewById(R.id.tv_add_friend))
        val search = next(contacts) as FriendSearchActivity
        search(search, "13700000000")
        waitUntil { list(search).adapter!!.itemCount == 1 }
        val found = row(list(search), 0)
        assertTrue(texts(found).contains("学员0000"))
        click(found.findViewById(R.id.tv_add))
        waitUntil { lastToast() == "申请已发送" }
        assertEquals(newcomer, backend.rows("friendreq", "13800000000").single().get("friendid").asInt)
    }

    @Test
    fun unknownMobileFindsNobodyAndAFriendIsNotAskedTwice() {
        val contacts = contacts(main())
        click(contacts.findViewById(R.id.tv_add_friend))
        val search = next(contacts) as FriendSearchActivity
        // No account has this mobile; after the call the test sleeps and idles, so a late reply
        // would already have filled the list before the empty check.
        search(search, "13600000000")
        waitUntil { "getInfoByMobile" in backend.calls() }
        Thread.sleep(300)
        idle()
        assertEquals(0, list(search).adapter!!.itemCount)
        // This mobile belongs to someone already a friend, so the add must be refused with this
        // toast and no friend request stored.
        search(search, "13900000000")
        waitUntil { list(search).adapter!!.itemCount == 1 }
        click(row(list(search), 0).findViewById(R.id.tv_add))
        waitUntil { lastToast() != null }
        assertEquals("对方已经是您的好友", lastToast())
        assertTrue(backend.rows("friendreq", null).isEmpty())
    }

    @Test
    fun acceptingARequestMakesBothFriends() {
        val newcomer = newcomer(backend)
        // The newcomer sends the request straight to the API with friendid 10001, the signed-in
        // account's userid.
        post("addFriendRequest", "userid" to "$newcomer", "friendid" to "10001")
        val contacts = contacts(main())
        click(contacts.findViewById(R.id.layout_new_friend))
        val requests = next(contacts) as NewFriendsActivity
        waitUntil { list(requests).adapter!!.itemCount == 1 && list(requests).findViewHolderForAdapterPosition(0) != null }
        waitUntil { texts(row(list(requests), 0)).contains("学员0000") }
        val request = row(list(requests), 0)
        click(request.findViewById(R.id.tv_add))
        waitUntil { lastToast() == "已加为好友" }
        // Accepting sets the request's status to 1, and each account's friend list then names the
        // other.
        assertEquals(1, backend.rows("friendreq", "13700000000").single().get("status").asInt)
        assertTrue(post("getFriendsByUserId", "userid" to "$newcomer").contains("李明"))
        assertTrue(post("getFriendsByUserId", "userid" to "10001").contains("学员0000"))
    }

    @Test
    fun groupIsCreatedWithTheCheckedFriends() {
        val contacts = contacts(main())
        click(contacts.findViewById(R.id.layout_group))
        val groups = next(contacts) as GroupListActivity
        click(groups.findViewById(R.id.tv_menu))
        val create = next(groups) as GroupCreateActivity
        waitUntil { list(create).adapter!!.itemCount == 1 }
        // Tapping create with nothing checked gives this toast and stores no group.
        click(create.findViewById(R.id.tv_menu))
        assertEquals("请选择群成员", lastToast())
        assertTrue(backend.rows("group", null).isEmpty())

        click(row(list(create), 0))
        click(create.findViewById(R.id.tv_menu))
        waitUntil { lastToast() == "创建成功" }
        val group = backend.rows("group", null).single()
        // The members are the creator 10001 first, then the checked friend 10002.
        assertEquals(listOf(10001, 10002), group.getAsJsonArray("members").map { it.asInt })
        // A fresh GroupListActivity must list the new group under the name the backend stored.
        val reopened = launch(GroupListActivity::class.java)
        waitUntil { list(reopened).adapter!!.itemCount == 1 }
        assertTrue(texts(row(list(reopened), 0)).contains(group.get("name").asString))
    }

    @Test
    fun groupIsRenamedGrownLeftAndDisbanded() {
        // The group is created through the API before launch, so the list opens with exactly one
        // row.
        post("createGroupChat", "ghid" to "10001", "name" to "学习小组")
        val id = backend.rows("group", null).single().get("id").asString
        val contacts = contacts(main())
        click(contacts.findViewById(R.id.layout_group))
        val groups = next(contacts) as GroupListActivity
        waitUntil { list(groups).adapter!!.itemCount == 1 }
        click(row(list(groups), 0))
        val detail = next(groups) as GroupDetailActivity
        val name = detail.findViewById<TextView>(R.id.tv_group_name)!!
        waitUntil { name.text.toString() == "学习小组" }

        click(detail.findViewById(R.id.layout_group_name))
        val input = next(detail) as InputActivity
        // Clearing the field and saving gives the empty-input toast and keeps the screen open.
        type(input.findViewById(R.id.et_single_line), "")
        click(input.findViewById(R.id.tv_save))
        assertEquals("输入不能为空", lastToast())
        type(input.findViewById(R.id.et_single_line), "周末读书会")
        click(input.findViewById(R.id.tv_save))
        result(detail, input)
        waitUntil { lastToast() == "修改成功" && name.text.toString() == "周末读书会" }

        // The tests tap the add entry at the list's last position: index 1 here, and index 2 once
        // a member has joined.
        val members = list(detail, R.id.recycler_view_group_member)
        waitUntil { members.adapter!!.itemCount == 2 }
        click(row(members, 1))
        val add = next(detail) as GroupCreateActivity
        waitUntil { list(add).adapter!!.itemCount == 1 }
        click(row(list(add), 0))
        click(add.findViewById(R.id.tv_menu))
        waitUntil { lastToast() == "加入成功" }
        // The add screen's result makes the detail screen reload, which raises the member count to
        // 3.
        result(detail, add)
        waitUntil { members.adapter!!.itemCount == 3 }
        // adding again with no one new picked: the existing member is not sent again
        click(row(members, 2))
        val none = next(detail) as GroupCreateActivity
        waitUntil { list(none).adapter!!.itemCount == 1 }
        click(none.findViewById(R.id.tv_menu))
        assertEquals("请选择群成员", lastToast())
        // The backend log must hold exactly one joinGroupChat call, from the first add.
        assertEquals(1, backend.calls().count { it == "joinGroupChat" })

        // Leaving removes 10001 from the members, and the screen finishes with an exit flag set in
        // its result intent.
        click(detail.findViewById(R.id.tv_exit))
        waitUntil { detail.isFinishing }
        assertEquals(listOf(10002), backend.rows("group", null).single().getAsJsonArray("members").map { it.asInt })
        assertTrue(shadowOf(detail).resultIntent.getBooleanExtra("exit", false))

        // Relaunching with the same intent opens the same group, and disbanding it removes its row
        // from the backend.
        val again = launch(GroupDetailActivity::class.java, detail.intent)
        click(again.findViewById(R.id.tv_disband))
        waitUntil { again.isFinishing }
        assertTrue(backend.rows("group", null).none { it.get("id").asString == id })
    }

    @Test
    fun timelineIsReadAndATextIsPosted() {
        val main = main()
        val contacts = contacts(main)
        click(contacts.findViewById(R.id.layout_timeline))
        // Tapping the timeline entry finishes ContactsActivity, and its result brings the Discover
        // tab to the front of MainActivity, as the isHidden check confirms.
        result(main, contacts)
        val discover = main.supportFragmentManager.findFragmentByTag(DiscoverFragment::class.java.name) as DiscoverFragment
        val timeline = discover.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { timeline!!.adapter!!.itemCount == 2 }
        assertFalse(discover.isHidden)

        click(discover.requireView().findViewById(R.id.tv_menu))
        // The post-type dialog is a child fragment tagged sentType, and its row 2 opens the text
        // post screen.
        val dialog = discover.childFragmentManager.findFragmentByTag("sentType") as DialogFragment
        val types = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        click(row(types, 2))
        val send = next(main) as SendTimelineActivity
        assertEquals("发表文字", send.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        type(send.findViewById(R.id.et_multiple_line), "今天学完了沟通课")
        click(send.findViewById(R.id.tv_save))
        waitUntil { lastToast() == "发表成功" }
        result(main, send)
        // After the post screen's result the timeline reloads with three items, the new post at
        // row 0.
        waitUntil { timeline!!.adapter!!.itemCount == 3 }
        assertTrue(texts(row(timeline, 0)).contains("今天学完了沟通课"))
        assertEquals("今天学完了沟通课", backend.rows("timeline", "13800000000").last().get("content").asString)
    }

    /** The post screen as DiscoverFragment opens it with what the album or camera gave back. */
    private fun sendMedia(file: File, duration: Long): SendTimelineActivity {
        val media = LocalMedia().apply {
            realPath = file.path
            path = file.path
            this.duration = duration
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), SendTimelineActivity::class.java)
            .putExtra("type", 1).putExtra("data", arrayOf(media))
        return launch(SendTimelineActivity::class.java, intent)
    }

    @Test
    fun picturesAndAVideoArePosted() {
        signedIn()
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg")
        FileOutputStream(photo).use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val pictures = sendMedia(photo, 0)
        type(pictures.findViewById(R.id.et_multiple_line), "学习笔记")
        click(pictures.findViewById(R.id.tv_save))
        waitUntil { lastToast() == "发表成功" }
        val post = backend.rows("timeline", "13800000000").last()
        // One picture gives a thumb array of exactly one entry.
        assertEquals(1, post.getAsJsonArray("thumb").size())

        // 2048 zero bytes with a duration of 3000 are posted, and the stored row must carry the
        // text and a URL under the backend's video path.
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048)) }
        val send = sendMedia(video, 3000)
        type(send.findViewById(R.id.et_multiple_line), "课堂片段")
        click(send.findViewById(R.id.tv_save))
        // Waits until the account has three timeline rows and the post screen has finished.
        waitUntil { backend.rows("timeline", "13800000000").size == 3 && send.isFinishing }
        val clip = backend.rows("timeline", "13800000000").last()
        assertEquals(listOf("课堂片段", "http://media.example/video/clip.mp4"), listOf(clip.get("content").asString, clip.get("url").asString))
        // Downloading the stored URL must return all 2048 bytes, so the upload kept the whole
        // file.
        assertEquals(2048, java.net.URL(clip.get("url").asString).readBytes().size)
    }

    @Test
    fun publicProfileShowsDataAndMyPosts() {
        val main = main()
        click(main.findViewById(R.id.tv_user_info))
        val profile = next(main) as UserInfoActivity
        waitUntil { profile.findViewById<TextView>(R.id.tv_username)!!.text.toString() == "李明" }
        // Page 1 of the pager is the posts tab; idle() creates its UserTimelineFragment.
        profile.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpager)!!.currentItem = 1
        idle()
        val posts = profile.supportFragmentManager.fragments.filterIsInstance<UserTimelineFragment>().single()
        val list = posts.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitUntil { list.adapter!!.itemCount == 1 }
        assertTrue(texts(row(list, 0)).contains("今天学完了Excel透视表，效率翻倍！"))
        // On one's own profile the menu opens PersonalInfoActivity.
        click(profile.findViewById(R.id.tv_menu))
        assertTrue(next(profile) is PersonalInfoActivity)
    }
}
