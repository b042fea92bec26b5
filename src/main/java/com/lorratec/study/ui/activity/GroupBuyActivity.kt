/*
 * Lets the user buy a quantity in bulk and pay for it with account balance, WeChat or Alipay, and
 * shows the user's name, mobile number and balance. Taps on the pay-method row and the submit
 * button feed GroupBuyViewModel. The screen reacts only through LiveData observers. The order
 * result is routed by the stored pay method into either a balance refresh or a payment call, and
 * each payment result then shows a message and may close the screen with RESULT_OK. A separate
 * UserViewModel supplies the account details and reports a login conflict.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.lorratec.study.databinding.ActivityGroupBuyBinding
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.ui.dialog.PayMethodSelector
import com.lorratec.study.utils.WxUtil
import com.lorratec.study.vm.GroupBuyViewModel
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vo.PayMethodItem
import com.torlavia.base.utils.ActivityCollector
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GroupBuyActivity : BaseActivity() {
    private lateinit var binding: ActivityGroupBuyBinding
    private val userViewModel by viewModels<UserViewModel>()
    internal val viewModel: GroupBuyViewModel by viewModels()

    /**
     * One injected dialog is shared by the WeChat and Alipay flows. Each flow shows it on Loading
     * and cancels it on Success or Error.
     */
    @Inject
    lateinit var loadingDialog: LoadingDialog

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GroupBuyActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGroupBuyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The value is copied into a local so the listeners and observers below capture a fixed
        // Context.
        val mContext = mContext
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "团购批发"

        // The chosen id is kept in payMethodLiveData, which the order observer reads later. A null
        // selection returns early, so the previous choice and label stay as they were.
        binding.layoutPayMethod.setOnClickListener {
            PayMethodSelector.showDialog(supportFragmentManager,
                object : PayMethodSelector.OnPayMethodSelectedListener {
                    override fun onPayMethodSelected(method: PayMethodItem?) {
                        method ?: return
                        viewModel.payMethodLiveData.value = method.id
                        binding.tvPayMethod.text = method.name
                    }
                })
        }

        binding.tvSubmit.setOnClickListener {
            // The quantity is sent as raw text. The outcome comes back only through
            // orderSnLiveData.
            viewModel.groupBuy(binding.etNum.text.toString())
        }

        // This observer runs for the first load and again after each balance purchase, which calls
        // getUserInfo to refresh the shown balance.
        userViewModel.userInfoResult.observe(this) {
            when {
                it is Resource.Success -> {
                    val data = it.data
                    binding.tvUsername.text = data.username
                    binding.tvMobile.text = data.mobile
                    binding.tvBalance.text = data.quoat.toString()
                }
                // An ApiError with code 1 opens a dialog that cannot be cancelled or dismissed by
                // touch. Its only button deletes the stored user, opens the login guide and
                // finishes all collected activities.
                it is Resource.ApiError && it.code == 1 -> {
                    AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("您的账号已在其他设备登录，请重新登录。")
                        .setPositiveButton("去登录") { _, _ ->
                            userViewModel.deleteUser()
                            LoginGuideActivity.startActivity(mContext)
                            ActivityCollector.finishAll()
                        }.create().apply {
                            setCanceledOnTouchOutside(false)
                            setCancelable(false)
                            show()
                        }
                }
            }
        }

        // 下单结果：余额支付直接完成，微信/支付宝继续发起支付
        viewModel.orderSnLiveData.observe(this) {
            when {
                it is Resource.Success -> {
                    // The method is read when the order result arrives, not when submit was
                    // tapped. Any value other than 1, 2 or 3, including null when nothing was
                    // picked, does nothing.
                    when (viewModel.payMethodLiveData.value) {
                        1 -> {
                            toast("购买成功")
                            userViewModel.getUserInfo()
                        }
                        // The order number from the Success result is passed on. The payment
                        // details then come back in wxPayResultLiveData or aliPayInfoLiveData.
                        2, 3 -> viewModel.pay(it.data)
                    }
                }
                it is Resource.Error -> toast(it.exception.message)
            }
        }

        // 微信支付
        viewModel.wxPayResultLiveData.observe(this) {
            when {
                it is Resource.Success -> {
                    loadingDialog.cancel()
                    val wxPayResult = it.data
                    // The loading dialog is cancelled before the WeChat request starts. The
                    // timestamp is converted to a string because the pay call takes every field as
                    // text.
                    WxUtil.getInstance(mContext).pay(
                        wxPayResult.appId,
                        wxPayResult.partnerId,
                        wxPayResult.prepayId,
                        wxPayResult.packageValue,
                        wxPayResult.nonceStr,
                        wxPayResult.timestamp.toString(),
                        wxPayResult.sign,
                        object : WxUtil.PayCallBack {
                            // Only errCode 0 marks success and closes the screen. -1 and -2 show a
                            // message and leave the page open. Any other code is ignored.
                            override fun onPayResult(errCode: Int) {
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
                                    -2 -> toast("支付已取消")
                                }
                            }
                        })
                }
                it is Resource.Loading -> {
                    loadingDialog.show(supportFragmentManager)
                }
                it is Resource.Error -> {
                    loadingDialog.cancel()
                    toast(it.exception.message)
                }
            }
        }

        // 支付宝支付信息
        viewModel.aliPayInfoLiveData.observe(this) {
            when {
                it is Resource.Success -> {
                    loadingDialog.cancel()
                    val value = it.data

                    // The activity is passed so the payment can run from this screen. Its status
                    // string is delivered to aliPayResultLiveData.
                    viewModel.aliPay(this, value)
                }
                it is Resource.Loading -> loadingDialog.show(supportFragmentManager)

                it is Resource.Error -> {
                    loadingDialog.cancel()
                    toast(it.exception.message)
                }
            }
        }


        // 支付宝支付结果
        viewModel.aliPayResultLiveData.observe(this) {
            // Only "9000" sets RESULT_OK and closes the screen. Any status not listed here is
            // silently ignored.
            when (it) {
                "9000" -> {
                    // 支付已成功
                    toast("支付成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                "6001" -> {
                    // 支付取消
                    toast("支付已取消")
                }
                "8000" -> {
                    // 支付结果确认中
                    toast("支付确认中")
                }
            }
        }

        // This call triggers the first userInfoResult emission that fills in the account fields.
        userViewModel.getUserInfo()
    }

}
