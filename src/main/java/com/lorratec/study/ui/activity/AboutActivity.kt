/*
 * Shows the about screen, with a toolbar, a version label and rows that open web pages, a dialog
 * for an external app or the phone dialer. The website, messaging, telephone and qualification
 * rows read their targets from the view model's config. That config stays null until getAppConfig,
 * called last in onCreate, returns a Resource.Success that the observer stores with setConfig.
 * Until then, or if the request fails, taps on those rows do nothing. The service, privacy and
 * third-party SDK rows use fixed addresses instead.
 */
package com.lorratec.study.ui.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.lorratec.study.databinding.ActivityAboutBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.vm.AboutViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutBinding
    /**
     * Scoped to this activity and kept across configuration changes, so a config that is already
     * stored is reused while a new request runs.
     */
    private val viewModel by viewModels<AboutViewModel>()

    companion object {

        // Takes no extras, because all content comes from the view model or from fixed addresses.
        fun startActivity(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvWebsite.setOnClickListener {
            viewModel.config?.website?.let {
                WebActivity.startActivity(mContext, it)
            }
        }
        // Prefixes the version name, so 1.2.0 is shown as v1.2.0.
        binding.tvVersion.text = "v${DeviceUtil.getVersionName()}"
        binding.tvWx.setOnClickListener {
            viewModel.config?.wechat?.let {
                AlertDialog.Builder(mContext)
                    .setTitle("微信公众号")
                    .setMessage("打开微信，并搜索\"$it\"")
                    .setPositiveButton("打开微信") { _, _ ->
                        // Launch the WeChat app's main screen directly
                        try {
                            // Targets the app's launcher activity by explicit component. If that
                            // app is not installed, startActivity throws, and the catch shows a
                            // failure toast instead of crashing.
                            val intent = Intent()
                            val cmp = ComponentName(
                                "com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI"
                            )
                            intent.action = Intent.ACTION_MAIN
                            intent.addCategory(Intent.CATEGORY_LAUNCHER)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.component = cmp
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            toast("打开失败")
                        }
                    }
                    .setNegativeButton("取消") { _, _ ->

                    }.show()
            }

        }
        binding.tvTel.setOnClickListener {
            viewModel.config?.telephone?.let {
                AlertDialog.Builder(mContext)
                    .setTitle("客服电话")
                    .setMessage(it)
                    .setPositiveButton("拨打") { _, _ ->
                        val intent = Intent(Intent.ACTION_DIAL)
                        // ACTION_DIAL only fills the number into the dialer, so the user still
                        // places the call. The number goes into the URI as given, so 400123
                        // becomes tel:400123.
                        val data = Uri.parse("tel:$it")
                        intent.data = data
                        startActivity(intent)
                    }
                    .setNegativeButton("取消") { _, _ ->

                    }.show()

            }
        }
        binding.tvService.setOnClickListener {
            WebActivity.startActivity(
                mContext,
                "http://app.example/Index/Index/agree.html"
            )

        }
        binding.tvPrivacy.setOnClickListener {
            WebActivity.startActivity(mContext, "http://app.example/Index/Index/policy.html")
        }
        binding.tvThirdPartSdk.setOnClickListener {
            WebActivity.startActivity(mContext, "file:///android_asset/thirdpartsdk.html")
        }
        binding.tvEnterpriseQualification.setOnClickListener {
            viewModel.config?.enter?.let {
                WebActivity.startActivity(mContext, it)
            }
        }
        // Only a Success result is stored. Loading and error states are ignored, which leaves any
        // earlier config in place.
        viewModel.configLiveData.observe(this) {
            if (it is Resource.Success) {
                viewModel.setConfig(it.data)
            }
        }
        // Called after the observer is registered, so the result reaches setConfig.
        viewModel.getAppConfig()
    }


}
