/*
 * Shows the login choices of phone number, WeChat and QQ, and carries each one through to the main
 * screen. WeChat and QQ are authorized through their SDKs, and the resulting code or profile is
 * handed to the view model's wxLogin or qqLogin. The observers set up in initData react to the
 * result. If the account has no mobile number, the bind-mobile screen opens; otherwise the user id
 * is saved, and on success MainActivity starts and this screen finishes. onActivityResult forwards
 * the QQ SDK result to uiListener and finishes after a successful phone login or bind.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.gson.Gson
import com.lorratec.study.MainActivity
import com.lorratec.study.databinding.ActivityLoginGuideBinding
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.utils.WxUtil
import com.lorratec.study.vm.LoginViewModel
import com.lorratec.study.vo.QQAccessToken
import com.lorratec.study.vo.QQUserInfo
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.tencent.connect.UserInfo
import com.tencent.connect.common.Constants
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 用途：登录引导
 */
@AndroidEntryPoint
class LoginGuideActivity : BaseActivity() {

    /**
     * Activity-scoped view model whose three LiveData streams (wxResult, qqResult,
     * saveUserIdLiveData) drive all navigation after a third-party login.
     */
    private val viewModel: LoginViewModel by viewModels()
    private lateinit var binding: ActivityLoginGuideBinding

    /**
     * Injected by Hilt; each of the three observers shows it on Loading and cancels it on Success
     * or Error.
     */
    @Inject
    lateinit var loadingDialog: LoadingDialog

    /**
     * Both are assigned at the start of onCreate, before any click listener that reads them is
     * registered.
     */
    private lateinit var api: IWXAPI
    private lateinit var tencent: Tencent

    /**
     * Second QQ step: once the access token is parsed, token and openid are stored on tencent so
     * qqToken carries them, then the profile request runs and its nickname, gender and figureurl2
     * go to qqLogin with the openid.
     */
    private val uiListener = object : BaseUiListener() {
        override fun doComplete(data: QQAccessToken) {
            tencent.setAccessToken(data.accessToken, data.expiresIn)
            tencent.openId = data.openid

            val userInfo = UserInfo(mContext, tencent.qqToken)
            userInfo.getUserInfo(object : IUiListener {
                override fun onComplete(response: Any?) {
                    // The profile response is turned back into its text form and parsed as
                    // QQUserInfo JSON.
                    val userInfoBean = Gson().fromJson<QQUserInfo>(response.toString(),
                            QQUserInfo::class.java)
                    viewModel.qqLogin(data.openid, userInfoBean.nickname, userInfoBean.gender,
                            userInfoBean.figureurl2)
                }

                // A cancelled or failed profile request does nothing, so no loading dialog appears
                // and no login starts.
                override fun onCancel() {
                }

                override fun onError(p0: UiError?) {
                }
            })
        }
    }

    /**
     * Parses the raw QQ login response into QQAccessToken with Gson and passes it to doComplete;
     * cancel and error are ignored.
     */
    abstract class BaseUiListener : IUiListener {
        override fun onComplete(response: Any?) {
            val gson = Gson()
            val token = gson.fromJson<QQAccessToken>(response.toString(), QQAccessToken::class.java)
            doComplete(token)
        }

        abstract fun doComplete(data: QQAccessToken)

        override fun onCancel() {
        }

        override fun onError(error: UiError?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The WeChat API must exist before the layout is bound, because tvWx visibility is decided
        // from isWXAppInstalled.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", false)
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.applicationContext,
                "com.hmjy41319.hmjy.FileProvider")

        binding = ActivityLoginGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        binding.tvMobile.setOnClickListener {
            LoginActivity.startActivityForResult(this, REQUEST_LOGIN)
        }

        // Hidden when WeChat is absent at creation; the click handler checks again because
        // installation can change while the screen is open.
        binding.tvWx.visibility = when {
            !api.isWXAppInstalled -> View.GONE
            else -> View.VISIBLE
        }

        binding.tvWx.setOnClickListener {
            when {
                api.isWXAppInstalled -> {
                    WxUtil.getInstance(mContext).auth("YOUR_WX_APP_ID", object : WxUtil.AuthCallback {
                        override fun onSendResp(resp: SendAuth.Resp?) {
                            // A null response is ignored; errCode 0 is success, and the returned
                            // code is exchanged through wxLogin.
                            resp ?: return
                            if (resp.errCode == 0) {
                                viewModel.wxLogin(resp.code)
                            } else {
                                toast("授权失败")
                            }
                        }
                    })
                }
                else -> toast("微信未安装")
            }
        }

        binding.tvQq.setOnClickListener {
            // Requests the "all" scope; the SDK delivers its answer through onActivityResult,
            // which passes it to uiListener.
            tencent.login(this, "all", uiListener)
        }

        initData()
    }

    private fun initData() {
        viewModel.wxResult.observe(this) { res ->
            when (res) {
                is Resource.Loading -> loadingDialog.show(supportFragmentManager)
                is Resource.Success -> {
                    loadingDialog.cancel()
                    val userId = res.data.data.userId
                    val sgn = res.data.data.sgn
                    val mobile = res.data.data.mobile
                    // A null or empty mobile sends the user to bind one; the last flag is true
                    // here for WeChat and false in the QQ branch. The bind result returns as
                    // REQUEST_BIND.
                    if (mobile.isNullOrEmpty()) {
                        LoginBindMobileActivity.startActivityForResult(this, userId, sgn,
                                REQUEST_BIND, true)
                    } else {
                        viewModel.saveUserIdToDb(userId, sgn)
                    }
                }
                is Resource.Error -> loadingDialog.cancel()
            }
        }

        viewModel.qqResult.observe(this) { res ->
            when (res) {
                is Resource.Loading -> loadingDialog.show(supportFragmentManager)
                is Resource.Success -> {
                    loadingDialog.cancel()
                    val userId = res.data.data.userId
                    val sgn = res.data.data.sgn
                    val mobile = res.data.data.mobile
                    if (mobile.isNullOrEmpty()) {
                        LoginBindMobileActivity.startActivityForResult(this, userId, sgn,
                                REQUEST_BIND, false)
                    } else {
                        viewModel.saveUserIdToDb(userId, sgn)
                    }
                }
                is Resource.Error -> loadingDialog.cancel()
            }
        }

        // Final step for both third-party paths: a saved user id opens MainActivity and closes
        // this screen.
        viewModel.saveUserIdLiveData.observe(this) { res ->
            when (res) {
                is Resource.Loading -> loadingDialog.show(supportFragmentManager)
                is Resource.Success -> {
                    loadingDialog.cancel()
                    MainActivity.startActivity(mContext)
                    finish()
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                    toast(res.exception.message)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the QQ SDK's request code is forwarded, so uiListener never sees this screen's own
        // request codes.
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
        }

        when {
            // Any non-OK result is ignored and the user stays here, e.g. REQUEST_BIND (1002) with
            // RESULT_CANCELED does nothing.
            resultCode != Activity.RESULT_OK -> Unit
            requestCode == REQUEST_LOGIN || requestCode == REQUEST_BIND -> {
                MainActivity.startActivity(mContext)
                finish()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Request codes for the phone login screen and the bind-mobile screen; both lead to
         * MainActivity when they return RESULT_OK.
         */
        const val REQUEST_LOGIN = 1001
        const val REQUEST_BIND = 1002

        /**
         * Starts this screen with a plain explicit intent and no extras.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, LoginGuideActivity::class.java))
        }
    }
}
