/*
 * Drives the material tab of the main screen against the test backend. Each test signs in, opens
 * the tab, switches its five-page pager and acts on list rows, then checks row text, the
 * clipboard, toasts, started activities and files under FileUtil.getImageDir(). The helpers must
 * run in order: materialTab sets main, which clipboard and the activity checks read, and page must
 * run before list or row can find that page's RecyclerView. Storage permission is granted before
 * launch where a download should succeed, and left ungranted in the test that walks the refusal
 * path.
 */
package com.lorratec.study.media

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorratec.study.AppTest
import com.lorratec.study.MainActivity
import com.lorratec.study.R
import com.lorratec.study.ui.activity.VideoPlayerActivity
import com.lorratec.study.ui.fragment.MaterialCaseFragment
import com.lorratec.study.ui.fragment.MaterialClassFragment
import com.lorratec.study.ui.fragment.MaterialFragment
import com.lorratec.study.ui.fragment.MaterialImageFragment
import com.lorratec.study.ui.fragment.MaterialProductFragment
import com.lorratec.study.ui.fragment.MaterialVideoFragment
import com.lorratec.study.utils.FileUtil
import com.torlavia.base.widget.PhotoViewDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Browse, like and copy marketing materials; download and share them. */
class MaterialTest : AppTest() {

    private lateinit var main: MainActivity

    /**
     * Signs in before launching so the tab loads data for an account. The tab click attaches the
     * MaterialFragment, and single() fails the test if there is none or more than one.
     */
    private fun materialTab(): MaterialFragment {
        signedIn()
        main = launch(MainActivity::class.java)
        click(main.findViewById(R.id.rb_material)!!)
        return main.supportFragmentManager.fragments.filterIsInstance<MaterialFragment>().single()
    }

