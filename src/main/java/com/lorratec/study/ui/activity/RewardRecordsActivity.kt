/*
 * Shows reward records in a pull-to-refresh list. onCreate sets up the toolbar, the list and the
 * refresh control, then initData subscribes to the view model's records LiveData and asks for the
 * first load. Each Resource state from the view model updates the adapter and the message on the
 * empty view. Success or Error also ends any pull-to-refresh in progress, so the first load and
 * later refreshes share one request path.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.RewardRecordsAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.EmptyLayout
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.RewardRecordsViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RewardRecordsActivity : BaseActivity() {

    private lateinit var binding: ActivityListBinding

    @Inject
    lateinit var mAdapter: RewardRecordsAdapter

    private val viewModel by viewModels<RewardRecordsViewModel>()
    private lateinit var emptyLayout: EmptyLayout

    companion object {
        /**
         * Needs no extras, because the screen loads its own data through the view model.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, RewardRecordsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.text = "收益记录"
        binding.recyclerView.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(LinearSpacingItemDecoration(1, DeviceUtil.dip2px(mContext, 16f),true))
            setBackgroundColor(ContextCompat.getColor(mContext,R.color.white))
        }
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getRewardRecords()
        }
        // The empty view starts with the loading message, so the list shows it before the first
        // result arrives; it is built before initData because the observer writes to it.
        emptyLayout = EmptyLayout(mContext)
        emptyLayout.setMessage("加载中...")
        mAdapter.setEmptyView(emptyLayout)
        initData()
    }

    private fun initData() {
        viewModel.getRecordsLiveData().observe(this) {
            when (it) {
                is Resource.Success -> {
                    // Replaces the whole list with a mutable copy of the result; an empty result
                    // leaves the adapter showing emptyLayout, whose message is switched on the
                    // next line.
                    mAdapter.setNewData(it.data.toMutableList())
                    emptyLayout.setMessage("暂无内容")
                    // Only a pull gesture leaves the layout refreshing, so finishRefresh runs only
                    // for refresh cycles; Loading never ends a refresh.
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                    }
                }
                is Resource.Loading -> {
                    emptyLayout.setMessage("加载中...")
                }
                is Resource.Error -> {
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                    }
                    emptyLayout.setMessage("加载失败，请重试")
                }
            }
        }
        // Starts the first load after the observer is attached; each pull calls this same method
        // from the refresh listener.
        viewModel.getRewardRecords()
    }
}
