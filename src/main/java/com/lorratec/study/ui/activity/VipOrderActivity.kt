/*
 * Lists the user's orders under the title 我的订单 using GroupBuyOrderViewModel and the injected
 * GroupBuyOrderAdapter. onCreate sets up the toolbar and list, observes ordersLiveData and calls
 * getOrders() once, and each Success replaces the whole list.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.adapter.GroupBuyOrderAdapter
import com.lorratec.study.databinding.ActivityVipOrderListBinding
import com.lorratec.study.vm.GroupBuyOrderViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VipOrderActivity : BaseActivity() {

    private lateinit var binding: ActivityVipOrderListBinding
    private val viewModel by viewModels<GroupBuyOrderViewModel>()

    companion object {
        // Starts the screen with no extras, since onCreate reads nothing from the intent.
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, VipOrderActivity::class.java))
        }
    }

    @Inject
    lateinit var mAdapter: GroupBuyOrderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipOrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "我的订单"
        binding.recyclerView.adapter = mAdapter

        // Only Success is handled, so an error leaves the list unchanged and shows nothing to the
        // user.
        viewModel.ordersLiveData.observe(this) {
            if (it is Resource.Success) {
                mAdapter.setNewData(it.data.toMutableList())
            }
        }

        viewModel.getOrders()
    }

}
