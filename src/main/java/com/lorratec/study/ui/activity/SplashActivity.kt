/*
 * Runs the launch screen: a skip countdown that, when it ends or the skip label is tapped, routes
 * to the guide, main or login-guide screen. Until the privacy terms are agreed, only the privacy
 * dialog is shown. Agreeing initializes HMInitializer through AppInitializer, records the
 * agreement and starts the countdown, while refusing ends the process. After agreement, the screen
 * also requests the app config, whose result sets the splash image, the view model's show-main
 * flag and the saved video time while the countdown runs alongside.
 */
package com.lorratec.study.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.startup.AppInitializer
import com.bumptech.glide.Glide
import com.lorratec.study.HMApplication
import com.lorratec.study.MainActivity
import com.lorratec.study.R
import com.lorratec.study.databinding.ActivitySplashBinding
import com.lorratec.study.ui.dialog.PrivacyDialog
import com.lorratec.study.utils.HMInitializer
import com.lorratec.study.utils.SPUtil
import com.lorratec.study.vm.SplashViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SplashActivity : BaseActivity() {

    private val viewModel: SplashViewModel by viewModels()
    private lateinit var binding: ActivitySplashBinding

    @Inject
    lateinit var privacyDialog: PrivacyDialog

    @Inject
    lateinit var spUtil: SPUtil

    /**
     * Seconds shown on the skip label; the runnable counts it down from 5 to 0.
     */
    private var time = 5L
    private val delayMillis = 1000L

    private val handler = Handler()
    /**
     * Each run shows the current value, then either skips at 0 or reposts itself a second later
     * and decrements. The label therefore reads 5, 4, 3, 2, 1, 0, and skip runs about five seconds
     * after the first post.
     */
    private val runnable = object : Runnable {
        override fun run() {
            binding.tvSkip.text = "跳过 $time"
            if (time == 0L) {
                skip()
            } else {
                handler.postDelayed(this, delayMillis)
                time--
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setMargin(mContext, binding.tvSkip)

        binding.tvSkip.setOnClickListener {
            // Removing the pending callback first keeps the countdown from calling skip a second
            // time.
            handler.removeCallbacks(runnable)
            skip()
        }

        if (!SPUtil().isAgreedPrivacy()) {
            privacyDialog.show(supportFragmentManager, object : PrivacyDialog.OnPrivacyListener {
                override fun agreedPrivacy(agreed: Boolean) {
                    if (!agreed) {
                        exitProcess(0)
                    }
                    // 同意隐私协议后再初始化组件
                    AppInitializer.getInstance(HMApplication.context)
                        .initializeComponent(HMInitializer::class.java)
                    SPUtil().agreedPrivacy()
                    binding.tvSkip.visibility = View.VISIBLE
                    handler.post(runnable)
                }
            })
        } else {
            viewModel.appConfigLiveData.observe(this, {
                when (it) {
                    is Resource.Success -> {
                        // The bundled splash image is shown while navImg loads and stays if
                        // loading fails.
                        Glide.with(mContext)
                            .load(it.data.navImg)
                            .error(R.mipmap.ic_splash)
                            .placeholder(R.mipmap.ic_splash)
                            .into(binding.iv)

                        viewModel.setShowMainActivity(it.data.isShowMainActivity())
                        spUtil.saveVideoTime(it.data.videoTime)
                    }
                    else -> {
                    }
                }
            })
            viewModel.getAppConfig()

            binding.tvSkip.visibility = View.VISIBLE
            handler.post(runnable)
        }

    }

    override fun onDestroy() {
        // Stops a pending run from touching the binding or navigating after the screen is
        // destroyed.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    private fun skip() {
        // A first install goes to the guide. Otherwise the user lookup runs in lifecycleScope, and
        // a non-null user leads to the main screen while a null one leads to the login guide;
        // every branch finishes this screen.
        if (spUtil.isFirstInstall()) {
            startActivity(Intent(mContext, GuideActivity::class.java))
            finish()
        } else {
            lifecycleScope.launch {
                val user = viewModel.getUser()
                if (user != null) {
                    MainActivity.startActivity(mContext)
                    finish()
                } else {
                    LoginGuideActivity.startActivity(mContext)
                    finish()
                }
            }
        }
    }

}
