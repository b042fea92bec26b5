/*
 * Shows the current user's profile: the username and avatar sit above a two-tab pager of
 * fragments. The view model's userInfoLiveData is the only source of the profile fields, and only
 * Success results reach the views. onCreate sets up the views and requests both the user info and
 * the timeline. onResume asks for the user info again, so the name and avatar reload whenever the
 * screen comes back to the front, for example after PersonalInfoActivity closes.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.lorratec.study.R
import com.lorratec.study.adapter.IndicatorAdapter
import com.lorratec.study.databinding.ActivityUserInfoBinding
import com.lorratec.study.ui.fragment.UserDataFragment
import com.lorratec.study.ui.fragment.UserTimelineFragment
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.vm.UserInfoViewModel
import com.lorratec.study.vo.IndicatorData
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserInfoActivity: BaseActivity() {

    private val userViewModel: UserInfoViewModel by viewModels()

    private lateinit var binding: ActivityUserInfoBinding
    private lateinit var indicatorViewPager: IndicatorViewPager
    private lateinit var indicatorAdapter: IndicatorAdapter

    /**
     * The fragment instances are created together with the activity and handed to
     * IndicatorAdapter. Each entry's first value is 0 or 1, matching its position in this list.
     */
    private val tabs = arrayListOf(
        IndicatorData(0, "资料", UserDataFragment()),
        IndicatorData(1, "动态", UserTimelineFragment())
    )

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be assigned here, before any of the listener or adapter setup below
        // touches its views.
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.tvTitle.setOnClickListener {
            // Tapping the title collapses the app bar with animation, which scrolls the header out
            // of view.
            binding.appBar.setExpanded(false, true)
        }

        binding.tvMenu.setOnClickListener {
            PersonalInfoActivity.startActivity(mContext)
        }

        // The second argument is the vertical offset of the app bar, and this listener only logs
        // it.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, p1 -> // 垂直偏移量
            Log.e("TAG", "onCreate: $p1")
        })
        // The underline under the selected tab uses the accent color and a thickness of 2dp,
        // converted to pixels for the current screen density.
        binding.viewpagerIndicator.setScrollBar(
            TextWidthColorBar(
                mContext,
                binding.viewpagerIndicator,
                getResColor(R.color.colorAccent),
                DeviceUtil.dip2px(mContext, 2F)
            )
        )
        binding.viewpagerIndicator.setOnTransitionListener(
            OnTransitionTextListener().setColor(
                getResColor(R.color.text_black_active),
                getResColor(R.color.text_black_inactive)
            )
        )
        // The adapter has to exist before it is assigned to the pager just below.
        indicatorAdapter = IndicatorAdapter(mContext, tabs, supportFragmentManager)
        indicatorViewPager = IndicatorViewPager(binding.viewpagerIndicator, binding.viewpager)
        indicatorViewPager.adapter = indicatorAdapter

        userViewModel.userInfoLiveData.observe(this) {
            // Loading and error results are ignored, so the views keep whatever they showed last.
            if (it is Resource.Success) {
                val data = it.data
                binding.tvUsername.text = data.username
                Glide.with(mContext)
                    .load(data.thumb)
                    .placeholder(R.mipmap.ic_logo)
                    .into(binding.ivAvatar)
            }
        }

        // The timeline is requested only once here, and this activity does not observe its result.
        userViewModel.getUserInfo()
        userViewModel.getTimeline()
    }

    override fun onResume() {
        super.onResume()
        // On first launch onResume runs right after onCreate, so the user info is requested twice.
        userViewModel.getUserInfo()
    }
}
