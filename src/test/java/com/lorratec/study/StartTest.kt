package com.lorratec.study

import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import cn.jpush.android.api.JPushInterface
import com.lorratec.study.ui.activity.GuideActivity
import com.lorratec.study.ui.activity.SplashActivity
import com.lorratec.study.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun agreeingRunsInitialisationAndOpensTheGuide() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val context = RuntimeEnvironment.getApplication()
        assertEquals("", JPushInterface.getRegistrationID(context))
        val dialog = activity.supportFragmentManager.findFragmentByTag("loading")!!
        dialog.requireView().findViewById<TextView>(R.id.tv_agree)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SPUtil().isAgreedPrivacy())
        assertTrue(JPushInterface.getRegistrationID(context).isNotEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(GuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