    /**
     * Setting currentItem only schedules the page; idle lets the pager attach it to
     * childFragmentManager so the lookup finds it. In these tests index 0 to 4 are the video,
     * image, product, case and class pages.
     */
    private inline fun <reified T : Fragment> page(material: MaterialFragment, index: Int): T {
        material.requireView().findViewById<ViewPager>(R.id.viewpager)!!.currentItem = index
        idle()
        return material.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    private fun list(f: Fragment) = f.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

    /**
     * A detached RecyclerView creates no view holders, so the list is measured 1080 wide and up to
     * 8000 tall and laid out to that height. With two rows this binds both, and
     * findViewHolderForAdapterPosition then returns a holder; the !! fails the test if the
     * position was never bound.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    /**
     * Reads the first item of the primary clip and throws when nothing has been copied, so a
     * missing copy fails here instead of comparing against stale text.
     */
    private fun clipboard() = (main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /**
     * A running total of shown toasts, compared before and after an action to prove that action
     * showed none.
     */
    private fun toasts() = ShadowToast.shownToastCount()

    private fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Test
    fun browsesLikesAndCopiesEveryKindOfMaterial() {
        val material = materialTab()
        val videos = list(page<MaterialVideoFragment>(material, 0))
        waitUntil { videos.adapter!!.itemCount == 2 }
        assertEquals("三分钟了解我们的课程体系，欢迎转发！", text(row(videos, 0), R.id.tv_content))
        click(row(videos, 0).findViewById(R.id.tv_like)!!)
        // One like takes the count from 12 to 13; waitUntil polls because the label changes only
        // after the backend answers.
        waitUntil { text(row(videos, 0), R.id.tv_like) == "13" }
        click(row(videos, 0).findViewById(R.id.tv_copy)!!)
        assertEquals("三分钟了解我们的课程体系，欢迎转发！", clipboard())

        val images = page<MaterialImageFragment>(material, 1)
        waitUntil { list(images).adapter!!.itemCount == 2 }
        click(row(list(images), 1).findViewById(R.id.tv_copy)!!)
        assertEquals("复制成功", lastToast())
        assertEquals("新课上线，限时免费学习中。", clipboard())
        click(row(list(images), 0).findViewById(R.id.tv_like)!!)
        waitUntil { text(row(list(images), 0), R.id.tv_like) == "21" }
        val photo = (row(list(images), 0).findViewById<android.view.ViewGroup>(R.id.image_layout)!!).getChildAt(0)
        click(photo)
        // Tapping the first picture in the row's image layout shows the viewer as a child fragment
        // of the image page, not of the activity.
        assertTrue(images.childFragmentManager.fragments.any { it is PhotoViewDialog })

        val products = list(page<MaterialProductFragment>(material, 2))
        waitUntil { products.adapter!!.itemCount == 2 }
        assertEquals("VIP会员权益介绍", text(row(products, 0), R.id.tv_content))
        click(row(products, 0).findViewById(R.id.tv_like)!!)
        waitUntil { text(row(products, 0), R.id.tv_like) == "10" }

        val cases = list(page<MaterialCaseFragment>(material, 3))
        waitUntil { cases.adapter!!.itemCount == 2 }
        click(row(cases, 1).findViewById(R.id.tv_like)!!)
        waitUntil { text(row(cases, 1), R.id.tv_like) == "7" }

        val classes = list(page<MaterialClassFragment>(material, 4))
        waitUntil { classes.adapter!!.itemCount == 2 }
        click(row(classes, 0))
        // Tapping a class row opens the video player rather than liking or copying.
        assertEquals(VideoPlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun downloadsToTheGalleryAndSharesThroughIt() {
        grantStorage()
        val material = materialTab()
        val videos = list(page<MaterialVideoFragment>(material, 0))
        waitUntil { videos.adapter!!.itemCount == 2 }
        click(row(videos, 0).findViewById(R.id.tv_download)!!)
        waitUntil { lastToast() == "下载成功" }
        // Downloading row 0 saves material-1.mp4, and a non-zero length shows bytes were written,
        // not just an empty file created.
        assertTrue(File(FileUtil.getImageDir(), "material-1.mp4").length() > 0)

        click(row(videos, 1).findViewById(R.id.tv_share)!!)
        // The share dialog belongs to a pager page, so the search goes one level down, through
        // every page's childFragmentManager.
        val share = material.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().single()
        // Choosing the first share option saves row 1's video, shows the alert and copies row 1's
        // text, which the next lines check in that order.
        click(row(share.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!, 0))
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals("视频（图片）已保存到相册，请到相册中选择，文案可粘贴分享",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("学员真实分享：坚持学习一个月的变化。", clipboard())
        assertTrue(File(FileUtil.getImageDir(), "material-2.mp4").exists())

        val images = page<MaterialImageFragment>(material, 1)
        waitUntil { list(images).adapter!!.itemCount == 2 }
        click(row(list(images), 0).findViewById(R.id.tv_download)!!)
        waitUntil { lastToast() == "图片已下载到图库" }
        // One image item can hold several pictures, and item 0 yields two files.
        assertTrue(File(FileUtil.getImageDir(), "i1-a.png").exists() && File(FileUtil.getImageDir(), "i1-b.png").exists())
    }

    @Test
    fun refusedPermissionFailedDownloadAndSecondLike() {
        val material = materialTab()
        val page = page<MaterialVideoFragment>(material, 0)
        val videos = list(page)
        waitUntil { videos.adapter!!.itemCount == 2 }
        click(row(videos, 0).findViewById(R.id.tv_like)!!)
        waitUntil { text(row(videos, 0), R.id.tv_like) == "13" }
        click(row(videos, 0).findViewById(R.id.tv_like)!!)
        // A second like on the same row takes the count back from 13 to 12, so liking toggles.
        waitUntil { text(row(videos, 0), R.id.tv_like) == "12" }

        val before = toasts()
        click(row(videos, 0).findViewById(R.id.tv_download)!!)
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
        // No system dialog appears in the test, so the denial goes straight to the page fragment
        // with request code 1002, the same code the later grant uses.
        page.onRequestPermissionsResult(1002, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // With the permission refused, no toast appears, no file is written, and the settings
        // holder screen is started instead.
        assertEquals(before, toasts())
        assertFalse(File(FileUtil.getImageDir(), "material-1.mp4").exists())
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // asked again and granted, the download goes ahead
        click(row(videos, 0).findViewById(R.id.tv_download)!!)
        grantStorage()
        // Storage is granted before the result is delivered, so the permission is already held
        // when the download proceeds.
        page.onRequestPermissionsResult(1002, shadowOf(main).lastRequestedPermission.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil { lastToast() == "下载成功" }
        assertTrue(File(FileUtil.getImageDir(), "material-1.mp4").length() > 0)

        grantStorage()
        // Stopping the backend makes the next download fail, and the test expects the failure
        // toast.
        backend.stop()
        click(row(videos, 1).findViewById(R.id.tv_download)!!)
        waitUntil { lastToast() == "下载失败，请重试" }
    }
}
