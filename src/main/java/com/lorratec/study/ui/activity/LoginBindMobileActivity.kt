/*
 * Screen for binding a phone number to an account after a third-party login, using the user id and
 * sgn passed in the launch Intent. Typed text flows into loginViewModel's mobile LiveData, and an
 * 11-character value triggers a registration check whose result shows or hides the invite-code
 * field. The send-code button asks userViewModel for a verification code, and success starts a
 * 60-second lockout. Submit calls bindMobileByWx or bindMobileByQQ depending on the isBindByWx
 * flag. A successful bind result returns RESULT_OK and closes the screen.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lorratec.study.databinding.ActivityLoginBindMobileBinding
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.vm.LoginBindMobileViewModel
import com.lorratec.study.vm.UserViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginBindMobileActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or observer can touch it.
     */
    private lateinit var binding: ActivityLoginBindMobileBinding

    private val loginViewModel: LoginBindMobileViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    @Inject
    lateinit var loading: LoadingDialog

    /**
     * The extra keys written here must match the ones read in onCreate. The caller gets its
     * requestCode back with RESULT_OK only after a successful bind.
     */
    companion object {
        /**
         * 开启
         * @param isBindByWx 是否微信页面
         */
        fun startActivityForResult(
            activity: Activity,
            userId: Int,
            sgn: String,
            requestCode: Int,
            isBindByWx: Boolean,
        ) {
            val intent = Intent(activity, LoginBindMobileActivity::class.java)
            intent.putExtra("isBindByWx", isBindByWx)
            intent.putExtra("userId", userId)
            intent.putExtra("sgn", sgn)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to -1 when launched without the extra, and sgn falls back to an empty string.
        val userId = intent.getIntExtra("userId", -1)
        val sgn = intent.getStringExtra("sgn") ?: ""

        binding = ActivityLoginBindMobileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit is pushed into the view model, and its mobileLiveData observer in
                // initData decides whether to run the registration check.
                loginViewModel.setMobile(s.toString())
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding.tvSendCode.setOnClickListener {
            // Reads the field directly rather than the view-model value. The outcome arrives
            // through codeResult.
            userViewModel.getVerifyCode(binding.etMobile.text.toString())
        }

        val isBindByWx = intent.getBooleanExtra("isBindByWx", false)

        binding.tvSubmit.setOnClickListener {
            val mobile = binding.etMobile.text.toString()
            val verifyCode = binding.etCode.text.toString()
            // Stays null until checkIsRegister has delivered a value, and is then treated as not
            // registered.
            val isRegister = userViewModel.isRegisterLiveData.value ?: false
            // Only the Wx path passes sgn; the QQ path sends the other fields alone.
            if (isBindByWx) {
                loginViewModel.bindMobileByWx(
                    userId,
                    mobile,
                    verifyCode,
                    isRegister,
                    binding.etInviteCode.text.toString(),
                    sgn,
                )
            } else {
                loginViewModel.bindMobileByQQ(
                    userId,
                    mobile,
                    verifyCode,
                    isRegister,
                    binding.etInviteCode.text.toString(),
                )
            }
        }

        // Runs after the binding and listeners are set up, because the observers write to the
        // views.
        initData()
    }

    private fun initData() {
        // A registered number hides the invite-code field, and an unregistered one shows it.
        userViewModel.isRegisterLiveData.observe(this) {
            if (it) {
                binding.etInviteCode.visibility = View.GONE
            } else {
                binding.etInviteCode.visibility = View.VISIBLE
            }
        }

        loginViewModel.mobileLiveData.observe(this) {
            // Only exactly 11 characters starts the check. For example, a 10-character entry only
            // hides the invite field and sends no request.
            if (!it.isNullOrEmpty() && it.length == 11) {
                userViewModel.checkIsRegister(it)
            } else {
                binding.etInviteCode.visibility = View.GONE
            }
        }

        userViewModel.codeResult.observe(this) {
            when (it) {
                is Resource.Success -> {
                    toast("获取验证码成功")
                    binding.tvSendCode.isEnabled = false
                    // Runs in lifecycleScope, so it stops if the activity is destroyed. The label
                    // counts from 60s down to 1s, one second per step, and the button is
                    // re-enabled after about 60 seconds.
                    lifecycleScope.launch {
                        for (i in 60 downTo 1) {
                            binding.tvSendCode.text = "重新获取(${i}s)"
                            delay(1000)
                        }
                        binding.tvSendCode.text = "重新获取"
                        binding.tvSendCode.isEnabled = true
                    }
                }
                is Resource.Error -> {
                    // Uses the exception's message when present, otherwise a generic failure text.
                    toast(it.exception.message ?: "获取失败")
                }
                else -> {

                }
            }
        }
        loginViewModel.bindResultLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    toast("绑定成功")
                    // Must be set before finish so the launching activity receives it.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is Resource.Error -> {
                    toast(it.exception.message ?: "绑定失败")
                }
                is Resource.Loading -> {
                }
            }
        }
    }

}
