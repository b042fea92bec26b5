package com.lorratec.study.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.compose.material.MaterialTheme
import androidx.lifecycle.lifecycleScope
import coil.load
import com.lorratec.study.databinding.ActivityTurntableBinding
import com.lorratec.study.vm.TurntableViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TurntableActivity : BaseActivity() {

    private lateinit var binding: ActivityTurntableBinding
    /**
     * One ViewModel feeds both the composable wheel and the View-based form.
     */
    private val viewModel by viewModels<TurntableViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTurntableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.viewTurntable.setContent {
            MaterialTheme { Turntable(viewModel = viewModel) }
        }

        binding.tvMenu.setOnClickListener {
            startActivity(Intent(mContext, LotteryRecordsActivity::class.java))
        }
        // Field text is sent as typed: untrimmed and possibly empty.
        binding.btnSubmit.setOnClickListener {
            viewModel.submitAddress(
                binding.etName.text.toString(),
                binding.etContactMethod.text.toString(),
                binding.etAddress.text.toString()
            )
        }

        viewModel.resource.observe(this) { resource ->
            when (resource) {
                is Resource.Success -> {
                    val list = resource.data
                }
            }
        }

        viewModel.submitAddressResult.observe(this) { resource ->
            when (resource) {
                is Resource.Success -> {
                    toast("提交成功")
                    // Only success hides the form. On error it stays visible with its input, so
                    // the user can resubmit.
                    viewModel.setLayoutAddressVisible(false)
                }
                is Resource.Error -> toast(resource.exception.message)
            }
        }

        viewModel.resultLiveData.observe(this) { resource ->
            when (resource) {
                is Resource.Success -> lifecycleScope.launch { toast(resource.data.msg) }
                is Resource.Error -> {}
            }
        }
        viewModel.layoutAddressVisible.observe(this) {
            // GONE, so the hidden form takes no space.
            binding.layoutAddress.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.bg.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // The bg result is treated as a relative path on a fixed host, so a full URL
                    // in it would be doubled.
                    binding.ivBg.load("http://study-images.example/" + it.data)
                }
            }
        }
        // Both loads run on every onCreate, including recreation after rotation.
        viewModel.getTurntable()
        viewModel.getTurntableBg()
    }
}
