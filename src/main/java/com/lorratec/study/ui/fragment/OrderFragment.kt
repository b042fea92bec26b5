/*
 * Shows a list of orders in a RecyclerView, loaded through OrderViewModel, and lets the user
 * confirm receipt or request a return from each row. newInstance packs a type flag and an optional
 * status into the arguments. onActivityCreated reads them, wires the adapter's click handlers,
 * subscribes to three LiveData streams and then makes the first request. A successful receipt
 * reloads the list with the same status filter.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.OrderAdapter
import com.lorratec.study.databinding.FragmentListBinding
import com.lorratec.study.ui.activity.OrderDetailActivity
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.OrderViewModel
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(com.torlavia.base.BaseFragment::class)
class OrderFragment : Hilt_OrderFragment() {
    private lateinit var binding: FragmentListBinding

    private val viewModel: OrderViewModel by viewModels()

    @Inject
    lateinit var mAdapter: OrderAdapter

    companion object {
        private const val ORDER_TYPE = "type"//订单类型
        private const val ORDER_STATUS = "status"//订单状态

        fun newInstance(isBeanOrder: Boolean, orderStatus: Int): OrderFragment {
            return OrderFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ORDER_TYPE, isBeanOrder)
                    // -1 means no status filter, so the key is not stored: newInstance(false, 2)
                    // stores status 2, while newInstance(false, -1) stores only the type flag.
                    if (orderStatus != -1) {
                        putInt(ORDER_STATUS, orderStatus)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments count as false, which means orders are loaded at the end of this
        // method.
        val isBeanOrder = arguments?.getBoolean(ORDER_TYPE)?:false
        // newInstance with -1 leaves the key out, so status is null (all orders).
        val status = arguments?.takeIf { it.containsKey(ORDER_STATUS) }?.getInt(ORDER_STATUS)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(mContext)
            // The 16dp spacing is converted to pixels for the current screen density.
            addItemDecoration(LinearSpacingItemDecoration(1, DeviceUtil.dip2px(mContext, 16f), false))
            adapter = mAdapter.apply {
                setOnItemChildClickListener { _, view, position ->
                    val order = this.data[position]
                    when(view.id){
                        R.id.tv_pay -> {
                            toast("pay")
                        }
                        R.id.tv_received -> {
                            // The outcome arrives through the orderReceiptResult observer below,
                            // not from this call.
                            viewModel.receiptOrder(order.id.toString())
                        }
                        R.id.tv_service -> {
                            viewModel.returnOrder(order.id.toString())
                        }
                    }
                }
                setOnItemClickListener { _, _, position ->
                    val item = mAdapter.getItem(position)
                    // Tapping anywhere else on a row opens the detail screen for that order id.
                    OrderDetailActivity.startActivity(mContext, item.id.toString())
                }
            }
        }

        viewModel.orderListLiveData.observe(viewLifecycleOwner) {
            // Only Success is handled, so on other states the list keeps what it already shows.
            when (it) {
                is Resource.Success -> {
                    mAdapter.setNewData(it.data.toMutableList())
                }
            }
        }
        viewModel.orderReceiptResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // Reloads with the same status filter so the received order shows its new
                    // state.
                    viewModel.getOrders(status)
                    toast(it.data.msg)
                }
                is Resource.Error -> {
                    toast(it.exception.message)
                }
            }
        }
        viewModel.orderReturnResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // A successful return shows the server message and does not reload the list.
                    toast(it.data.msg)
                }
                is Resource.Error -> {
                    toast(it.exception.message)
                }
            }
        }

        // Bean orders skip the first fetch and get no list from this fragment.
        if (!isBeanOrder) {
            viewModel.getOrders(status)
        }
    }
}
