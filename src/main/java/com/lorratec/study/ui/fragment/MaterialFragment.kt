/*
 * Builds the material screen: a collapsing header holding a banner image, above a tab strip bound
 * to a swipeable pager of child pages. onActivityCreated sizes the header from the screen width,
 * styles the indicator, connects MaterialIndicatorAdapter to the pager through IndicatorViewPager
 * and fills it with five fixed tabs. The banner image then arrives asynchronously: bannersLiveData
 * is observed and getBanners is called last, so only the first banner's thumbnail is loaded into
 * the header.
 */
package com.lorratec.study.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.lorratec.study.R
import com.lorratec.study.adapter.MaterialIndicatorAdapter
import com.lorratec.study.databinding.FragmentMaterialBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.vm.MaterialViewModel
import com.lorratec.study.vo.IndicatorMenu
import com.torlavia.base.BaseFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.ColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MaterialFragment : BaseFragment() {
    private lateinit var binding: FragmentMaterialBinding
    private lateinit var indicatorViewPager: IndicatorViewPager
    private lateinit var indicatorAdapter: MaterialIndicatorAdapter
    private val viewModel by viewModels<MaterialViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMaterialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        val screenWidth = DeviceUtil.getScreenWidth(mContext)
        val toolbarHeight = DeviceUtil.dip2px(mContext, 48F)
        val paddingValue = DeviceUtil.dip2px(mContext, 16F)

        val ivBanner = binding.ivBanner
        // Insets the banner image by 16dp on every side inside its own bounds.
        binding.ivBanner.setPaddingRelative(
            paddingValue, paddingValue,
            paddingValue, paddingValue
        )
        // The banner keeps a 2:1 ratio: on a 1080px-wide screen it is 1080×540px.
        ivBanner.layoutParams = CollapsingToolbarLayout.LayoutParams(
            screenWidth, screenWidth / 2
        )
        ivBanner.setBackgroundResource(R.color.white)
        // The app bar must hold the banner plus the 48dp toolbar. If dip2px(48) gives 144px, the
        // 1080px example yields an app bar 540 + 144 = 684px tall. Without this, the layout's own
        // height would not match the banner.
        binding.appBar.layoutParams = CoordinatorLayout.LayoutParams(
            screenWidth, screenWidth / 2 + toolbarHeight
        )

        binding.viewpagerIndicator.apply {
            setScrollBar(ColorBar(mContext, Color.BLUE, 4))
        }

        binding.viewpagerIndicator.setOnTransitionListener(
            OnTransitionTextListener().setColor(
                Color.BLUE,
                Color.GRAY
            )
        )

        // childFragmentManager makes the tab pages children of this fragment, so they follow its
        // lifecycle.
        indicatorAdapter = MaterialIndicatorAdapter(mContext, childFragmentManager)
        // IndicatorViewPager links the tab strip and the pager, so selecting a tab and swiping
        // stay in step once the adapter is set.
        indicatorViewPager = IndicatorViewPager(binding.viewpagerIndicator, binding.viewpager)
        indicatorViewPager.adapter = this.indicatorAdapter

        // Tabs are built with ids 0 to 4 in display order; setTabs receives them after the adapter
        // is already attached to the pager.
        val indicatorMenus = mutableListOf<IndicatorMenu>()
        indicatorMenus.add(IndicatorMenu(0, "视频素材"))
        indicatorMenus.add(IndicatorMenu(1, "图文素材"))
        indicatorMenus.add(IndicatorMenu(2, "产品介绍"))
        indicatorMenus.add(IndicatorMenu(3, "成功案例"))
        indicatorMenus.add(IndicatorMenu(4, "营销课程"))

        indicatorAdapter.setTabs(indicatorMenus)

        viewModel.bannersLiveData.observe(viewLifecycleOwner, { resource ->
            if (resource is Resource.Success) {
                // firstOrNull keeps an empty banner list from throwing; in that case a null URL is
                // handed to Glide. Later banners are never shown.
                Glide.with(mContext).load(resource.data.firstOrNull()?.thumb)
                    .into(binding.ivBanner)
            }
        })
        viewModel.getBanners()
    }
}
