/*
 * Shows a pull-to-refresh list of records that come from BeanRecordsViewModel. onCreate inflates
 * the layout and attaches the injected adapter to the RecyclerView. It then gives the adapter an
 * empty view, observes recordsLiveData and requests the first load. Both that first request and
 * every pull-to-refresh call getBeanRecords, and all results return through the one observer. The
 * observer fills the adapter, sets the empty view's message and stops the refresh indicator.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorratec.study.R
import com.lorratec.study.adapter.BeanRecordsAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.EmptyLayout
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.BeanRecordsViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BeanRecordsActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, BeanRecordsActivity::class.java))
        }
    }

    private lateinit var binding: ActivityListBinding

    /**
     * Scoped to this activity by viewModels(), so the view model and its LiveData outlive
     * configuration changes.
     */
    private val viewModel: BeanRecordsViewModel by viewModels()

    @Inject
    lateinit var mAdapter: BeanRecordsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater).apply {
            setContentView(root)
            StatusBarUtils.setPaddingSmart(mContext, toolbar)
            toolbar.setNavigationOnClickListener { finish() }

            tvTitle.text = "智慧豆明细"

            recyclerView.run {
                adapter = mAdapter
                layoutManager = LinearLayoutManager(mContext)
                // The 16dp gap is converted to pixels for the current screen density before it is
                // passed to the decoration.
                addItemDecoration(
                    LinearSpacingItemDecoration(
                        RecyclerView.VERTICAL,
                        DeviceUtil.dip2px(mContext, 16f),
                        true
                    )
                )
                setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            }

            refreshLayout.setEnableRefresh(true)
            // A refresh only asks for new data; the observer below updates the list and stops the
            // indicator.
            refreshLayout.setOnRefreshListener {
                viewModel.getBeanRecords()
            }
        }

        // The empty view starts with the loading text because no result has reached the observer
        // yet.
        val emptyView = EmptyLayout(mContext).apply {
            setMessage("加载中...")
        }

        mAdapter.setEmptyView(emptyView)

        // Observation is bound to this activity's lifecycle, so callbacks stop once it is
        // destroyed.
        viewModel.recordsLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // Replaces the whole list with a mutable copy of the result. An empty result
                    // then leaves the empty view visible with its no-content message instead of
                    // the loading text.
                    mAdapter.setNewData(it.data.toMutableList())
                    emptyView.setMessage("暂无内容")

                    // The first load is not started by a pull, so finishRefresh is only called
                    // when a pull-to-refresh is actually in progress.
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                    }
                }
                is Resource.Error -> {
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                    }
                    // On failure the adapter keeps its current items, and only the empty view's
                    // text changes.
                    emptyView.setMessage("加载失败，请重试")
                }

                is Resource.Loading -> emptyView.setMessage("加载中...")

            }
        }

        viewModel.getBeanRecords()

    }
}
