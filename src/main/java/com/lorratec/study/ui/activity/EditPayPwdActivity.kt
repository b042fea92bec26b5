/*
 * Runs a one-field, step-by-step entry flow for a payment password. The hasPayPwd launch flag
 * picks the mode: changing starts at the old-password step, and setting starts at the new-password
 * step. Each finished entry in etPassword is routed by the view model's current step. The entry is
 * stored and the step moves on. The step observer then resets the prompt and clears the field, so
 * one input serves every step. Success swaps the input layout for the result layout, and the
 * finish button returns RESULT_OK to the caller.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.lorratec.study.R
import com.lorratec.study.api.ApiException
import com.lorratec.study.databinding.ActivityEditPayPwdBinding
import com.lorratec.study.vm.EditPayPwdViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditPayPwdActivity : BaseActivity() {

    private lateinit var binding: ActivityEditPayPwdBinding
    private val viewModel: EditPayPwdViewModel by viewModels()

    companion object {

        // The caller gets RESULT_OK only when the user taps finish on the result layout. hasPayPwd
        // defaults to false, which opens the screen in setting mode.
        fun startActivityForResult(
            activity: Activity,
            hasPayPwd: Boolean = false,
            requestCode: Int
        ) {
            val intent = Intent(activity, EditPayPwdActivity::class.java)
            intent.putExtra("hasPayPwd", hasPayPwd)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditPayPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // This value is read once and captured by the listeners below, so the mode stays fixed for
        // the life of the activity. A missing extra means setting mode.
        val hasPayPwd = intent.getBooleanExtra("hasPayPwd", false)
        if (hasPayPwd) {
            binding.tvTitle.text = "修改支付密码"
            viewModel.setStep(EditPayPwdViewModel.Step.INPUT_OLD_PWD)
        } else {
            binding.tvTitle.text = "设置支付密码"
            viewModel.setStep(EditPayPwdViewModel.Step.INPUT_NEW_PWD)
        }
        binding.etPassword.initStyle(
            R.mipmap.set_pay_pwd_dialog,
            6, 0f, R.color.text_black_inactive, R.color.text_black_inactive, 20
        )
        // The step is read when an entry completes, which is why setStep above must run before any
        // input arrives.
        binding.etPassword.setOnTextFinishListener {
            when (viewModel.getStep()) {
                EditPayPwdViewModel.Step.INPUT_OLD_PWD -> {
                    viewModel.setOldPwd(it)
                    viewModel.setStep(EditPayPwdViewModel.Step.INPUT_NEW_PWD)
                }

                EditPayPwdViewModel.Step.INPUT_NEW_PWD -> {
                    viewModel.setNewPwd(it)
                    viewModel.setStep(EditPayPwdViewModel.Step.INPUT_CONFIRM_PWD)
                }

                EditPayPwdViewModel.Step.INPUT_CONFIRM_PWD -> {
                    // On a mismatch the step stays at confirm, so the user re-enters only the
                    // confirmation and the stored new password is kept.
                    if (viewModel.isEquals(it)) {
                        viewModel.submit(hasPayPwd)
                    } else {
                        toast("两次密码输入不一致，请重新输入")
                        binding.etPassword.clearText()
                    }
                }

                else -> {}
            }
        }
        // This is the only place RESULT_OK is set. Leaving through the toolbar finishes without
        // setting a result.
        binding.tvFinish.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        // Each step change clears the field, which is what lets a single input view collect all
        // three passwords in turn.
        viewModel.stepLiveData.observe(this) {
            when (it) {
                EditPayPwdViewModel.Step.INPUT_OLD_PWD -> {
                    binding.tvMessage.text = "请输入原支付密码"
                    binding.etPassword.clearText()
                }

                EditPayPwdViewModel.Step.INPUT_NEW_PWD -> {
                    binding.tvMessage.text = "请输入6位支付密码"
                    binding.etPassword.clearText()
                }

                EditPayPwdViewModel.Step.INPUT_CONFIRM_PWD -> {
                    binding.tvMessage.text = "请再次输入6位支付密码"
                    binding.etPassword.clearText()
                }
            }
        }
        viewModel.resultLiveData.observe(this) {
            if (it is Resource.Success) {
                binding.layoutResult.visibility = View.VISIBLE
                binding.layoutInput.visibility = View.GONE
                binding.tvResultMessage.text = if (hasPayPwd) "修改支付密码成功" else "设置支付密码成功"

            } else if (it is Resource.Error) {
                it.exception.apply {
                    // Only in change mode, an ApiException with code 1 sends the user back to the
                    // old-password step, which clears the field, and skips the generic toast. Any
                    // other error shows the exception message and leaves the step where it is.
                    if (hasPayPwd && this is ApiException && code == 1) {
                        toast("原支付密码错误")
                        viewModel.setStep(EditPayPwdViewModel.Step.INPUT_OLD_PWD)
                        return@observe
                    }
                    toast(message)
                }
            }
        }
    }
}
