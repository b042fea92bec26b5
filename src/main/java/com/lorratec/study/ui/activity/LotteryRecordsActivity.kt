/*
 * Shows a pull-to-refresh list of prize records supplied by LotteryRecordsViewModel. onCreate
 * builds the views, wires the adapter and refresh layout, observes recordsLiveData, then requests
 * the first load, and each later pull calls getRecords again. A single EmptyLayout is shared by
 * the adapter and the observer, whose Resource branches switch its message between loading, empty
 * and failed. Only the Success and Error branches end a running pull.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.LotteryRecordsAdapter
import com.lorratec.study.databinding.ActivityLotteryRecordsBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.EmptyLayout
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.LotteryRecordsViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 中奖记录
 */
@AndroidEntryPoint
class LotteryRecordsActivity : BaseActivity() {

    private lateinit var binding: ActivityLotteryRecordsBinding

    @Inject
    lateinit var mAdapter: LotteryRecordsAdapter

    /**
     * Created lazily on first access, scoped to this activity and kept across configuration
     * changes.
     */
    private val viewModel by viewModels<LotteryRecordsViewModel>()

    companion object {
        fun startActivity(context: Context): Unit =
            context.startActivity(Intent(context, LotteryRecordsActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLotteryRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "中奖记录"

        binding.recyclerView.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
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
            setOnRefreshListener { viewModel.getRecords() }
        }

        // Kept in a local so the observer below edits the very view the adapter shows while the
        // list is empty.
        val layout = EmptyLayout(mContext)
        layout.setMessage("加载中...")
        mAdapter.setEmptyView(layout)

        viewModel.recordsLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    mAdapter.setNewData(it.data.toMutableList())
                    // Switched only after data arrives, so an empty result reads as no content
                    // instead of still loading.
                    layout.setMessage("暂无内容")
                    // Only ends a refresh that a pull gesture started; nothing in this activity
                    // marks the onCreate load as refreshing.
                    if (binding.refreshLayout.isRefreshing)
                        binding.refreshLayout.finishRefresh()
                }
                is Resource.Loading -> {
                    layout.setMessage("加载中...")
                }

                is Resource.Error -> {
                    if (binding.refreshLayout.isRefreshing)
                        binding.refreshLayout.finishRefresh()
                    layout.setMessage("加载失败，请重试")
                }
            }
        }

        // Issued after the observer is registered, so the first load passes through the same state
        // handling as a pull.
        viewModel.getRecords()
    }
}
