/*
 * Collects user feedback and submits it. Four preset checkboxes each append a fixed phrase to the
 * content field, and the "other" checkbox clears those presets and the text. Every listener acts
 * only when its box becomes checked, so unchecking a box from code fires no second round of
 * changes. Submit passes the content, contact method and contact account to the view model. Its
 * result LiveData shows a loading dialog while the request runs, closes the page on success and
 * shows the exception message on error.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.databinding.ActivitySuggestBinding
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.vm.SuggestViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 意见反馈
 */
@AndroidEntryPoint(BaseActivity::class)
class SuggestActivity : Hilt_SuggestActivity() {

    /**
     * View Binding
     */
    private lateinit var binding: ActivitySuggestBinding

    /**
     * ViewModel
     */
    private val viewModel: SuggestViewModel by viewModels()

    /**
     * 加载框
     */
    @Inject
    lateinit var loadingDialog: LoadingDialog

    companion object {
        /**
         * 开启意见反馈页面
         *
         * @param context 上下文环境
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, SuggestActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuggestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "意见反馈"

        // Checking "other" starts the form again with no presets and an empty text.
        binding.cbOtherError.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Unchecking these fires their listeners with isChecked false, which do nothing,
                // so the text is cleared only once, below.
                binding.cbDownloadError.isChecked = false
                binding.cbLaunchError.isChecked = false
                binding.cbPlayerError.isChecked = false
                binding.cbCacheError.isChecked = false
                binding.etContent.setText("")
            }
        }
        // The phrase goes on a new line only when text is already there. For example, empty text
        // becomes just the phrase, while "abc" becomes "abc", a newline, then the phrase.
        // Unchecking the box leaves the phrase in place, and checking it again appends it a second
        // time.
        binding.cbDownloadError.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                var text = binding.etContent.text.toString()
                text = if (text.isNotEmpty()) "$text\n" else ""
                text += "离线下载失败"
                binding.etContent.setText(text)
                // The cursor moves to the end so that typing continues after the appended phrase.
                binding.etContent.setSelection(text.length)
                // Unchecking "other" calls its listener with false, which does nothing, so the
                // text built here is kept.
                if (binding.cbOtherError.isChecked) {
                    binding.cbOtherError.isChecked = false
                }
            }
        }
        binding.cbLaunchError.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                var text = binding.etContent.text.toString()
                text = if (text.isNotEmpty()) "$text\n" else ""
                text += "首页无法进入"
                binding.etContent.setText(text)
                binding.etContent.setSelection(text.length)
                if (binding.cbOtherError.isChecked) {
                    binding.cbOtherError.isChecked = false
                }
            }
        }
        binding.cbPlayerError.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                var text = binding.etContent.text.toString()
                text = if (text.isNotEmpty()) "$text\n" else ""
                text += "播放卡顿"
                binding.etContent.setText(text)
                binding.etContent.setSelection(text.length)
                if (binding.cbOtherError.isChecked) {
                    binding.cbOtherError.isChecked = false
                }
            }
        }
        binding.cbCacheError.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                var text = binding.etContent.text.toString()
                text = if (text.isNotEmpty()) "$text\n" else ""
                text += "无法清除缓存"
                binding.etContent.setText(text)
                binding.etContent.setSelection(text.length)
                if (binding.cbOtherError.isChecked) {
                    binding.cbOtherError.isChecked = false
                }
            }
        }

        // The fields are sent exactly as typed, with no check in this activity for empty content
        // or contact details.
        binding.tvSubmit.setOnClickListener {
            viewModel.submit(
                binding.etContent.text.toString(),
                binding.etContactMethod.text.toString(),
                binding.etContactAccount.text.toString()
            )
        }

        // Loading shows the dialog, and both Success and Error cancel it, so it closes whichever
        // way the request ends. Only Success closes the page, so the user can edit the form and
        // submit again after an error.
        viewModel.resultLiveData.observe(this) {
            when (it) {
                is Resource.Loading -> loadingDialog.show(supportFragmentManager)
                is Resource.Success -> {
                    loadingDialog.cancel()
                    toast("提交成功")
                    finish()
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                    toast(it.exception.message)
                }
            }
        }
    }
}
