/*
 * Runs the account screens end to end against the backend replacement and checks what it stores.
 * The helpers cover the work each test repeats: they read the Room user, open Setting, then
 * Account Security and wait for its flags to load, deliver activity results by matching the
 * request intent, tap rows of the camera/album chooser, and write small PNGs to pick. Account
 * 13800000000 is used where a card and a pay password are already set, and 13900000000 where they
 * are not yet set. Photos travel through recorded intents: the test captures each request, then
 * returns a result carrying a file URI.
 */
package com.lorratec.study.account

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.AppTest
import com.lorratec.study.MainActivity
import com.lorratec.study.R
import com.lorratec.study.db.AppDatabase
import com.lorratec.study.db.entity.User
import com.lorratec.study.ui.activity.AccountSecurityActivity
import com.lorratec.study.ui.activity.AuthActivity
import com.lorratec.study.ui.activity.BindCardActivity
import com.lorratec.study.ui.activity.CropActivity
import com.lorratec.study.ui.activity.EditPayPwdActivity
import com.lorratec.study.ui.activity.EditPwdActivity
import com.lorratec.study.ui.activity.LecturerSettleActivity
import com.lorratec.study.ui.activity.LoginGuideActivity
import com.lorratec.study.ui.activity.SettingActivity
import com.lorratec.study.view.PayPwdEditText
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Login and pay passwords, bank card, log out / kicked, identity, lecturer application. */
class AccountTest : AppTest() {

    /**
     * Blocks on the DAO's suspend call. It returns null once logout or a kick has cleared the
     * stored user.
     */
    private fun roomUser(): User? = runBlocking {
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().getUser()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    /**
     * Throws `ClassCastException` when the latest dialog is not an AppCompat `AlertDialog`.
     */
    private fun lastDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * `android.R.id.message` is the view where an `AlertDialog` shows its message text.
     */
    private fun dialogMessage(d: Dialog) = d.findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun returnResult(parent: Activity, request: Intent, code: Int, data: Intent? = null) {
        // Robolectric matches `request` against the activity's recorded `startActivityForResult`
        // call and delivers `code` and `data` to its result handler. The idle then runs what the
        // handler posted.
        shadowOf(parent).receiveResult(request, code, data)
        idle()
    }

    /** Setting → 账号与安全, once the account's flags have loaded. */
    private fun accountSecurity(): FragmentActivity {
        val setting = launch(SettingActivity::class.java)
        click(setting.findViewById(R.id.tv_account_security))
        val security = next(setting)
        assertTrue(security is AccountSecurityActivity)
        // A non-empty mobile field is the sign that the account request has answered and the rows
        // are filled.
        waitUntil { text(security, R.id.tv_mobile).isNotEmpty() }
        return security
    }

    /**
     * Sets all six digits in one step, which counts as one complete entry of the pay-password
     * field.
     */
    private fun typePayPwd(a: Activity, pwd: String) = type(a.findViewById<PayPwdEditText>(R.id.et_password)!!, pwd)

    /** Taps a row of the camera / album chooser the screen shows. */
    private fun chooseInAvatarSelector(a: FragmentActivity, row: Int) {
        val dialog = a.supportFragmentManager.findFragmentByTag("avatarSelector") as DialogFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The dialog's list is not laid out on its own in the test, so it is measured at 720 wide
        // and up to 1280 tall, then laid out to create the holders for rows 0 and 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 720, list.measuredHeight)
        // Row 0 is the camera and row 1 the album, so tests pass 0 to take a photo and 1 to pick
        // one.
        assertEquals(listOf("拍照", "从相册选择"), (0..1).map {
            (list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv)!!).text.toString()
        })
        click(list.findViewHolderForAdapterPosition(row)!!.itemView)
    }

