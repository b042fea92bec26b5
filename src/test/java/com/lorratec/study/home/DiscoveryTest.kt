/*
 * Walks the course-browsing screens under Robolectric, starting from MainActivity's home tab, its
 * Mine tab or VideoPlayerActivity. It follows each screen to the next by clicking rows, and checks
 * the id extra of the course screen a row would open. Rows come from row, which lays a
 * RecyclerView out so that holders exist, and texts collects their visible labels. Server-side
 * effects are read back from the test backend: its playlog and collect rows and its record of
 * calls. Most steps wait with waitUntil, because each list fills only after an asynchronous
 * backend reply.
 */
package com.lorratec.study.home

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorratec.study.AppTest
import com.lorratec.study.MainActivity
import com.lorratec.study.R
import com.lorratec.study.backend.BackendServer
import com.lorratec.study.ui.activity.BoughtClassActivity
import com.lorratec.study.ui.activity.CacheActivity
import com.lorratec.study.ui.activity.CollectActivity
import com.lorratec.study.ui.activity.LecturerDetailActivity
import com.lorratec.study.ui.activity.LecturerListActivity
import com.lorratec.study.ui.activity.SearchClassActivity
import com.lorratec.study.ui.activity.SortActivity
import com.lorratec.study.ui.activity.SortDetailActivity
import com.lorratec.study.ui.activity.SubjectActivity
import com.lorratec.study.ui.activity.SubjectDetailActivity
import com.lorratec.study.ui.activity.SubjectSortDetailActivity
import com.lorratec.study.ui.activity.VideoPlayerActivity
import com.lorratec.study.ui.activity.VideoRecordActivity
import com.lorratec.study.ui.fragment.CourseSortFragment
import com.lorratec.study.ui.fragment.HomeFragment
import com.lorratec.study.ui.fragment.HomeTabFragment
import com.lorratec.study.ui.fragment.MineFragment
import com.lorratec.study.utils.FileUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shizhefei.view.indicator.ScrollIndicatorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Categories, subjects, search, lecturers, history, favourites, bought courses, offline cache. */
class DiscoveryTest : AppTest() {


