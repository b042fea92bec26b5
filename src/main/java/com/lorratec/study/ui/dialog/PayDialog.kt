/*
 * Lets the user pick a payment method from a fixed three-row list under a visible title. It hands
 * the whole selected PayMethodItem to the listener and then dismisses. A tap with no listener set
 * only closes the dialog.
 */
package com.lorratec.study.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.PayMethodSelectorAdapter
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vo.PayMethodItem
import com.torlavia.base.BaseListDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 购买课程时选择支付方式：余额、微信、支付宝，选中后回调并关闭
 */
@AndroidEntryPoint
class PayDialog : BaseListDialogFragment() {

    @Inject
    lateinit var mAdapter: PayMethodSelectorAdapter

    @Inject
    lateinit var loadingDialog: LoadingDialog

    private var selectedListener: OnPayMethodSelectedListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(LineItemDecoration(mContext))
            adapter = mAdapter
        }
        binding.tvTitle.text = "选择支付方式"
        binding.tvTitle.visibility = View.VISIBLE
        // id 与购买结果的处理一致：1 余额，2 微信，3 支付宝
        mAdapter.setNewData(
            arrayListOf(
                PayMethodItem(1, "余额", R.mipmap.ic_wallet_recharge),
                PayMethodItem(2, "微信", R.mipmap.ic_wechat_pay),
                PayMethodItem(3, "支付宝", R.mipmap.ic_alipay)
            )
        )
        // The position maps straight to the list above, so tapping the third row passes the item
        // with id 3.
        mAdapter.setOnItemClickListener { _, _, position ->
            selectedListener?.onPayMethodSelected(mAdapter.getItem(position))
            // dismissAllowingStateLoss lets the close go through even if the host state has
            // already been saved by the time the callback returns.
            dismissAllowingStateLoss()
        }
    }

    fun setOnPayMethodSelectedListener(listener: OnPayMethodSelectedListener) {
        selectedListener = listener
    }

    interface OnPayMethodSelectedListener {
        fun onPayMethodSelected(method: PayMethodItem)
    }

    companion object {
        fun showDialog(manager: FragmentManager, listener: OnPayMethodSelectedListener) {
            val dialog = PayDialog()
            // Storing the listener before show means it is in place by the time the list can be
            // tapped.
            dialog.setOnPayMethodSelectedListener(listener)
            dialog.show(manager, "payDialog")
        }
    }
}