    private fun picture(name: String, color: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // A 40×30 single-colour PNG. The colour only tells the files apart.
        val bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Both permissions are granted up front, so the chooser's camera and album paths run without a
     * permission prompt.
     */
    private fun grantCameraAndStorage() = shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Test
    fun loginPasswordIsChanged() {
        signedIn()
        val security = accountSecurity()
        click(security.findViewById(R.id.layout_pwd))
        val edit = next(security)
        assertTrue(edit is EditPwdActivity)
        type(edit.findViewById(R.id.et_old_pwd), "111111")
        type(edit.findViewById(R.id.et_new_pwd), "654321")
        click(edit.findViewById(R.id.tv_submit))
        // The wrong old password is rejected by the server, which the wait shows through the
        // toast. The screen stays open for the second attempt.
        waitUntil { lastToast() == "原密码错误" }
        type(edit.findViewById(R.id.et_old_pwd), "123456")
        click(edit.findViewById(R.id.tv_submit))
        waitUntil { edit.isFinishing }
        assertEquals("修改成功", lastToast())
        // The stored password changed from 123456 to the new value, which proves the second submit
        // reached the backend.
        assertEquals("654321", backend.user("13800000000")!!.get("password").asString)
    }

    @Test
    fun payPasswordNeedsACardThenIsSet() {
        signedIn("13900000000")
        val security = accountSecurity()
        click(security.findViewById(R.id.layout_pay_pwd))
        val ask = lastDialog()
        assertEquals("该操作需要绑定银行卡才能进行，是否前往绑定？", dialogMessage(ask))
        val bindRequest = shadowOf(security).peekNextStartedActivity()
        // Nothing is started before the dialog's positive button is tapped.
        assertNull(bindRequest)
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE))
        // Peeking keeps the request intent for `returnResult` later, while `next` consumes it to
        // open the card screen.
        val request = shadowOf(security).peekNextStartedActivity()
        val bind = next(security)
        assertTrue(bind is BindCardActivity)
        click(bind.findViewById(R.id.tv_submit))
        // Checked without waiting, because the empty-card check gives its toast before any request
        // is sent.
        assertEquals("请输入银行卡号", lastToast())
        type(bind.findViewById(R.id.et_bank_card), "6222 0000 1111 2222")
        click(bind.findViewById(R.id.tv_submit))
        waitUntil { bind.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(bind).resultCode)
        // The typed number "6222 0000 1111 2222" is stored as "6222000011112222", so the spaces
        // are dropped before sending.
        assertEquals("6222000011112222", backend.user("13900000000")!!.get("bankcard").asString)