    @Test
    fun categoriesLeadFromTheMenuAndTheHomeTabsToACourse() {
        signedIn()
        val main = launch(MainActivity::class.java)
        val home = homeFragment(main)
        // The home menu has five entries; the fifth, at index 4, opens the full category screen.
        val menu = home.requireView().v<RecyclerView>(R.id.recycler_view_sort)
        waitUntil { menu.adapter!!.itemCount == 5 }
        click(row(menu, 4))
        val sort = next(main) as SortActivity
        val sorts = sort.v<RecyclerView>(R.id.recycler_view_sort)
        // Eight rows are expected; the first three are a category followed by two of its children.
        waitUntil { sorts.adapter!!.itemCount == 8 }
        assertEquals(listOf("职场技能", "沟通表达", "办公软件"), (0 until 3).map { texts(row(sorts, it))[0] })
        // Row 2 is a child category, yet the detail screen opens titled with its parent, with the
        // child preselected.
        click(row(sorts, 2))
        val detail = next(sort) as SortDetailActivity
        val chips = detail.v<RecyclerView>(R.id.recycler_view_sort_child)
        val courses = detail.v<RecyclerView>(R.id.recycler_view_class)
        waitUntil { courses.adapter!!.itemCount > 0 }
        assertEquals("职场技能", text(detail.window.decorView, R.id.tv_title))
        // The chips are 全部 first, then the parent's children.
        assertEquals(listOf("全部", "沟通表达", "办公软件"), (0 until chips.adapter!!.itemCount).map { texts(row(chips, it))[0] })
        // With the child selected, only one course is listed.
        assertEquals(listOf("Excel数据处理实战"), (0 until courses.adapter!!.itemCount).flatMap { texts(row(courses, it)).take(1) })
        // Choosing 全部 widens the list to both of the category's courses.
        click(row(chips, 0))
        waitUntil { courses.adapter!!.itemCount == 2 }
        click(row(courses, 0))
        // Courses open by their id, passed as a String extra.
        assertEquals("1", shadowOf(detail).nextStartedActivity.getStringExtra("id"))

        // the home tab of the second category
        val tab = main.supportFragmentManager.findFragmentByTag(HomeTabFragment::class.java.name)!!
        // Selecting indicator item 2 must move the pager to the same page.
        click(tab.requireView().v<ScrollIndicatorView>(R.id.viewpager_indicator).getItemView(2))
        assertEquals(2, tab.requireView().v<ViewPager>(R.id.view_pager).currentItem)
        lateinit var page: CourseSortFragment
        // The page fragment is created, and gets its view, only after the pager switches, so it is
        // polled for together with its two courses; return@waitUntil false keeps waiting while it
        // is absent.
        waitUntil {
            page = tab.childFragmentManager.fragments.filterIsInstance<CourseSortFragment>().firstOrNull { it.checkId == "2" && it.view != null }
                ?: return@waitUntil false
            page.requireView().v<RecyclerView>(R.id.recycler_view_class).adapter!!.itemCount == 2
        }
        val pageCourses = page.requireView().v<RecyclerView>(R.id.recycler_view_class)
        assertTrue(texts(row(pageCourses, 0)).contains("短视频从0到1运营指南"))
        click(row(pageCourses, 0))
        val player = shadowOf(main).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, player.component!!.className)
        // This page's first course is course 3.
        assertEquals("3", player.getStringExtra("id"))
    }

    @Test
    fun subjectsLeadToTheirPartsAndCourses() {
        signedIn()
        val main = launch(MainActivity::class.java)
        click(homeFragment(main).requireView().v(R.id.tv_subject_more))
        val subjects = next(main) as SubjectActivity
        val list = subjects.v<RecyclerView>(R.id.recycler_view)
        waitUntil { list.adapter!!.itemCount == 2 }
        // Reads the adapter's data directly to check the second subject by name.
        assertEquals("新媒体运营专题", subjects.adapter.data[1].name)
        click(row(list, 0))
        val detail = next(subjects) as SubjectDetailActivity
        val parts = detail.v<RecyclerView>(R.id.recycler_view)
        // More than one item means the parts loaded after the banner header.
        waitUntil { parts.adapter!!.itemCount > 1 }
        assertEquals("职场进阶专题", text(detail.window.decorView, R.id.tv_title))
        // banner header, then 沟通必修 with two courses, 效率提升 with one
        assertTrue(texts(row(parts, 1)).contains("沟通必修"))
        assertTrue(texts(row(parts, 2)).contains("高效沟通的12个技巧"))
        // its fee code 0 shows no fee label
        assertEquals("", text(row(parts, 2), R.id.tv_class_free))
        assertNull(row(parts, 2).v<TextView>(R.id.tv_class_free).background)
        // Six items: the header, the first part's heading and two courses, then the second part's
        // heading and one course, 1 + 3 + 2.
        assertEquals(6, parts.adapter!!.itemCount)
        // Row 4 is the second part's heading; its more link opens that part alone.
        click(row(parts, 4).v(R.id.tv_more))
        val part = next(detail) as SubjectSortDetailActivity
        val courses = part.v<RecyclerView>(R.id.recycler_view)
        waitUntil { courses.adapter!!.itemCount == 1 }
        assertEquals("效率提升", text(part.window.decorView, R.id.tv_title))
        click(row(courses, 0))
        assertEquals("2", shadowOf(part).nextStartedActivity.getStringExtra("id"))
    }

    @Test
    fun searchFindsCoursesAndLecturers() {
        signedIn()
        val main = launch(MainActivity::class.java)
        click(main.supportFragmentManager.findFragmentByTag(HomeTabFragment::class.java.name)!!.requireView().v(R.id.tv_search_bar))
        val search = next(main) as SearchClassActivity
        val list = search.v<RecyclerView>(R.id.recycler_view)
        // A key padded with spaces still finds courses.
        search(search, " 营销 ")
        waitUntil { list.adapter!!.itemCount > 0 }
        assertTrue(texts(row(list, 0)).contains("社群营销实操课"))
        search(search, "张伟")
        // A lecturer's name returns that lecturer as the only row.
        waitUntil { list.adapter!!.itemCount == 1 && texts(row(list, 0)).contains("张伟") }
        click(row(list, 0))
        val lecturer = shadowOf(search).nextStartedActivity
        assertEquals(LecturerDetailActivity::class.java.name, lecturer.component!!.className)
        // Lecturer detail takes its id as an Int extra, unlike courses, which take a String.
        assertEquals(1, lecturer.getIntExtra("id", -1))
        search(search, "沟通")
        waitUntil { list.adapter!!.itemCount == 1 && texts(row(list, 0)).contains("高效沟通的12个技巧") }
        click(row(list, 0))
        assertEquals("1", shadowOf(search).nextStartedActivity.getStringExtra("id"))

        // no match: the list empties
        search(search, "不存在的课程")
        // A key with no match empties the list rather than keeping the previous results.
        waitUntil { list.adapter!!.itemCount == 0 }
        // Four searches give four serchOf calls, so every search, the empty one included, goes to
        // the server.
        assertEquals(4, backend.calls().count { it == "serchOf" })
    }

    @Test
    fun lecturersRefreshAndOpenTheirCourses() {
        signedIn()
        val lecturers = openFromMine(R.id.tv_teacher_list) as LecturerListActivity
        val list = lecturers.v<RecyclerView>(R.id.recycler_view)
        waitUntil { lecturers.adapter.data.size == 3 }
        assertEquals("名师列表", text(lecturers.window.decorView, R.id.tv_title))
        // Advancing the main looper two seconds lets the refresh run; a second lecturerListOf call
        // shows that it reloaded.
        lecturers.v<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { backend.calls().count { it == "lecturerListOf" } == 2 }
        assertTrue(texts(row(list, 1)).contains("刘洋"))
        click(row(list, 1))
        val detail = next(lecturers) as LecturerDetailActivity
        val courses = detail.v<RecyclerView>(R.id.recycler_view)
        // The title is filled once the lecturer loads, which signals that its courses are in.
        waitUntil { text(detail.window.decorView, R.id.tv_title) == "刘洋" }
        assertEquals(2, courses.adapter!!.itemCount)
        click(row(courses, 1))
        // The lecturer's second course is course 4.
        assertEquals("4", shadowOf(detail).nextStartedActivity.getStringExtra("id"))
    }

    @Test
    fun watchedLessonsShowInTheHistoryAndResume() {
        signedIn()
        // Watching first leaves a playlog row for the history to show.
        watch("1")
        val main = launch(MainActivity::class.java)
        click(main.supportFragmentManager.findFragmentByTag(HomeTabFragment::class.java.name)!!.requireView().v(R.id.iv_access_time))
        val history = next(main) as VideoRecordActivity
        val list = history.v<RecyclerView>(R.id.recycler_view)
        waitUntil { history.adapter.data.size == 1 }
        assertTrue(texts(row(list, 0)).contains("高效沟通的12个技巧"))
        click(row(list, 0))
        val resume = shadowOf(history).nextStartedActivity
        assertEquals("1", resume.getStringExtra("id"))
        // Resuming passes the playlog's classid as the lessonId extra.
        assertEquals(backend.rows("playlog", "13800000000")[0].get("classid").asInt, resume.getIntExtra("lessonId", -1))
    }

    @Test
    fun favouritesListAndCancel() {
        signedIn()
        val player = player("2")
        // The player's collect icon toggles the favourite on the server.
        click(player.v(R.id.iv_collect))
        waitUntil { backend.rows("collect", "13800000000").size == 1 }
        val collect = openFromMine(R.id.tv_collect) as CollectActivity
        val list = collect.v<RecyclerView>(R.id.recycler_view)
        waitUntil { collect.adapter.data.size == 1 }
        // The row's content opens the course, and its cancel button removes the favourite.
        click(row(list, 0).v(R.id.content))
        assertEquals("2", shadowOf(collect).nextStartedActivity.getStringExtra("id"))
        click(row(list, 0).v(R.id.tv_cancel))
        // Both the server row and the list entry must go.
        waitUntil { backend.rows("collect", "13800000000").isEmpty() && collect.adapter.data.isEmpty() }

        // a favourite already removed on the course page cannot be cancelled again
        click(player.v(R.id.iv_collect))
        waitUntil { backend.rows("collect", "13800000000").size == 1 }
        val again = launch(CollectActivity::class.java)
        val rows = again.v<RecyclerView>(R.id.recycler_view)
        waitUntil { again.adapter.data.size == 1 }
        // Toggling on the still-open player removes the favourite without the list knowing.
        click(player.v(R.id.iv_collect))
        waitUntil { backend.rows("collect", "13800000000").isEmpty() }
        // Cancelling that stale row fails: the toast says so and the row stays.
        click(row(rows, 0).v(R.id.tv_cancel))
        waitUntil { lastToast() == "取消失败" }
        assertEquals(1, again.adapter.data.size)

        // two favourites cancelled back to back, before the first reply, both go
        click(player.v(R.id.iv_collect))
        click(player("1").v(R.id.iv_collect))
        waitUntil { backend.rows("collect", "13800000000").size == 2 }
        val two = launch(CollectActivity::class.java)
        val twoRows = two.v<RecyclerView>(R.id.recycler_view)
        waitUntil { two.adapter.data.size == 2 }
        val cancels = listOf(row(twoRows, 0).v<View>(R.id.tv_cancel), row(twoRows, 1).v<View>(R.id.tv_cancel))
        // The clicks fire directly with no idle between them, so the second cancel goes out before
        // the first reply arrives.
        cancels.forEach { it.performClick() }
        waitUntil { backend.rows("collect", "13800000000").isEmpty() && two.adapter.data.isEmpty() }
    }

    @Test
    fun boughtCoursesAndTheCacheScreenOpenFromMine() {
        signedIn()
        val bought = openFromMine(R.id.tv_bought_class) as BoughtClassActivity
        assertEquals("已购课程", text(bought.window.decorView, R.id.tv_title))
        val cache = openFromMine(R.id.tv_cache) as CacheActivity
        assertEquals("离线缓存", text(cache.window.decorView, R.id.tv_title))
        val pager = cache.v<ViewPager>(R.id.view_pager)
        // Both tab labels appear once the indicator is set up.
        waitUntil { texts(cache.window.decorView).containsAll(listOf("正在缓存", "已缓存")) }
        val tabs = cache.v<ScrollIndicatorView>(R.id.viewpager_indicator)
        click(tabs.getItemView(1))
        assertEquals(1, pager.currentItem)
        val accent = androidx.core.content.ContextCompat.getColor(cache, R.color.colorAccent)
        // The selected tab is drawn in the accent colour and the other is not.
        assertEquals(accent, (tabs.getItemView(1) as TextView).currentTextColor)
        assertTrue((tabs.getItemView(0) as TextView).currentTextColor != accent)
    }

    @Test
    fun aLessonIsCachedOnceFromThePlayer() {
        signedIn()
        val player = player("1")
        click(player.v(R.id.iv_save))
        // The save icon shows the lesson picker tagged downloadVideo.
        val dialog = player.supportFragmentManager.findFragmentByTag("downloadVideo") as DialogFragment
        val lessons = dialog.requireView().v<RecyclerView>(R.id.recycler_view)
        assertEquals(3, lessons.adapter!!.itemCount)
        assertTrue(texts(row(lessons, 1)).contains("第2节 有效提问"))
        click(row(lessons, 1).v(R.id.iv_download))
        waitUntil { lastToast() == "缓存成功" }
        // The cached file is named from the course id and the lesson number: course 1, second
        // lesson, gives 1-2.mp4.
        val file = File(FileUtil.getImageDir(), "1-2.mp4")
        assertTrue(file.length() > 0)
        // A second download of the same lesson is refused as already cached.
        click(row(lessons, 1).v(R.id.iv_download))
        waitUntil { lastToast() == "已缓存" }
    }

    @Test
    fun aFailedDownloadSaysSo() {
        signedIn()
        val player = player("1")
        click(player.v(R.id.iv_save))
        val dialog = player.supportFragmentManager.findFragmentByTag("downloadVideo") as DialogFragment
        val lessons = dialog.requireView().v<RecyclerView>(R.id.recycler_view)
        // the server is gone (a fresh one, which the app does not reach, is left for the test's end)
        backend.stop()
        backend = BackendServer.start()
        click(row(lessons, 0).v(R.id.iv_download))
        waitUntil { lastToast() == "缓存失败，请重试" }
        // Nothing usable is left behind: the file is either absent or empty.
        assertFalse(File(FileUtil.getImageDir(), "1-1.mp4").let { it.exists() && it.length() > 0 })
    }

    // ---- helpers ----

    private fun search(activity: SearchClassActivity, key: String) {
        val input = activity.v<EditText>(R.id.et_search)
        // Typing and then sending IME_ACTION_SEARCH starts the search; idle lets the request go
        // out.
        type(input, key)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
    }

    private fun openFromMine(id: Int): FragmentActivity {
        // Each call launches a new MainActivity and opens the screen behind the given Mine entry.
        val main = launch(MainActivity::class.java)
        click(main.v(R.id.rb_mine))
        click(main.supportFragmentManager.findFragmentByTag(MineFragment::class.java.name)!!.requireView().v(id))
        return next(main)
    }

    private fun player(id: String): VideoPlayerActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java).putExtra("id", id)
        val player = launch(VideoPlayerActivity::class.java, intent)
        // Returns once the course's playlist has loaded.
        waitUntil { player.viewModel.playlist.value?.isNotEmpty() == true }
        return player
    }

    /** Opens course [id] and leaves it, as after watching its first lesson. */
    private fun watch(id: String) {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoPlayerActivity::class.java).putExtra("id", id)
        // Built through a controller so the activity can be taken through pause, stop and destroy,
        // as leaving it would.
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        waitUntil { controller.get().viewModel.playlist.value?.any { it.isPlay } == true }
        // Leaving the player writes the playlog row, which is waited on next.
        controller.pause().stop().destroy()
        waitUntil { backend.rows("playlog", "13800000000").isNotEmpty() }
    }

    private fun homeFragment(main: FragmentActivity): HomeFragment {
        // HomeFragment sits among the home tab's child fragments and appears later, so it is
        // polled for until it has a view.
        val tab = main.supportFragmentManager.findFragmentByTag(HomeTabFragment::class.java.name)!!
        var home: HomeFragment? = null
        waitUntil {
            home = tab.childFragmentManager.fragments.firstOrNull { it is HomeFragment && it.view != null } as HomeFragment?
            home != null
        }
        return home!!
    }

}
