/*
 * Tests the app's first start. Initialisation must wait for the privacy consent. Agreeing leads to
 * the guide, declining exits the process without recording consent, and skipping routes on the
 * stored user. The privacy dialog is reached through the fragment tagged "loading". A temporary
 * `SecurityManager` turns `System.exit` into a catchable exception, so the test can see the exit
 * status.
 */
package com.lorratec.study

import cn.jpush.android.api.JPushInterface
import com.lorratec.study.ui.activity.GuideActivity
import com.lorratec.study.ui.activity.LoginGuideActivity
import com.lorratec.study.ui.activity.SplashActivity
import com.lorratec.study.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.Permission
import java.time.Duration

/** Consent, the start's routes, initialisation only after consent. */
class StartTest : AppTest() {

    /**
     * The fragment tagged "loading" holds the privacy buttons. `!!` and `requireView` fail if it
     * is not attached or has no view yet.
     */
    private fun privacyButton(splash: SplashActivity, id: Int) =
        splash.supportFragmentManager.findFragmentByTag("loading")!!.requireView().findViewById<android.view.View>(id)

    @Test
    fun agreeingRunsInitialisationThenTheGuideOpens() {
        val splash = launch(SplashActivity::class.java)
        val context = RuntimeEnvironment.getApplication()
        // An empty registration id before the tap shows push was not initialised before consent.
        // The check after the tap shows agreeing initialised it.
        assertEquals("", JPushInterface.getRegistrationID(context))
        click(privacyButton(splash, R.id.tv_agree))
        assertTrue(SPUtil().isAgreedPrivacy())
        assertTrue(JPushInterface.getRegistrationID(context).isNotEmpty())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val guide = next(splash)
        assertTrue(guide is GuideActivity)
    }

    @Test
    fun decliningEndsTheProcess() {
        val splash = launch(SplashActivity::class.java)
        // The local exception carries the exit status out of `checkExit`. `checkPermission` allows
        // everything else, including removing the manager again in `finally`.
        class Exit(val status: Int) : SecurityException()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        try {
            click(privacyButton(splash, R.id.tv_exit))
            // Reached only if the tap returned without calling exit.
            throw AssertionError("the process went on")
        } catch (e: Exit) {
            assertEquals(0, e.status)
        } finally {
            System.setSecurityManager(null)
        }
        assertFalse(SPUtil().isAgreedPrivacy())
        assertEquals("", JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun skipGoesToLoginWithoutAUserAndToMainWithOne() {
        agreedAndGuided()
        val splash = launch(SplashActivity::class.java)
        // Waits until the backend has served the start's `config` call before tapping skip.
        waitUntil { "config" in backend.calls() }
        click(splash.findViewById(R.id.tv_skip))
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(next(splash) is LoginGuideActivity)

        // The second half stores a user and opens a fresh splash. `peekNextStartedActivity` leaves
        // the intent recorded, so it can still be read afterwards.
        signedIn()
        val again = launch(SplashActivity::class.java)
        click(again.findViewById(R.id.tv_skip))
        waitUntil { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }
}