        // Returning `RESULT_OK` to Account Security for the card request is what opens the
        // pay-password screen.
        returnResult(security, request, Activity.RESULT_OK)
        val pay = next(security)
        assertTrue(pay is EditPayPwdActivity)
        assertEquals("设置支付密码", text(pay, R.id.tv_title))
        assertEquals("请输入6位支付密码", text(pay, R.id.tv_message))
        typePayPwd(pay, "246810")
        assertEquals("请再次输入6位支付密码", text(pay, R.id.tv_message))
        typePayPwd(pay, "246811")
        assertEquals("两次密码输入不一致，请重新输入", lastToast())
        // Typing the first password again completes the setup. So after a mismatch the first entry
        // is kept and only the repeat is asked for again.
        typePayPwd(pay, "246810")
        waitUntil { pay.findViewById<View>(R.id.layout_result)!!.visibility == View.VISIBLE }
        assertEquals("设置支付密码成功", text(pay, R.id.tv_result_message))
        assertEquals("246810", backend.user("13900000000")!!.get("paypwd").asString)
        click(pay.findViewById(R.id.tv_finish))
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
    }

    @Test
    fun payPasswordIsChangedAfterTheOldOne() {
        signedIn()
        val security = accountSecurity()
        click(security.findViewById(R.id.layout_pay_pwd))
        val pay = next(security)
        assertEquals("修改支付密码", text(pay, R.id.tv_title))
        assertEquals("请输入原支付密码", text(pay, R.id.tv_message))
        // All three entries are made before the server checks the old password. After the
        // rejection, the screen returns to asking for the old one.
        typePayPwd(pay, "111111")
        typePayPwd(pay, "135790")
        typePayPwd(pay, "135790")
        waitUntil { lastToast() == "原支付密码错误" }
        assertEquals("请输入原支付密码", text(pay, R.id.tv_message))
        // The stored pay password is still 123456 after the failed attempt.
        assertEquals("123456", backend.user("13800000000")!!.get("paypwd").asString)
        typePayPwd(pay, "123456")
        typePayPwd(pay, "135790")
        typePayPwd(pay, "135790")
        waitUntil { pay.findViewById<View>(R.id.layout_result)!!.visibility == View.VISIBLE }
        assertEquals("修改支付密码成功", text(pay, R.id.tv_result_message))
        assertEquals("135790", backend.user("13800000000")!!.get("paypwd").asString)
    }

    @Test
    fun logOutReturnsToTheLoginChoice() {
        signedIn()
        val setting = launch(SettingActivity::class.java)
        click(setting.findViewById(R.id.tv_logout))
        // Logout is finished once the Room user is gone. By then Settings is finishing and the
        // login choice has been started.
        waitUntil { roomUser() == null }
        assertTrue(setting.isFinishing)
        assertTrue(next(setting) is LoginGuideActivity)
    }

    @Test
    fun kickedAccountIsSentBackToLogin() {
        signedIn()
        // the same account logs in on another phone
        val other = OkHttpClient().newCall(
            Request.Builder().url("http://app.example/Index/Api/loginPassword")
                .post(FormBody.Builder().add("mobile", "13800000000").add("password", "123456").build()).build()
        ).execute().use { it.body!!.string() }
        assertTrue(other.contains("\"code\":0"))
        val setting = launch(SettingActivity::class.java)
        click(setting.findViewById(R.id.tv_account_security))
        val security = next(setting)
        // The app's next request uses the older session. The wait ends when the backend's answer
        // has shown the kicked dialog.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = lastDialog()
        assertEquals("您的账号已在其他设备登录，请重新登录。", dialogMessage(dialog))
        // The dialog cannot be dismissed, so confirming is the only way on.
        assertFalse(shadowOf(dialog).isCancelable)
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        waitUntil { roomUser() == null }
        // Both activities below the dialog are finishing, and the login choice is started from the
        // top one.
        assertTrue(security.isFinishing && setting.isFinishing)
        assertTrue(next(security) is LoginGuideActivity)
    }

    @Test
    fun identityIsSubmittedWithBothPhotos() {
        signedIn("13900000000")
        grantCameraAndStorage()
        // Mine → 录音: an account without identity is sent to verify it first
        val main = launch(MainActivity::class.java)
        click(main.findViewById(R.id.rb_mine))
        click(main.findViewById(R.id.tv_record_voice))
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("您还没有进行身份认证，\n请先进行认证", dialogMessage(lastDialog()))
        click(lastDialog().getButton(AlertDialog.BUTTON_POSITIVE))
        val auth = next(main)
        assertTrue(auth is AuthActivity)
        // The checks below run in a fixed order, one toast per submit: agreement, front photo,
        // back photo, name, then id number.
        click(auth.findViewById(R.id.tv_submit))
        assertEquals("请勾选入驻协议", lastToast())
        auth.findViewById<CheckBox>(R.id.cb_agreement)!!.isChecked = true
        click(auth.findViewById(R.id.tv_submit))
        assertEquals("请上传证件正面", lastToast())

        click(auth.findViewById(R.id.iv_front))
        chooseInAvatarSelector(auth, 1)
        val pick = shadowOf(auth).peekNextStartedActivity()
        // Row 1 starts `ACTION_PICK`. Its result carries the file's URI as data.
        assertEquals(Intent.ACTION_PICK, pick.action)
        returnResult(auth, pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture("front.png", Color.RED))))
        click(auth.findViewById(R.id.tv_submit))
        assertEquals("请上传证件反面", lastToast())

        click(auth.findViewById(R.id.iv_behind))
        chooseInAvatarSelector(auth, 0)
        val camera = shadowOf(auth).nextStartedActivity
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera writes to a content URI from the app's `FileProvider`, handed over in
        // `EXTRA_OUTPUT`.
        assertEquals("com.hmjy41319.hmjy.FileProvider", camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.authority)
        returnResult(auth, camera, Activity.RESULT_CANCELED)
        // a cancelled camera leaves the back without a photo
        click(auth.findViewById(R.id.tv_submit))
        assertEquals("请上传证件反面", lastToast())
        // the back is then taken from the album
        click(auth.findViewById(R.id.iv_behind))
        chooseInAvatarSelector(auth, 1)
        returnResult(auth, shadowOf(auth).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture("back.png", Color.BLUE))))
        click(auth.findViewById(R.id.tv_submit))
        assertEquals("请输入认证的真实姓名", lastToast())
        type(auth.findViewById(R.id.et_name), "王芳")
        click(auth.findViewById(R.id.tv_submit))
        assertEquals("请输入认证的身份证号码", lastToast())
        type(auth.findViewById(R.id.et_id_card), "11010519900307002X")
        click(auth.findViewById(R.id.tv_submit))
        waitUntil { auth.isFinishing }
        assertEquals("提交成功", lastToast())
        val state = backend.user("13900000000")!!.getAsJsonObject("auth")
        // The backend keeps the submitted identity with status 0 and a non-empty path for both
        // photos.
        assertEquals(0, state.get("status").asInt)
        assertEquals("王芳", state.get("realname").asString)
        assertTrue(state.get("just_thumb").asString.isNotEmpty() && state.get("back_thumb").asString.isNotEmpty())
    }

    @Test
    fun lecturerApplicationWithACroppedPhoto() {
        signedIn("13900000000")
        grantCameraAndStorage()
        val settle = launch(LecturerSettleActivity::class.java)
        // Choosing the organisation option shows the organisation-name field, which is then
        // required first.
        settle.findViewById<View>(R.id.rb_machine)!!.performClick()
        idle()
        assertEquals(View.VISIBLE, settle.findViewById<View>(R.id.layout_machine_name)!!.visibility)
        click(settle.findViewById(R.id.tv_submit))
        assertEquals("请输入机构名称", lastToast())
        type(settle.findViewById(R.id.et_machine_name), "明德教育")
        type(settle.findViewById(R.id.et_name), "王芳")
        type(settle.findViewById(R.id.et_mobile), "13900000000")
        type(settle.findViewById(R.id.et_desc), "十年教学经验")
        type(settle.findViewById(R.id.et_brief), "少儿英语")
        click(settle.findViewById(R.id.tv_submit))
        assertEquals("请选择图片", lastToast())

        click(settle.findViewById(R.id.iv_avatar))
        chooseInAvatarSelector(settle, 1)
        val pick = shadowOf(settle).nextStartedActivity
        returnResult(settle, pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture("avatar.png", Color.GREEN))))
        // Picking from the album leads straight to the crop screen. The request is peeked before
        // `next` consumes it, so the crop result can be returned to it.
        val cropRequest = shadowOf(settle).peekNextStartedActivity()
        val crop = next(settle)
        assertTrue(crop is CropActivity)
        click(crop.findViewById(R.id.tv_save))
        waitUntil { crop.isFinishing }
        // The crop screen returns the saved file's path as the `path` extra. The file must not be
        // empty.
        val path = shadowOf(crop).resultIntent.getStringExtra("path")!!
        assertTrue(File(path).length() > 0)
        returnResult(settle, cropRequest, Activity.RESULT_OK, shadowOf(crop).resultIntent)

        click(settle.findViewById(R.id.tv_submit))
        waitUntil { settle.isFinishing }
        assertEquals("提交成功", lastToast())
        val row = backend.rows("settle", "13900000000").single()
        // Type "2" is what the backend stores for the organisation choice made above.
        assertEquals("2", row.get("type").asString)
        assertEquals("明德教育", row.get("mechname").asString)
        assertTrue(row.get("thumb").asString.isNotEmpty())
    }
}
