/*
 * Shows one order's recipient, shipping details, status and goods. onCreate sets up the layout and
 * goods list, then asks OrderViewModel for the order whose id came with the launching intent. The
 * views are filled each time orderDetailLiveData delivers a Success, and other Resource states
 * leave the screen as it is. The companion startActivity builds that intent under the "orderId"
 * key.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.adapter.OrderDetailGoodsAdapter
import com.lorratec.study.databinding.ActivityOrderDetailBinding
import com.lorratec.study.vm.OrderViewModel
import com.lorratec.study.vo.OrderDetailEntity
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OrderDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityOrderDetailBinding

    @Inject
    lateinit var mAdapter: OrderDetailGoodsAdapter

    private val viewModel: OrderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The adapter is attached empty and gets its rows only once a Success arrives.
        binding.recyclerView.adapter = mAdapter
        binding.tvTitle.text = "订单"
        // A missing extra becomes an empty id, and the request is still made with it.
        viewModel.getOrderDetail(intent.getStringExtra("orderId") ?: "")
        viewModel.orderDetailLiveData.observe(this) {
            if (it is Resource.Success) {
                val entity: OrderDetailEntity = it.data
                val order = entity.order
                binding.apply {
                    tvName.text = order.name
                    tvMobile.text = order.mobile
                    // The four parts are joined with no separator between them.
                    tvAddress.text = order.provinceName + order.cityName + order.countyName + order.address
                    tvExpressName.text = order.expressName
                    tvExpressNum.text = order.expressCode
                    // Status codes "0" to "5" each map to a label, and any other value shows an
                    // empty status.
                    orderStatus.text = when (order.status) {
                        "0" -> "未支付"
                        "1" -> "待发货"
                        "2" -> "已发货"
                        "3" -> "已收货"
                        "4" -> "退货审核中"
                        "5" -> "已退货"
                        else -> ""
                    }
                    tvGoodsTotalMoney.text = "¥${order.orderPrice}"
                }
                // The goods are copied into a new mutable list, which replaces the adapter's rows.
                mAdapter.setNewData(entity.goods.toMutableList())
            }
        }
    }

    companion object {

        /**
         *  启动此页面
         *
         *  @param orderId 订单id
         */
        fun startActivity(context: Context, orderId: String) {
            val intent = Intent(context, OrderDetailActivity::class.java).apply {
                // This key must match the one read in onCreate.
                putExtra("orderId", orderId)
            }
            context.startActivity(intent)
        }
    }
}
