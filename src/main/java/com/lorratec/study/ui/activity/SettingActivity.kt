/*
 * Settings screen that leads to the profile and security screens, clears the cache, logs out and
 * offers a customer-service dial. The phone number comes from the app config fetched through
 * AboutViewModel: the observer stores a successful result with setConfig, and only after that does
 * tapping the phone row show its dialog. Logout removes the stored user through UserViewModel
 * before returning to the login guide.
 */
package com.lorratec.study.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.activity.viewModels
import com.lorratec.study.databinding.ActivitySettingBinding
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.vm.AboutViewModel
import com.lorratec.study.vm.UserViewModel
import com.torlavia.base.utils.ActivityCollector
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingBinding

    private val userViewModel by viewModels<UserViewModel>()
    private val viewModel by viewModels<AboutViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.tvLogout.setOnClickListener {
            // The user is deleted first. Then the login guide is started and every activity
            // tracked by ActivityCollector is finished.
            userViewModel.deleteUser()
            LoginGuideActivity.startActivity(mContext)
            ActivityCollector.finishAll()
        }

        binding.tvPersonalInfo.setOnClickListener {
            PersonalInfoActivity.startActivity(mContext)
        }

        binding.tvAccountSecurity.setOnClickListener {
            AccountSecurityActivity.startActivity(mContext)
        }

        binding.tvCache.setOnClickListener {
            FileUtil.clearAllCache(mContext)
            toast("清理成功")
        }

        binding.tvTel.setOnClickListener {
            // Until a config has been stored the number is null, so the tap is ignored.
            val telephone = viewModel.config?.telephone ?: return@setOnClickListener
            AlertDialog.Builder(mContext)
                .setTitle("客服电话")
                .setMessage(telephone)
                .setPositiveButton("拨打") { _, _ ->
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only opens the dialer with the number filled in, so it places no
                    // call by itself.
                    val data = Uri.parse("tel:$telephone")
                    intent.data = data
                    startActivity(intent)
                }
                .setNegativeButton("取消"){ _, _ ->

                }
                .show()
        }

        viewModel.configLiveData.observe(this){
            when(it){
                is Resource.Success -> {
                    viewModel.setConfig(it.data)
                }
            }
        }
        // The config is requested after the observer is registered, so its result reaches
        // setConfig.
        viewModel.getAppConfig()
    }


}
