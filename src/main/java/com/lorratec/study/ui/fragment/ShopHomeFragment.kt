/*
 * Builds the shop home screen: a banner carousel, a category grid and a two-column goods list that
 * switches between two kinds of goods. onCreateView inflates the binding. onActivityCreated then
 * sets up the adapters and click handlers, observes four LiveData streams from ShopHomeViewModel,
 * and finally requests banners and categories. The goods list is never fetched directly: the two
 * tabs set a flag in the view model, and that flag's observer fetches the matching goods and
 * recolours the tabs. Only Resource.Success results change the UI, and other states are ignored.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.lorratec.study.R
import com.lorratec.study.adapter.HomeGoodsAdapter
import com.lorratec.study.adapter.HomeSortAdapter
import com.lorratec.study.databinding.FragmentShopHomeBinding
import com.lorratec.study.ui.activity.BeanGoodsDetailActivity
import com.lorratec.study.ui.activity.GoodsDetailActivity
import com.lorratec.study.ui.activity.ShopSortDetailActivity
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.GridSpacingItemDecoration
import com.lorratec.study.vm.ShopHomeViewModel
import com.lorratec.study.vo.ImageTextMenu
import com.lorratec.study.vo.ShopSortItem
import com.torlavia.base.BaseFragment
import com.torlavia.banner.Banner
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ShopHomeFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so any use before that throws because the field is lateinit.
     */
    private lateinit var binding: FragmentShopHomeBinding
    @Inject
    lateinit var goodsAdapter: HomeGoodsAdapter
    @Inject
    lateinit var sortAdapter: HomeSortAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShopHomeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    private val viewModel: ShopHomeViewModel by viewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        // If the arguments are missing or isMain is absent, the result is not true, so the else
        // branch adds a back action that finishes the host activity.
        if (arguments?.getBoolean("isMain") == true) {
            binding.toolbar.navigationIcon = null
        } else {
            binding.toolbar.setNavigationOnClickListener {
                activity?.finish()
            }
        }

        binding.run {
            // Banner spans the screen minus 16dp margins on each side, at a 16:9 ratio
            val bannerWidth = DeviceUtil.getScreenWidth(mContext) - DeviceUtil.dip2px(mContext, 32f)
            // For example, a 1080px-wide screen at density 3 gives 1080 - 96 = 984px width, and
            // 984 * 9 / 16 = 553px height, since integer division truncates.
            bannerView.layoutParams = LinearLayout.LayoutParams(bannerWidth, bannerWidth * 9 / 16)

            recyclerViewSort.adapter = sortAdapter
            recyclerViewGoods.adapter = goodsAdapter
            // Lays the goods out in 2 columns with 16dp spacing.
            recyclerViewGoods.addItemDecoration(GridSpacingItemDecoration(2, DeviceUtil.dip2px(mContext, 16f), true))

            // The tabs only set the flag. The observer on isCommendGoodsLiveData does the loading
            // and colouring.
            tvCommend.setOnClickListener {
                viewModel.setCommendGoods(true)
            }

            tvBean.setOnClickListener {
                viewModel.setCommendGoods(false)
            }
        }

        sortAdapter.setOnItemClickListener { _, _, position ->
            val item = sortAdapter.getItem(position)

            // Passes every category currently shown plus the tapped item's id. A null image URL
            // becomes an empty string.
            ShopSortDetailActivity.startActivity(mContext, sortAdapter.data.map {
                ShopSortItem(it.id, it.text, it.imageUrl ?: "", 0, null, false)
            }.toMutableList() as ArrayList<ShopSortItem>, item.id)
        }

        goodsAdapter.setOnItemClickListener { _, _, position ->
            val item = goodsAdapter.data[position]
            // Bean goods open their own detail screen. In the else branch, isBeanGoods is always
            // false when passed on.
            if (item.isBeanGoods) {
                BeanGoodsDetailActivity.startActivity(mContext, item.goodsId)
            } else {
                GoodsDetailActivity.startActivity(mContext, item.goodsId, item.isBeanGoods)
            }
        }

        viewModel.bannersLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Only each banner's thumbnail is used. The carousel is re-initialised with
                    // Glide and restarted on every Success.
                    ArrayList<Banner>().apply {
                        it.data.forEach { banner ->
                            add(Banner(banner.thumb, ""))
                        }
                    }.also {
                        binding.bannerView.initData(Glide.with(mContext), it)
                        binding.bannerView.start()
                    }
                }
                else -> {}
            }
        }

        viewModel.sortsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Maps each category to an ImageTextMenu of id, name and thumbnail and
                    // replaces the adapter's data.
                    ArrayList<ImageTextMenu>().apply {
                        it.data.forEach { item ->
                            add(ImageTextMenu(item.id, item.name, item.thumb))
                        }
                    }.also(sortAdapter::setNewData)
                }
                else -> {}
            }
        }

        viewModel.goodsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Replaces the whole goods list with a mutable copy of the result.
                    goodsAdapter.setNewData(it.data.toMutableList())
                }
                else -> {}
            }
        }

        // Every emission starts a new fetch, including a repeat of the same value. The active tab
        // turns red and the other turns inactive black.
        viewModel.isCommendGoodsLiveData.observe(viewLifecycleOwner) {
            if (it) {
                viewModel.getCommendGoods()
                binding.tvCommend.setTextColor(ContextCompat.getColor(mContext, R.color.text_red))
                binding.tvBean.setTextColor(ContextCompat.getColor(mContext, R.color.text_black_inactive))
            } else {
                viewModel.getBeanGoods()
                binding.tvCommend.setTextColor(ContextCompat.getColor(mContext, R.color.text_black_inactive))
                binding.tvBean.setTextColor(ContextCompat.getColor(mContext, R.color.text_red))
            }
        }

        // Only banners and categories are requested here. Goods depend on the flag above.
        viewModel.getBanners()
        viewModel.getSorts()
    }

    override fun onDestroyView() {
        // Stops the carousel before its view is torn down.
        binding.bannerView.stop()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops it again through the binding, which still refers to the last inflated view.
        binding.bannerView.stop()
    }
}
