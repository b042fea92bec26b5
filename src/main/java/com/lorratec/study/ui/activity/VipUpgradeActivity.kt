/*
 * Lets the user pick a payment method, upgrades to VIP, and reports success to the caller with
 * RESULT_OK. payMethodLiveData holds the chosen method as 1 to 4. It drives the check icons and
 * decides what follows a successful order call: methods 1 and 4 finish at once, while 2 and 3 hand
 * the order data to viewModel.pay. The WeChat and Alipay flows then report through their own
 * LiveData, which shows or hides the loading dialog and finishes the screen on success. Callers
 * start the screen through the companion helpers so they receive that result.
 */
package com.lorratec.study.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.lorratec.study.R
import com.lorratec.study.databinding.ActivityVipUpgradeBinding
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.utils.WxUtil
import com.lorratec.study.vm.VipUpgradeViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VipUpgradeActivity : BaseActivity() {

    private lateinit var binding: ActivityVipUpgradeBinding

    @Inject
    lateinit var loadingDialog: LoadingDialog

    private val viewModel: VipUpgradeViewModel by viewModels()

    /**
     * Both helpers register under the same fixed key, so a later registration with that key
     * replaces the earlier callback in that registry. The returned launcher is launched at once
     * rather than kept.
     */
    companion object {
        fun startActivityForResult(
            fragment: Fragment,
            callback: ActivityResultCallback<ActivityResult>,
        ) {
            // Registers on the host activity's registry, so the callback belongs to the activity
            // rather than the fragment.
            fragment.requireActivity().activityResultRegistry.register(
                "VipUpgradeActivity", ActivityResultContracts.StartActivityForResult(),
                callback
            ).launch(Intent(fragment.requireContext(), VipUpgradeActivity::class.java))
        }

        fun startActivityForResult(
            activity: ComponentActivity,
            callback: ActivityResultCallback<ActivityResult>,
        ) {
            activity.activityResultRegistry.register(
                "VipUpgradeActivity", ActivityResultContracts.StartActivityForResult(),
                callback
            ).launch(Intent(activity, VipUpgradeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the toolbar so its content sits below the status bar.
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "升级VIP"
        // With value 4 the click does nothing, so no order is made. Any other value, including
        // null before any layout is tapped, calls upgradeVIP.
        binding.tvSubmit.setOnClickListener {
            if (viewModel.payMethodLiveData.value == 4) {
                return@setOnClickListener
            }
            viewModel.upgradeVIP()
        }
        // Each layout only writes its fixed method code; the observer below turns that code into
        // icon state.
        binding.layoutBalancePay.setOnClickListener {
            viewModel.payMethodLiveData.value = 1
        }
        binding.layoutWxpay.setOnClickListener {
            viewModel.payMethodLiveData.value = 2
        }
        binding.layoutAlipay.setOnClickListener {
            viewModel.payMethodLiveData.value = 3
        }
        binding.layoutCard.setOnClickListener {
            viewModel.payMethodLiveData.value = 4
        }
        val cbIvs =
            listOf(binding.ivBalancePay, binding.ivWxpay, binding.ivAlipay, binding.ivCard)
        // Each branch first resets all four icons and then checks one, so exactly one icon is
        // checked. A value outside 1 to 4 leaves the icons as they were.
        viewModel.payMethodLiveData.observe(this) { type ->
            when (type) {
                1 -> {
                    cbIvs.forEach { it.setImageResource(R.mipmap.ic_unchecked_red) }
                    binding.ivBalancePay.setImageResource(R.mipmap.ic_checked_red)
                }
                2 -> {
                    cbIvs.forEach { it.setImageResource(R.mipmap.ic_unchecked_red) }
                    binding.ivWxpay.setImageResource(R.mipmap.ic_checked_red)
                }
                3 -> {
                    cbIvs.forEach { it.setImageResource(R.mipmap.ic_unchecked_red) }
                    binding.ivAlipay.setImageResource(R.mipmap.ic_checked_red)
                }
                4 -> {
                    cbIvs.forEach { it.setImageResource(R.mipmap.ic_unchecked_red) }
                    binding.ivCard.setImageResource(R.mipmap.ic_checked_red)
                }
            }
        }
        // The method is read when the order result arrives, not at submit time. Example: submit
        // with 2 selected, then tap the balance layout before Success arrives, and the screen
        // finishes through the 1, 4 branch instead of calling pay.
        viewModel.orderSnLiveData.observe(this) {
            if (it is Resource.Success) {
                when (viewModel.payMethodLiveData.value) {
                    // For these codes a successful order counts as a completed payment, with no
                    // further step.
                    1, 4 -> {
                        toast("支付成功")
                        setResult(RESULT_OK)
                        finish()
                    }
                    2 -> {
                        // Both wallet methods pass the order data to the same pay call. Nothing
                        // here distinguishes them except the method value already held by the view
                        // model.
                        viewModel.pay(it.data)
                    }
                    3 -> {
                        viewModel.pay(it.data)
                    }
                }
            } else if (it is Resource.Error) {
                toast(it.exception.message)
            }
        }
        viewModel.wxPayResultLiveData.observe(this) {
            if (it is Resource.Success) {
                // The dialog is dismissed before the WeChat payment call starts.
                loadingDialog.cancel()
                val data = it.data
                WxUtil.getInstance(mContext)
                    .pay(
                        data.appId,
                        data.partnerId,
                        data.prepayId,
                        data.packageValue,
                        data.nonceStr,
                        data.timestamp.toString(),
                        data.sign,
                        object : WxUtil.PayCallBack {
                            // WeChat errCode: 0 success, -1 error, -2 cancelled by user
                            override fun onPayResult(errCode: Int) {
                                // Only 0 sets RESULT_OK and finishes. -1 and -2 just toast and
                                // keep the screen open, so the user can submit again; other codes
                                // are ignored.
                                when (errCode) {
                                    -1 -> {
                                        toast("支付失败")
                                        Log.e("error", "onPayResult:")
                                    }
                                    0 -> {
                                        toast("支付成功")
                                        setResult(RESULT_OK)
                                        finish()
                                    }
                                    -2 -> {
                                        toast("支付已取消")
                                    }
                                }
                            }
                        })
            } else if (it is Resource.Loading) {
                // Loading shows the dialog, and Success and Error both cancel it. A request that
                // never reaches either state leaves the dialog showing.
                loadingDialog.show(supportFragmentManager)

            } else if (it is Resource.Error) {
                loadingDialog.cancel()
                toast(it.exception.message)
            }
        }
        viewModel.aliPayInfoLiveData.observe(this) {
            if (it is Resource.Success) {
                loadingDialog.cancel()
                val data = it.data
                // Passes this activity into the Alipay call; its outcome comes back as a status
                // string on aliPayResultLiveData.
                viewModel.aliPay(this, data)
            } else if (it is Resource.Loading) {
                loadingDialog.show(supportFragmentManager)
            } else if (it is Resource.Error) {
                loadingDialog.cancel()
                toast(it.exception.message)
            }
        }
        viewModel.aliPayResultLiveData.observe(this) {
            // Only "9000" sets RESULT_OK and finishes. "8000" and "6001" only toast, and any other
            // string is ignored without feedback.
            when (it) {
                "9000" -> {
                    toast("支付成功")
                    setResult(RESULT_OK)
                    finish()
                }
                "8000" -> {
                    toast("支付确认中")
                }
                "6001" -> {
                    toast("支付已取消")
                }
            }
        }
    }
}
