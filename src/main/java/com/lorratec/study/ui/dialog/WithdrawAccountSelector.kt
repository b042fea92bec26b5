/*
 * Lets the user pick a withdrawal account in a dialog. The inherited recycler view shows the
 * accounts passed as the "data" argument through the injected adapter, and tapping a row reports
 * that account to the listener and closes the dialog.
 */
package com.lorratec.study.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.adapter.WithdrawAccountSelectorAdapter
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vo.WithdrawAccountItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WithdrawAccountSelector : NormalDialog() {

    @Inject
    lateinit var mAdapter: WithdrawAccountSelectorAdapter

    private var accountListener: OnAccountCheckedListener? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(LineItemDecoration(mContext))
            adapter = mAdapter
        }
        binding.tvTitle.run {
            text = "选择提现账号"
            visibility = View.VISIBLE
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val account = mAdapter.getItem(position)
            // With no listener set, the picked account is not reported, but the dialog still
            // dismisses.
            accountListener?.onAccountChecked(account)
            dismissAllowingStateLoss()
        }

        // A missing or empty list returns early, leaving the adapter with whatever data it already
        // held.
        val data = arguments?.getSerializable("data") as ArrayList<WithdrawAccountItem>?
        if (data.isNullOrEmpty()) return
        mAdapter.setNewData(data)
    }

    fun setOnAccountCheckedListener(listener: OnAccountCheckedListener) {
        this.accountListener = listener
    }

    interface OnAccountCheckedListener {
        fun onAccountChecked(account: WithdrawAccountItem)
    }
}
