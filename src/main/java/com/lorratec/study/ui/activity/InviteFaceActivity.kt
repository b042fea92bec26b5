/*
 * Shows a face-to-face invite screen with the user's nickname, invite code and round avatar from
 * one observed stream, and a share image from a user-info result. onCreate inflates the binding,
 * pads the toolbar for the status bar, sets up the views, then registers both observers before
 * requesting the data. An API error with code 1 opens a dialog that cannot be dismissed and whose
 * button calls deleteUser, opens the login guide and finishes all collected activities.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.lorratec.study.R
import com.lorratec.study.databinding.ActivityInviteFaceBinding
import com.lorratec.study.vm.UserViewModel
import com.torlavia.base.utils.ActivityCollector
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

/**
 * @Description: 面对面邀请
 */
@AndroidEntryPoint
class InviteFaceActivity : BaseActivity() {

    private lateinit var binding: ActivityInviteFaceBinding
    /**
     * The view model is created lazily by viewModels() on first access and is scoped to this
     * activity.
     */
    private val viewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteFaceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        initView()
        initViewModel()
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "面对面扫码"

    }

    private fun initViewModel() {
        viewModel.userLiveData.observe(this) {
            // Null emissions are skipped, so any earlier nickname, code and avatar stay on screen.
            it?.let { user ->
                binding.tvNickname.text = user.nickname
                binding.tvCode.text = "邀请码：${user.inviteCode}"
                Glide.with(mContext)
                    .load(user.avatarUrl)
                    .placeholder(R.mipmap.ic_default_avatar)
                    .circleCrop()
                    .into(binding.ivAvatar)
            }
        }
        // Any Resource state other than the three checked below leaves the share image unchanged.
        viewModel.userInfoResult.observe(this) { resource ->
            if (resource is Resource.Success) {
                Glide.with(mContext)
                    .load(resource.data.shareImgUrl)
                    .into(binding.ivCode)
            } else if (resource is Resource.Error) {
                toast("二维码加载失败")
            } else if (resource is Resource.ApiError) {
                // Only code 1 gets a response; API errors with other codes show nothing.
                if (resource.code == 1) {
                    AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("您的账号已在其他设备登录，请重新登录。")
                        .setPositiveButton(
                            "去登录",
                            DialogInterface.OnClickListener { _, _ ->
                                viewModel.deleteUser()
                                LoginGuideActivity.startActivity(mContext)
                                ActivityCollector.finishAll()
                            }
                        )
                        .create().apply {
                            // With both flags off, the dialog stays until its button is pressed.
                            setCanceledOnTouchOutside(false)
                            setCancelable(false)
                            show()
                        }
                }
            }
        }
        viewModel.getUserInfo()
        viewModel.getUser()
    }

    companion object {
        /**
         * Needs no extras, because the screen loads everything it shows through the view model.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, InviteFaceActivity::class.java))
        }
    }
}
