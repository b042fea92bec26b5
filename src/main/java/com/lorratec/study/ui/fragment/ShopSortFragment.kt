/*
 * Shows the shop's category screen, with a parent category list and a child list under a banner
 * image. On creation it asks the view model for the category list. When a successful, non-empty
 * result arrives, the first parent is checked, its thumbnail becomes the child list's header and
 * its children go through the view model, whose child LiveData then refills the child adapter.
 * Tapping a parent repeats that selection path, and tapping a child or the search bar opens the
 * goods search screen.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.lorratec.study.adapter.ShopChildSortAdapter
import com.lorratec.study.adapter.ShopParentSortAdapter
import com.lorratec.study.databinding.FragmentShopSortBinding
import com.lorratec.study.ui.activity.GoodsSearchActivity
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.vm.ShopSortViewModel
import com.lorratec.study.vo.ShopSortItem
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 商城分类
 */
@AndroidEntryPoint(com.torlavia.base.BaseFragment::class)
class ShopSortFragment : Hilt_ShopSortFragment() {
    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding:FragmentShopSortBinding
    private val viewModel: ShopSortViewModel by viewModels()

    @Inject
    lateinit var parentAdapter: ShopParentSortAdapter

    @Inject
    lateinit var childAdapter: ShopChildSortAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentShopSortBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar);
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        binding.tvSearchBar.setOnClickListener {
            GoodsSearchActivity.startActivity(mContext)
        }

        binding.recyclerViewParent.adapter = parentAdapter
        // Selection is matched by id: each item sharing the tapped item's id is checked, all
        // others are unchecked, then the whole list redraws.
        parentAdapter.setOnItemClickListener { adapter, view, position ->
            val item = parentAdapter.getItem(position)
            for (mutable in parentAdapter.data) {
                mutable.isChecked = item.id == mutable.id
            }
            parentAdapter.notifyDataSetChanged()

            //动态设置headerView
            val ivBanner = ImageView(mContext)
            // Integer division runs before multiplication; for a 1080 px screen the width is
            // 1080/4*3 = 810 and the height is 810/16*9 = 50*9 = 450.
            val width = DeviceUtil.getScreenWidth(mContext)/4*3
            val height = (width/16*9);
            ivBanner.layoutParams = LinearLayout.LayoutParams(width, height)
            val padding = DeviceUtil.dip2px(mContext, 16f)
            ivBanner.setPaddingRelative(padding,padding,padding,padding)
            ivBanner.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(mContext).load(item.thumb).into(ivBanner)
            // A new ImageView is built on every tap and handed to setHeaderView.
            childAdapter.setHeaderView(ivBanner)

            // A null child list becomes empty, so the child adapter is cleared through the
            // childSortLiveData observer.
            viewModel.setChildSort(item.child?: emptyList())
        }

        binding.recyclerViewChild.adapter = childAdapter
        childAdapter.setOnItemClickListener { adapter, view, position ->
            val item = childAdapter.getItem(position)
            GoodsSearchActivity.startActivity(mContext, item)
        }


        viewModel.sortListLiveData.observe(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                val data = res.data as List<ShopSortItem>?
                if (!data.isNullOrEmpty()) {
                // apply checks the first element of the received list itself before the mutable
                // copy is made, so the first parent starts out selected.
                parentAdapter.setNewData(data.apply { this[0].isChecked = true }.toMutableList())

                //动态设置headerView
                val ivBanner = ImageView(mContext)
                val width = DeviceUtil.getScreenWidth(mContext)/4*3
                val height = (width/16*9);
                ivBanner.layoutParams = LinearLayout.LayoutParams(width, height)
                val padding = DeviceUtil.dip2px(mContext, 16f)
                ivBanner.setPaddingRelative(padding,padding,padding,padding)
                ivBanner.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(mContext).load(data[0].thumb).into(ivBanner)
                childAdapter.setHeaderView(ivBanner)

                viewModel.setChildSort(data[0].child?: emptyList())
                }
            }
        }
        // Each emitted list replaces the child adapter's contents with a mutable copy.
        viewModel.childSortLiveData.observe(viewLifecycleOwner) { res ->
            childAdapter.setNewData(res.toMutableList())
        }
        // Requested only after both observers are registered, so the result reaches them.
        viewModel.getSortList()
    }
}
