/*
 * Lets the user change a password through two text fields. Tapping submit passes the old and new
 * field text to the view model's editPwd. An observer on its result LiveData then either shows a
 * toast and closes the screen on success, or shows the API error message and keeps the screen
 * open.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.databinding.ActivityPwdEditBinding
import com.lorratec.study.vm.EditPwdViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditPwdActivity : BaseActivity() {

    private lateinit var binding: ActivityPwdEditBinding
    private val viewModel: EditPwdViewModel by viewModels()

    companion object {

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, EditPwdActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPwdEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // No check is made here, so empty fields reach editPwd as empty strings.
        binding.tvSubmit.setOnClickListener {
            viewModel.editPwd(
                binding.etOldPwd.text.toString(),
                binding.etNewPwd.text.toString()
            )
        }
        // Only Success and ApiError are handled. Any other Resource state gives the user no
        // feedback.
        viewModel.editResultLiveData.observe(this) {
            if (it is Resource.Success) {
                toast("修改成功")
                finish()
            } else if (it is Resource.ApiError) {
                toast(it.message)
            }
        }
    }
}
