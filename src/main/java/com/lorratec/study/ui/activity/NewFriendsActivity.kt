/*
 * Lists pending friend requests in a pull-to-refresh list and lets the user accept one. onCreate
 * sets up the toolbar, the RecyclerView with the injected adapter, the refresh listener and the
 * accept-button click handler, then calls initData. initData registers two observers and triggers
 * the first load. Three things call getNewFriends, the pull-to-refresh gesture, a successful
 * accept and that first load, and each result flows through newFriendLiveData into the adapter. A
 * single empty view reports the loading, empty and failed states.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.NewFriendAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.EmptyLayout
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.NewFriendsViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * @Description //新的朋友
 */
@AndroidEntryPoint
class NewFriendsActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, NewFriendsActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityListBinding

    /**
     * Hilt fills this field during super.onCreate, so it is safe to use only after that call.
     */
    @Inject
    lateinit var mAdapter: NewFriendAdapter

    private val viewModel: NewFriendsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.tvTitle.text = "新的朋友"
        binding.recyclerView.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mContext)
            // The spacing is 16dp converted to pixels for the device's density, so the gap looks
            // the same size across screens.
            addItemDecoration(
                LinearSpacingItemDecoration(
                    1,
                    DeviceUtil.dip2px(mContext, 16f),
                    true
                )
            )
            setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        }
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getNewFriends()
        }
        // Accepting sends the clicked row's id with status 1. The row disappears only later, when
        // updateResult succeeds and the list is reloaded.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_add -> {
                    // position indexes the adapter's current data, so it must be read before any
                    // reload replaces that list.
                    val id = mAdapter.data[position].id
                    viewModel.updateFriendStatus(id, 1)
                }
            }
        }
        initData()
    }

    private fun initData() {
        // The same EmptyLayout instance is kept and only its text changes per state. It is visible
        // only while the adapter holds no rows.
        val emptyLayout = EmptyLayout(mContext).apply {
            setMessage("加载中...")
        }
        mAdapter.setEmptyView(emptyLayout)

        viewModel.newFriendLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // The data is wrapped in a new ArrayList before being handed to the adapter.
                    mAdapter.setNewData(ArrayList(it.data))
                    // This message is seen only when the loaded list is empty.
                    emptyLayout.setMessage("暂无验证消息")
                    // The check matters because the first load and reloads after an accept do not
                    // start from the refresh gesture, so there may be no spinner to stop.
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                    }
                }
                is Resource.Loading -> emptyLayout.setMessage("加载中...")
                is Resource.ApiError -> {
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                    }
                    emptyLayout.setMessage(it.message)
                }
                is Resource.Error -> {
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh()
                    }
                    emptyLayout.setMessage("加载失败，请重试")
                }
            }
        }

        // Only Success and Error are handled, and any other state leaves the screen unchanged.
        viewModel.updateResult.observe(this) {
            when (it) {
                is Resource.Success -> {
                    toast("已加为好友")
                    viewModel.getNewFriends()
                }
                is Resource.Error -> toast(it.exception.message)
            }
        }

        // This first load runs after both observers exist, so its Loading and result states are
        // shown.
        viewModel.getNewFriends()
    }
}
