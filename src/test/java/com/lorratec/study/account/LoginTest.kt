/*
 * Drives the account screens under Robolectric, from LoginGuideActivity through LoginActivity,
 * ForgetPwdActivity, LoginBindMobileActivity and WXEntryActivity, by typing into their views,
 * clicking, and waiting on toasts or screen state. Each outcome is checked on two sides: what the
 * test backend recorded, meaning its users and its list of calls, and the user row the app kept in
 * Room, read through roomUser. A screen started for a result hands its result back only when
 * returnResult replays it into the parent, so each such flow peeks the request intent before
 * calling next(). WeChat's reply is posted as a message, and WXEntryActivity is built from the
 * intent that message starts.
 */
package com.lorratec.study.account

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.AppTest
import com.lorratec.study.MainActivity
import com.lorratec.study.R
import com.lorratec.study.db.AppDatabase
import com.lorratec.study.db.entity.User
import com.lorratec.study.ui.activity.ForgetPwdActivity
import com.lorratec.study.ui.activity.LoginActivity
import com.lorratec.study.ui.activity.LoginBindMobileActivity
import com.lorratec.study.ui.activity.LoginGuideActivity
import com.lorratec.study.vm.LoginViewModel
import com.lorratec.study.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.torlavia.base.vo.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Register, password / SMS / WeChat / QQ login, binding a phone, a forgotten password. */
class LoginTest : AppTest() {

    /**
     * Blocks on the DAO so assertions see the stored user; null means nothing was saved, which the
     * refusal tests assert.
     */
    private fun roomUser(): User? = runBlocking {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().getUser()
    }

    /**
     * The !! makes a missing id fail at once instead of comparing against null.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    /** LoginGuide → 手机号登录 → LoginActivity; the number typed decides register or password login. */
    private fun loginScreen(mobile: String): Triple<LoginGuideActivity, Intent, FragmentActivity> {
        agreedAndGuided()
        val guide = launch(LoginGuideActivity::class.java)
        click(guide.findViewById(R.id.tv_mobile))
        // Peeked rather than taken, so the same request intent is still there for returnResult
        // when the child finishes.
        val request = shadowOf(guide).peekNextStartedActivity()
        val login = next(guide)
        assertTrue(login is LoginActivity)
        // The typed number decides the mode, so callers wait for the submit label to show register
        // or login before going on.
        type(login.findViewById(R.id.et_mobile), mobile)
        return Triple(guide, request, login)
    }

    private fun sendCode(a: Activity, mobile: String): String {
        click(a.findViewById(R.id.tv_send_code))
        // The code request is answered asynchronously, so the success toast is waited for.
        waitUntil { lastToast() == "获取验证码成功" }
        // Once a code is out, the button turns into a countdown.
        assertTrue(text(a, R.id.tv_send_code).startsWith("重新获取("))
        // The code is looked up under the number as the server received it, so international
        // callers pass the prefixed form.
        return backend.lastCode(mobile)!!
    }

    /** The child's result handed back to [parent], as the system does when the child finishes. */
    private fun returnResult(parent: Activity, request: Intent, child: Activity) {
        // A result exists only once the child has called finish.
        assertTrue(child.isFinishing)
        // Robolectric does not route a finished child's result by itself; replaying it against the
        // original request is what lets the parent react, here by starting MainActivity.
        shadowOf(parent).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        // Lets the parent's result handling run before callers check what it started.
        idle()
    }

