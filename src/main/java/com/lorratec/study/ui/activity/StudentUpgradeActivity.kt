/*
 * Runs a student upgrade screen where the user picks a pay method, submits an order and then
 * completes payment. Submitting goes through StudentUpgradeViewModel. When its order number
 * arrives, the stored pay method decides whether the purchase ends at once or a payment flow
 * starts. One flow hands a server result to WxUtil.pay; the other hands an order string back to
 * viewModel.aliPay. Either flow closes the screen with RESULT_OK when it succeeds. UserViewModel
 * fills the profile fields and handles the forced re-login case.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.lorratec.study.databinding.ActivityStudentUpgradeBinding
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.ui.dialog.PayMethodSelector
import com.lorratec.study.utils.WxUtil
import com.lorratec.study.vm.StudentUpgradeViewModel
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vo.PayMethodItem
import com.lorratec.study.vo.UserInfo
import com.lorratec.study.vo.WxPayResult
import com.torlavia.base.utils.ActivityCollector
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StudentUpgradeActivity : BaseActivity() {
    companion object {
        /**
         * Starts the screen with a plain Intent and no extras, so the screen loads everything it
         * shows by itself.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, StudentUpgradeActivity::class.java))
        }
    }

    /**
     * One dialog instance serves both payment-info observers; each Success or Error cancels what
     * Loading showed.
     */
    @Inject
    lateinit var loadingDialog: LoadingDialog
    private lateinit var binding: ActivityStudentUpgradeBinding
    private val userViewModel by viewModels<UserViewModel>()
    private val viewModel by viewModels<StudentUpgradeViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.text = "学员升级"
        // The chosen id is kept in payMethodLiveData and only read later, when the order number
        // arrives. A null selection leaves the earlier choice unchanged.
        binding.layoutPayMethod.setOnClickListener {
            PayMethodSelector.showDialog(
                supportFragmentManager,
                object : PayMethodSelector.OnPayMethodSelectedListener {
                    override fun onPayMethodSelected(method: PayMethodItem?) {
                        method ?: return
                        viewModel.payMethodLiveData.value = method.id
                        binding.tvPayMethod.text = method.name
                    }

                }
            )
        }
        // Nothing here checks for a pay method. If none was picked, payMethodLiveData stays null
        // and the order-result branch below matches no case.
        binding.tvSubmit.setOnClickListener {
            viewModel.upgradeAgent()
        }
        viewModel.wxPayResultLiveData.observe(this) {
            when (it) {
                is Resource.Loading -> {
                    loadingDialog.show(supportFragmentManager)
                }
                is Resource.Success -> {
                    loadingDialog.cancel()
                    // The Success data is cast to WxPayResult. The timestamp is converted to a
                    // string because WxUtil.pay takes it as one.
                    val result = it.data as WxPayResult
                    WxUtil.getInstance(mContext).pay(
                        result.appId, result.partnerId, result.prepayId, result.packageValue,
                        result.nonceStr, result.timestamp.toString(), result.sign,
                        object : WxUtil.PayCallBack {
                            override fun onPayResult(errCode: Int) {
                                // Only 0 sets RESULT_OK and closes the screen. -1 and -2 only show
                                // a toast, and any other code is ignored, so the screen stays open
                                // to retry.
                                when (errCode) {
                                    0 -> {
                                        toast("支付成功")
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    }
                                    -1 -> {
                                        toast("支付失败")
                                        Log.e("error", "onPayResult:")
                                    }
                                    -2 -> {
                                        toast("支付已取消")
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    )
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                    toast(it.exception.message)
                }
                else -> {}
            }
        }
        viewModel.aliPayInfoLiveData.observe(this) {
            when (it) {
                is Resource.Loading -> {
                    loadingDialog.show(supportFragmentManager)
                }
                is Resource.Success -> {
                    loadingDialog.cancel()
                    // The order string goes back into the view model along with this activity, and
                    // the outcome arrives later through aliPayResultLiveData.
                    val result = it.data as String
                    viewModel.aliPay(this, result)
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                    toast(it.exception.message)
                }
                else -> {}
            }
        }
        // Only "9000" closes the screen with RESULT_OK. "6001" and "8000" only show a toast, and
        // any other string is ignored.
        viewModel.aliPayResultLiveData.observe(this) {
            when (it) {
                "9000" -> {
                    toast("支付成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                "6001" -> {
                    toast("支付已取消")
                }
                "8000" -> {
                    toast("支付确认中")
                }
                else -> {
                }
            }
        }
        viewModel.orderSnLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // For example, id 1 shows the purchase toast and refreshes user info with no
                    // outside payment. Id 2 or 3 passes the order string to viewModel.pay, which
                    // feeds one of the two payment observers above.
                    when (viewModel.payMethodLiveData.value) {
                        1 -> {
                            toast("购买成功")
                            userViewModel.getUserInfo()
                        }
                        2, 3 -> {
                            val result = it.data as String
                            viewModel.pay(result)
                        }
                    }
                }
                is Resource.Error -> {
                    // No loading dialog is tied to this call, so an error only needs the toast.
                    toast(it.exception.message)
                }
                else -> {}
            }
        }
        userViewModel.userInfoResult.observe(this) {
            if (it is Resource.Success) {
                val data = it.data as UserInfo
                binding.tvUsername.text = data.username
                binding.tvMobile.text = data.mobile
                binding.tvVipLevel.text = data.levelName
            } else if (it is Resource.ApiError && it.code == 1) {
                val dialog =
                    AlertDialog.Builder(mContext).setTitle("提示").setMessage("您的账号已在其他设备登录，请重新登录。")
                        .setPositiveButton("去登录") { _, _ ->
                            userViewModel.deleteUser()
                            // The login guide is started before finishAll so that the new screen
                            // is not closed along with the others.
                            LoginGuideActivity.startActivity(mContext)
                            ActivityCollector.finishAll()
                        }.create()
                // Both are turned off so the only way out is the login button.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.show()
            }
        }
        // This first fetch fills the username, mobile and level fields when the screen opens.
        userViewModel.getUserInfo()
    }
}
