/*
 * Shows the shopping cart, where the user can tick items, change quantities, select or clear all,
 * and open order creation with the ticked item ids. Cart data comes from
 * CartViewModel.cartGoodsLiveData into the adapter. Each local change edits the adapter's items in
 * place, then calls setBottomData to recompute the select-all icon, total price and item count,
 * then redraws the list. Quantity changes are also sent to saveGoodsNum. The cart reloads on
 * pull-to-refresh, whenever the fragment is shown again, and after order creation returns
 * RESULT_OK.
 */
package com.lorratec.study.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.lorratec.study.R
import com.lorratec.study.adapter.CartGoodsAdapter
import com.lorratec.study.databinding.FragmentShopCartBinding
import com.lorratec.study.ui.activity.OrderCreateActivity
import com.lorratec.study.vm.CartViewModel
import com.torlavia.base.BaseFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.scwang.smart.refresh.layout.constant.RefreshState
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * @desc 购物车
 */
@AndroidEntryPoint
class ShopCartFragment : BaseFragment() {
    private lateinit var binding: FragmentShopCartBinding
    @Inject
    lateinit var mAdapter: CartGoodsAdapter
    private val viewModel: CartViewModel by viewModels()

    companion object {
        // Passed to OrderCreateActivity and matched in onActivityResult to trigger a reload.
        const val REQUEST_CREATE_ORDER = 1001
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onActivityCreated and the observers use binding, so it must be set here first.
        binding = FragmentShopCartBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        binding.recyclerView.adapter = mAdapter
        // isChecked is treated as 1 for ticked and any other value as unticked, so a click sets it
        // to 1 or 0.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            if (item.isChecked == 1) {
                item.isChecked = 0
            } else {
                item.isChecked = 1
            }
            setBottomData()
            mAdapter.notifyDataSetChanged()
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getCartGoodsList()
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            // Subtract stops at 1: it returns before saving or redrawing, so this button never
            // brings a quantity below 1.
            when (view.id) {
                R.id.tv_add -> item.goodsNum++
                R.id.tv_subtract -> if (item.goodsNum > 1) item.goodsNum-- else return@setOnItemChildClickListener
            }
            viewModel.saveGoodsNum(item.id, item.goodsNum)
            setBottomData()
            mAdapter.notifyDataSetChanged()
        }
        // If the list is empty, find returns null, so isAll is true and the loop changes nothing.
        binding.cbAll.setOnClickListener {
            // 是否全部商品为选中状态
            val isAll = mAdapter.data.find { it.isChecked != 1 } == null
            // 如果是，则全部置为未选中状态，否则全部选中
            mAdapter.data.forEach {
                it.isChecked = if (isAll) 0 else 1
            }
            setBottomData()
            mAdapter.notifyDataSetChanged()
        }
        binding.tvSubmit.setOnClickListener {
            // Only the ids of ticked items are sent, in list order. The list is empty if nothing
            // is ticked.
            val list = mAdapter.data.filter { it.isChecked == 1 }.map { it.id }
            OrderCreateActivity.startActivityForResult(mContext, REQUEST_CREATE_ORDER, list)
        }
        viewModel.cartGoodsLiveData.observe(viewLifecycleOwner, {
            when(it) {
                is Resource.Success -> {
                    // The first load at the end of this method does not start the refresh layout,
                    // so finishRefresh is only called while a pull or auto refresh is running.
                    if (binding.refreshLayout.state == RefreshState.Refreshing) {
                        binding.refreshLayout.finishRefresh()
                    }
                    mAdapter.setNewData(it.data.toMutableList())
                    setBottomData()
                }
                is Resource.Error -> {
                    if (binding.refreshLayout.state == RefreshState.Refreshing) {
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
        })
        viewModel.saveNumLiveData.observe(viewLifecycleOwner, {
        })
        viewModel.getCartGoodsList()
    }

    private fun setBottomData() {
        val list = mAdapter.data
        // An empty cart shows the empty box here, even though the cbAll click treats an empty cart
        // as all selected.
        val isAll = list.isNotEmpty() && list.all { it.isChecked == 1 }
        val drawable = ResourcesCompat.getDrawable(
                mContext.resources,
                if (isAll) R.drawable.ic_baseline_check_box_24 else R.drawable.ic_baseline_check_box_outline_blank_24,
                null
        )?.apply { this.setBounds(0, 0, this.minimumWidth, this.minimumHeight) }
        binding.cbAll.setCompoundDrawablesRelative(drawable, null, null, null)
        var totalPrice = 0.0
        var num = 0
        for (item in list) {
            if (item.isChecked == 1) {
                // If specPrice does not parse, the item adds 0 to the price but still counts
                // toward num. Example: specPrice "12.5" with goodsNum 3 adds 37.5 to the price and
                // 3 to num.
                totalPrice += (try { item.specPrice.toDouble() } catch (e: Exception) { 0.0 }) * item.goodsNum
                num += item.goodsNum
            }
        }
        // "#0.00" always gives two decimals and at least one integer digit, so 37.5 shows as "¥
        // 37.50" and 0.0 as "¥ 0.00".
        binding.tvTotalMoney.text = "¥ ${DecimalFormat("#0.00").format(totalPrice)}"
        binding.tvSubmit.text = "去结算($num)"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                REQUEST_CREATE_ORDER -> {
                    // autoRefresh puts the layout into the refreshing state and fires the refresh
                    // listener, which reloads the list. The Success or Error branch then ends the
                    // refresh.
                    binding.refreshLayout.autoRefresh()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Reloads every time the fragment is shown again after being hidden, so the cart reflects
        // changes made elsewhere.
        if (hidden.not()) { viewModel.getCartGoodsList() }
        super.onHiddenChanged(hidden)
    }
}
