/*
 * Shows a finance screen with two money amounts and a list of withdrawal records, both loaded
 * through FinanceCenterViewModel. onCreate inflates the binding, sets up the toolbar and attaches
 * the injected adapter, then calls initData. initData registers both LiveData observers before
 * starting the two requests. Only Resource.Success updates the views; any other state is ignored,
 * so the screen keeps its previous content.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.adapter.WithdrawRecordsAdapter
import com.lorratec.study.databinding.ActivityFinanceCenterBinding
import com.lorratec.study.vm.FinanceCenterViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FinanceCenterActivity : BaseActivity() {
    private lateinit var binding: ActivityFinanceCenterBinding
    private val viewModel: FinanceCenterViewModel by viewModels()
    @Inject
    lateinit var mAdapter: WithdrawRecordsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFinanceCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "财务中心"

        // The adapter is attached here, before any data exists, so the records observer only has
        // to hand it new lists.
        binding.recyclerView.adapter = mAdapter

        initData()
    }

    private fun initData() {
        viewModel.moneyLiveData.observe(this) {
            when(it) {
                is Resource.Success -> {
                    // The two amounts are shown exactly as the view model delivers them, with no
                    // formatting here.
                    binding.tvMoney1.text = it.data.cashLoadMoney
                    binding.tvMoney2.text = it.data.cashMoney
                }
            }
        }

        viewModel.recordsLiveData.observe(this) {
            when(it) {
                is Resource.Success -> {
                    // Each successful result replaces the whole list with a mutable copy instead
                    // of appending to it.
                    mAdapter.setNewData(it.data.toMutableList())
                }
            }
        }

        viewModel.getWithdrawMoney()
        viewModel.getWithdrawRecords()
    }

    companion object {
        /**
         * The screen needs no extras, so starting it only takes a Context.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, FinanceCenterActivity::class.java))
        }
    }


}
