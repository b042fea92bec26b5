/*
 * Shows a pull-to-refresh list of money movement records from MoneyRecordsViewModel, built on the
 * shared list layout binding. The flow matches the prize records screen: set up the toolbar, list
 * and refresh layout, observe recordsLiveData, then call getMoneyRecords once. Pulls repeat that
 * call, and the observer's Resource branches change the message on one shared EmptyLayout and end
 * a running pull on Success or Error.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.MoneyRecordsAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.EmptyLayout
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.MoneyRecordsViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 资金明细
 */
@AndroidEntryPoint
class MoneyRecordsActivity : BaseActivity() {

    private lateinit var binding: ActivityListBinding

    /**
     * Filled by Hilt injection and first read when it is bound to the RecyclerView in onCreate.
     */
    @Inject
    lateinit var mAdapter: MoneyRecordsAdapter

    private val viewModel by viewModels<MoneyRecordsViewModel>()

    companion object {
        fun startActivity(context: Context): Unit =
            context.startActivity(Intent(context, MoneyRecordsActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "资金明细"

        binding.recyclerView.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
            // The 16dp spacing passes through DeviceUtil.dip2px, so the gap is converted to pixels
            // for this device's density.
            addItemDecoration(
                LinearSpacingItemDecoration(
                    1, DeviceUtil.dip2px(
                        mContext, 16F
                    ), true
                )
            )
            setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        }

        binding.refreshLayout.run {
            setEnableRefresh(true)
            // Each pull re-runs the same request as the initial load, and the observer below
            // handles its result.
            setOnRefreshListener { viewModel.getMoneyRecords() }
        }

        val layout = EmptyLayout(mContext)
        layout.setMessage("加载中...")
        mAdapter.setEmptyView(layout)

        // Loading never ends the refresh, so the pull spinner stays visible until either Success
        // or Error arrives.
        viewModel.recordsLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // Replaces the whole list on every success rather than appending, so repeated
                    // pulls never duplicate rows.
                    mAdapter.setNewData(it.data.toMutableList())
                    layout.setMessage("暂无内容")
                    if (binding.refreshLayout.isRefreshing)
                        binding.refreshLayout.finishRefresh()
                }
                is Resource.Loading -> {
                    layout.setMessage("加载中...")
                }

                is Resource.Error -> {
                    if (binding.refreshLayout.isRefreshing)
                        binding.refreshLayout.finishRefresh()
                    // Left as a message only, and the user retries by pulling again.
                    layout.setMessage("加载失败，请重试")
                }
            }
        }

        viewModel.getMoneyRecords()
    }
}
