/*
 * Shows the account and security screen: a masked mobile number, a login password entry and a
 * payment password entry that needs a bound bank card. onCreate observes the user info result,
 * saves two flags in AccountSecurityViewModel (card bound, payment password set), then requests
 * the info. Clicks read those flags back. A successful card bind refreshes the info and goes on to
 * EditPayPwdActivity, and a successful payment password edit sets this screen's result to OK.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.lorratec.study.databinding.ActivityAccountSecurityBinding
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.vm.AccountSecurityViewModel
import com.lorratec.study.vm.UserViewModel
import com.torlavia.base.utils.ActivityCollector
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

/**
 * @Description 账号与安全
 */
@AndroidEntryPoint
class AccountSecurityActivity : BaseActivity() {

    companion object {
        /**
         * Request codes that onActivityResult matches to choose the follow-up step.
         */
        const val REQUEST_BIND_CARD = 1001
        const val REQUEST_PAY_PWD = 1002

        fun startActivity(context: Context) {
            val intent = Intent(context, AccountSecurityActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Registers a launcher on the caller's registry under a fixed key and launches at once.
         * The callback receives this screen's result, which is RESULT_OK after a payment password
         * edit succeeds.
         */
        fun startActivityForResult(activity: ComponentActivity, callback: ActivityResultCallback<ActivityResult>) {
            activity.activityResultRegistry.register(
                "AccountSecurityActivity", ActivityResultContracts.StartActivityForResult(),
                callback
            ).launch(Intent(activity, AccountSecurityActivity::class.java))
        }
    }

    private lateinit var binding: ActivityAccountSecurityBinding

    private val userViewModel by viewModels<UserViewModel>()
    private val viewModel by viewModels<AccountSecurityViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSecurityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.layoutPayPwd.setOnClickListener {
            // If either flag is null, the click is ignored.
            val bindCard = viewModel.isBindCard() ?: return@setOnClickListener
            val hasPwd = viewModel.hasPayPwd() ?: return@setOnClickListener

            if (bindCard) {
                // hasPwd is passed on, so the next screen knows whether a payment password already
                // exists.
                EditPayPwdActivity.startActivityForResult(this, hasPwd, REQUEST_PAY_PWD)
            } else {
                showBindCardAlertDialog()
            }
        }

        binding.layoutPwd.setOnClickListener {
            EditPwdActivity.startActivity(mContext)
        }

        userViewModel.userInfoResult.observe(this) {
            if (it is Resource.Success) {
                binding.tvMobile.text = TextUtil.getSafeMobile(it.data.mobile)
                // An empty bank card string counts as not bound, the same as null. For example, ""
                // gives false.
                val bindCard = !it.data.bankCard.isNullOrEmpty() //是否绑定银行卡
                val hasPayPwd = !it.data.payPwd.isNullOrEmpty()  //是否设置支付密码

                viewModel.setBindCard(bindCard)
                viewModel.setPayPwd(hasPayPwd)
            } else if (it is Resource.ApiError) {
                //1-在其他地方登录了
                if (it.code == 1) {
                    val dialog = AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("您的账号已在其他设备登录，请重新登录。")
                        .setPositiveButton("去登录") { _, _ ->
                            userViewModel.deleteUser()
                            LoginGuideActivity.startActivity(mContext)
                            ActivityCollector.finishAll()
                        }
                        .create()
                    // The dialog cannot be dismissed with back or an outside touch, so the login
                    // button is the only way out.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
        }
        // The fetch result reaches the observer above and fills in the flags that the click
        // handler needs.
        userViewModel.getUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_BIND_CARD -> {
                    // Refreshes the user info so the flags pick up the new card. The pay password
                    // screen then opens with the hasPwd value already stored, or nothing opens if
                    // it is null.
                    userViewModel.getUserInfo()
                    val hasPwd = viewModel.hasPayPwd() ?: return
                    EditPayPwdActivity.startActivityForResult(this, hasPwd, REQUEST_PAY_PWD)
                }
                REQUEST_PAY_PWD -> {
                    // Passes success back to whoever launched this screen.
                    setResult(RESULT_OK)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 显示未绑定银行卡提示弹窗
     */
    private fun showBindCardAlertDialog() {
        // Choosing OK opens BindCardActivity with REQUEST_BIND_CARD, and its result is handled in
        // onActivityResult. Cancel only closes the dialog.
        AlertDialog.Builder(mContext)
            .setTitle("提示")
            .setMessage("该操作需要绑定银行卡才能进行，是否前往绑定？")
            .setPositiveButton("确定") { _, _ ->
                BindCardActivity.startActivityForResult(this, REQUEST_BIND_CARD)
            }
            .setNegativeButton("取消") { _, _ ->
            }
            .show()
    }
}