    @Test
    fun registerWithPhoneAndCodeOpensMain() {
        val (guide, request, login) = loginScreen("13700000001")
        // An unregistered number switches the form to registration, which also shows the confirm
        // field.
        waitUntil { text(login, R.id.tv_submit) == "注册" }
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.et_confirm_password)!!.visibility)
        val code = sendCode(login, "13700000001")
        type(login.findViewById(R.id.et_code), code)
        type(login.findViewById(R.id.et_new_password), "abc123")
        type(login.findViewById(R.id.et_confirm_password), "abc123")
        // The invite code is what links the new account to the first_leader value asserted below.
        type(login.findViewById(R.id.et_invite_code), "HMLM01")
        click(login.findViewById(R.id.tv_submit))
        waitUntil { login.isFinishing }
        assertEquals("注册成功", lastToast())
        val account = backend.user("13700000001")!!
        assertEquals("abc123", account.get("password").asString)
        assertEquals(10001, account.get("first_leader").asInt)
        assertEquals("13700000001", roomUser()!!.mobile)
        // The sign saved in Room must be the one the backend issued for the account.
        assertEquals(account.get("sgn").asString, roomUser()!!.sign)
        returnResult(guide, request, login)
        // The guide starts MainActivity only after it receives the result.
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun internationalCodeGoesToTheChosenCountry() {
        val (_, _, login) = loginScreen("61234567")
        // The menu switches to international input, and its label then names the way back to
        // domestic mode.
        click(login.findViewById(R.id.tv_menu))
        assertEquals("国内版", text(login, R.id.tv_menu))
        // The country list loads asynchronously; three entries are expected before the picker is
        // opened.
        waitUntil { ViewModelProvider(login)[LoginViewModel::class.java].countryCodeResult.value?.size == 3 }
        click(login.findViewById(R.id.tv_country_code))
        val codes = (login.supportFragmentManager.findFragmentByTag("country code") as DialogFragment)
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The dialog's list binds after it is shown, so the row is polled for.
        waitUntil { codes.findViewHolderForAdapterPosition(1) != null }
        click(codes.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("+852", text(login, R.id.tv_country_code))
        // With +852 chosen, 61234567 reaches the server as 0085261234567: 00, the country code,
        // then the number.
        sendCode(login, "0085261234567")
    }

    @Test
    fun registerRulesAreCheckedBeforeAnyRequest() {
        val (_, _, login) = loginScreen("13700000002")
        waitUntil { text(login, R.id.tv_submit) == "注册" }
        // Each click below trips one more local rule, in this order: code, password, matching
        // confirmation, then a number for sending a code.
        click(login.findViewById(R.id.tv_submit))
        assertEquals("请输入验证码", lastToast())
        type(login.findViewById(R.id.et_code), "123456")
        click(login.findViewById(R.id.tv_submit))
        assertEquals("请输入密码", lastToast())
        type(login.findViewById(R.id.et_new_password), "abc123")
        type(login.findViewById(R.id.et_confirm_password), "abc124")
        click(login.findViewById(R.id.tv_submit))
        assertEquals("两次密码输入不一致", lastToast())
        type(login.findViewById(R.id.et_mobile), "")
        click(login.findViewById(R.id.tv_send_code))
        assertEquals("请输入手机号", lastToast())
        // None of the refused attempts reached the server.
        assertFalse("verificationCode" in backend.calls())
        assertFalse("loginRegister" in backend.calls())
        // a wrong code is refused by the server, whose message is shown
        type(login.findViewById(R.id.et_mobile), "13700000002")
        waitUntil { text(login, R.id.tv_submit) == "注册" }
        // Only the confirmation is corrected, so the code 123456 typed earlier, which the backend
        // never issued, is the one thing left wrong.
        type(login.findViewById(R.id.et_confirm_password), "abc123")
        click(login.findViewById(R.id.tv_submit))
        waitUntil { "loginRegister" in backend.calls() && lastToast() == "验证码错误" }
        // A refused registration creates no account.
        assertNull(backend.user("13700000002"))
    }

    @Test
    fun passwordLoginSavesTheUser() {
        val (_, _, login) = loginScreen("13800000000")
        // A registered number puts the form in login mode with a password field.
        waitUntil { text(login, R.id.tv_submit) == "登录" }
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.et_password)!!.visibility)
        type(login.findViewById(R.id.et_password), "123456")
        click(login.findViewById(R.id.tv_submit))
        waitUntil { login.isFinishing }
        assertEquals("登录成功", lastToast())
        // The login screen ends with RESULT_OK for the screen that started it.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("李明", roomUser()!!.username)
        assertEquals(backend.user("13800000000")!!.get("sgn").asString, roomUser()!!.sign)
    }

    @Test
    fun wrongOrEmptyPasswordIsRefused() {
        val (_, _, login) = loginScreen("13800000000")
        waitUntil { text(login, R.id.tv_submit) == "登录" }
        // An empty password is refused before any request.
        click(login.findViewById(R.id.tv_submit))
        assertEquals("请输入密码", lastToast())
        type(login.findViewById(R.id.et_password), "000000")
        click(login.findViewById(R.id.tv_submit))
        // The server refuses a wrong password, and the screen stays open without saving a user.
        waitUntil { lastToast() == "密码错误" }
        assertFalse(login.isFinishing)
        assertNull(roomUser())
    }

    @Test
    fun smsCodeLoginSavesTheUser() {
        val (_, _, login) = loginScreen("13900000000")
        waitUntil { text(login, R.id.tv_submit) == "登录" }
        // Switches from password to SMS login, which reveals the code field.
        click(login.findViewById(R.id.tv_quick_method))
        waitUntil { login.findViewById<View>(R.id.layout_code)!!.visibility == View.VISIBLE }
        click(login.findViewById(R.id.tv_submit))
        assertEquals("请输入验证码", lastToast())
        type(login.findViewById(R.id.et_code), sendCode(login, "13900000000"))
        click(login.findViewById(R.id.tv_submit))
        waitUntil { login.isFinishing }
        assertEquals("登录成功", lastToast())
        assertEquals("王芳", roomUser()!!.username)
    }

    @Test
    fun weChatAbsentHidesItsButton() {
        agreedAndGuided()
        val guide = launch(LoginGuideActivity::class.java)
        // Nothing here installs the WeChat package, so the button is hidden.
        val wx = guide.findViewById<View>(R.id.tv_wx)!!
        assertEquals(View.GONE, wx.visibility)
        // Even a click on the hidden button is refused with a toast and sends no WeChat login.
        click(wx)
        assertEquals("微信未安装", lastToast())
        assertFalse("wxLogin" in backend.calls())
    }

    /** LoginBindMobile, started by [guide] for a social account with no number: a new number and its code, then Main. */
    private fun bindsANewNumber(guide: Activity, mobile: String, byWeChat: Boolean) {
        // The social login reply arrives asynchronously, and only then does the guide start the
        // bind screen.
        waitUntil { shadowOf(guide).peekNextStartedActivity() != null }
        val request = shadowOf(guide).peekNextStartedActivity()
        val bind = next(guide)
        assertTrue(bind is LoginBindMobileActivity)
        // The default is the opposite of the expected value, so a missing extra fails the check
        // either way.
        assertEquals(byWeChat, bind.intent.getBooleanExtra("isBindByWx", !byWeChat))
        type(bind.findViewById(R.id.et_mobile), mobile)
        // The invite code field appears once the number has been checked as new.
        waitUntil { bind.findViewById<View>(R.id.et_invite_code)!!.visibility == View.VISIBLE }
        type(bind.findViewById(R.id.et_code), sendCode(bind, mobile))
        click(bind.findViewById(R.id.tv_submit))
        waitUntil { bind.isFinishing }
        assertEquals("绑定成功", lastToast())
        // The last bind call must be the one for the provider that started the sign-in.
        assertEquals(if (byWeChat) "wxBindMobile" else "qqBindMobile", backend.calls().last { it.endsWith("BindMobile") })
        assertEquals(mobile, roomUser()!!.mobile)
        returnResult(guide, request, bind)
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    private fun opensMain(guide: Activity) {
        // An account that already has a number skips binding: the guide starts MainActivity and
        // finishes, with no result round trip.
        waitUntil { guide.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun qqSignInBindsANewAccountThenOpensMainDirectly() {
        agreedAndGuided()
        val guide = launch(LoginGuideActivity::class.java)
        click(guide.findViewById(R.id.tv_qq))
        bindsANewNumber(guide, "13600000001", byWeChat = false)
        val account = backend.user("13600000001")!!
        assertTrue(account.get("username").asString.startsWith("QQ用户"))
        // the same QQ account again: it has a number now
        val again = launch(LoginGuideActivity::class.java)
        click(again.findViewById(R.id.tv_qq))
        opensMain(again)
        assertEquals(account.get("userid").asInt, roomUser()!!.id)
        // Both sign-ins went through qqLogin, one per press.
        assertEquals(2, backend.calls().count { it == "qqLogin" })
    }

    /** 微信登录, then WeChat's part: its account [openid] allows the sign-in and WeChat answers WXEntryActivity with a code. */
    private fun signInWithWeChat(guide: Activity, openid: String) {
        val wx = guide.findViewById<View>(R.id.tv_wx)!!
        // The button shows only when the WeChat package is installed, which callers arrange first.
        assertEquals(View.VISIBLE, wx.visibility)
        click(wx)
        // The click hands off to WeChat's package to ask for authorisation.
        assertEquals("com.tencent.mm", shadowOf(guide).nextStartedActivity.component!!.packageName)
        val app = RuntimeEnvironment.getApplication()
        val answer = Bundle().apply {
            // A successful SendAuth response, carrying the one-time code the backend issues for
            // openid, is serialised into the bundle.
            SendAuth.Resp().apply { errCode = 0; code = backend.weChatCode(openid) }.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        // The context reports WeChat's package name, so the message is sent as if from WeChat.
        val weChat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        // MMessageActV2 delivers the answer by starting an activity in the app's own package.
        MMessageActV2.send(weChat, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = answer; content = "weixin://sendresp" })
        // The intent it started is used to build WXEntryActivity, which handles the response.
        Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
    }

    @Test
    fun weChatSignInWithItsCodeOpensMainOrBindsANewAccount() {
        agreedAndGuided()
        // Installing the WeChat package is what makes its button visible and usable.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val guide = launch(LoginGuideActivity::class.java)
        signInWithWeChat(guide, "oWx7Lm10001MingLi")
        opensMain(guide)
        assertEquals(backend.user("13800000000")!!.get("userid").asInt, roomUser()!!.id)
        // WeChat's token and user-info endpoints are called before the app's own wxLogin, in this
        // order.
        assertEquals(listOf("api.weixin.qq.com/sns/oauth2/access_token", "api.weixin.qq.com/sns/userinfo", "wxLogin"),
            backend.calls().filter { it.contains("/sns/") || it == "wxLogin" })
        // signed out, a WeChat account new to the app binds a number first
        runBlocking { AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().deleteUser() }
        val next = launch(LoginGuideActivity::class.java)
        signInWithWeChat(next, "oWx9Zh20002XiaoZhou")
        bindsANewNumber(next, "13600000002", byWeChat = true)
        // The new account takes its username from WeChat's user info.
        assertEquals("小周同学", backend.user("13600000002")!!.get("username").asString)
        // with no network the sign-in fails and the guide stays
        runBlocking { AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().deleteUser() }
        val offline = launch(LoginGuideActivity::class.java)
        // Stopping the backend makes the sign-in requests fail.
        backend.stop()
        signInWithWeChat(offline, "oWx7Lm10001MingLi")
        // The view model reports the failure as Resource.Error.
        waitUntil { ViewModelProvider(offline)[LoginViewModel::class.java].wxResult.value is Resource.Error }
        assertFalse(offline.isFinishing)
        assertNull(roomUser())
    }

    @Test
    fun forgottenPasswordIsResetWithACode() {
        val (_, _, login) = loginScreen("13900000000")
        waitUntil { text(login, R.id.tv_submit) == "登录" }
        click(login.findViewById(R.id.tv_forget_pwd))
        val forget = next(login)
        assertTrue(forget is ForgetPwdActivity)
        // Sending a code without a number is refused locally.
        click(forget.findViewById(R.id.tv_send_code))
        assertEquals("请输入手机号", lastToast())
        type(forget.findViewById(R.id.et_mobile), "13900000000")
        val code = sendCode(forget, "13900000000")
        type(forget.findViewById(R.id.et_new_password), "newpass")
        type(forget.findViewById(R.id.et_confirm_password), "newpas")
        click(forget.findViewById(R.id.tv_submit))
        // A mismatched confirmation is refused before the code is checked.
        assertEquals("两次密码输入不一致", lastToast())
        type(forget.findViewById(R.id.et_confirm_password), "newpass")
        // Picks a code certain to be wrong: 000000, unless that is the issued code, in which case
        // 111111.
        type(forget.findViewById(R.id.et_code), "000000".takeIf { it != code } ?: "111111")
        click(forget.findViewById(R.id.tv_submit))
        waitUntil { lastToast() == "验证码错误" }
        type(forget.findViewById(R.id.et_code), code)
        click(forget.findViewById(R.id.tv_submit))
        waitUntil { forget.isFinishing }
        assertEquals("修改成功", lastToast())
        // The backend now holds the new password.
        assertEquals("newpass", backend.user("13900000000")!!.get("password").asString)
    }
}
