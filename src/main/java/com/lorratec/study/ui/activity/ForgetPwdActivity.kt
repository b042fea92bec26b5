/*
 * Lets a user reset a password with a mobile number, an SMS verification code and a new password
 * typed twice. The send-code button asks the view model for a code. On success, a 60-second
 * countdown keeps the button disabled. The submit button compares the two passwords locally and
 * then passes the mobile number, the password and the code to the view model. A successful reset
 * shows a toast and closes the screen, while an API error shows its message.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lorratec.study.databinding.ActivityPwdForgetBinding
import com.lorratec.study.vm.ForgetPwdViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ForgetPwdActivity : BaseActivity() {
    lateinit var binding: ActivityPwdForgetBinding

    private val viewModel: ForgetPwdViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPwdForgetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { this.finish() }

        binding.tvSubmit.setOnClickListener {
            val mobile = binding.etMobile.text.toString()
            val password = binding.etNewPassword.text.toString()
            val cfPassword = binding.etConfirmPassword.text.toString()
            val code = binding.etCode.text.toString()

            // Only equality is checked, so empty fields, including an empty mobile number or code,
            // still reach submit.
            if (TextUtils.equals(password, cfPassword)) {

                viewModel.submit(mobile, password, code)
            } else {
                toast("两次密码输入不一致")
            }

        }

        binding.tvSendCode.setOnClickListener {
            val mobile = binding.etMobile.text.toString()

            if (mobile.isEmpty()) {
                toast("请输入手机号")
            } else {
                viewModel.getVerifyCode(mobile, false)
            }
        }


        // Only Success and ApiError get a reaction; any other state shows nothing.
        viewModel.editResultLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    toast("修改成功")
                    finish()
                }
                is Resource.ApiError -> toast(it.message)
            }
        }
        viewModel.codeResult.observe(this) {
            when (it) {
                is Resource.Success -> {
                    toast("获取验证码成功")
                    // Disabling the button first stops repeated taps from requesting more codes or
                    // starting overlapping countdowns.
                    binding.tvSendCode.isEnabled = false
                    // The countdown runs in lifecycleScope, so it is cancelled when the activity
                    // is destroyed and never touches the views afterwards.
                    lifecycleScope.launch {
                        var i = 60
                        // i counts down from 60 to 1 with one second between steps, so the label
                        // goes from 60s to 1s over about 60 seconds before it is reset.
                        while (i > 0) {
                            binding.tvSendCode.text = "重新获取(${i}s)"
                            delay(1000)
                            i--
                        }
                        binding.tvSendCode.text = "重新获取"
                        binding.tvSendCode.isEnabled = true
                    }
                }
                is Resource.Error -> {
                    // The fallback text is used when the exception carries no message.
                    toast(it.exception.message ?: "获取失败")
                }
            }
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ForgetPwdActivity::class.java))
        }
    }
}
