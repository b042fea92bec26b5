/*
 * Shows the user's collected videos in a pull-to-refresh list backed by CollectViewModel. onCreate
 * sets up the toolbar, the list and click handling, then initData attaches the LiveData observers
 * and issues the first load. Row taps either open the player or ask the view model to delete a
 * collection. The delete result and each list result come back through the observers, which edit
 * the injected adapter.
 */
package com.lorratec.study.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.VideoCollectionAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.CollectViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.scwang.smart.refresh.layout.constant.RefreshState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CollectActivity : BaseActivity() {

    private lateinit var binding: ActivityListBinding
    private val viewModel by viewModels<CollectViewModel>()

    /**
     * Hilt injects this during super.onCreate, so it must not be touched before that call.
     */
    @Inject
    lateinit var adapter: VideoCollectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.text = "我的收藏"
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                1,
                DeviceUtil.dip2px(mContext, 16f),
                true
            )
        )

        binding.recyclerView.adapter = adapter
        // The id is passed on so its row can be found and removed once the delete succeeds.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            // Only the content area and the cancel button react; clicks on other child views are
            // ignored.
            when (view.id) {
                R.id.content -> {
                    VideoPlayerActivity.startActivity(
                        mContext,
                        item.videoId.toString(),
                        item.lessonId
                    )
                }
                R.id.tv_cancel -> {
                    viewModel.delCollection(item.id)
                }
            }
        }

        binding.refreshLayout.setEnableRefresh(true)
        // A refresh just repeats the load; the spinner is stopped by the resultLiveData observer,
        // not here.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.request()
        }

        adapter.setEmptyView(R.layout.layout_empty)
        initData()
    }


    private fun initData() {
        // Removes the row whose id the view model recorded; a row no longer in the list is not
        // removed. Only ApiError shows a toast.
        viewModel.delResult.observe(this) {
            if (it is Resource.Success) {
                val pos = adapter.data.indexOfFirst { row -> row.id == viewModel.delId }
                if (pos >= 0) {
                    adapter.remove(pos)
                }
            } else if (it is Resource.ApiError) {
                toast("取消失败")
            }
        }
        // A success replaces the whole list with a fresh mutable copy, and an error keeps the
        // current rows. finishRefresh runs only while a pull is in progress, so the first load
        // from initData leaves the refresh header untouched.
        viewModel.resultLiveData.observe(this) {
            if (it is Resource.Success) {
                if (binding.refreshLayout.state == RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh(true)
                }
                adapter.setNewData(it.data.toMutableList())
            } else if (it is Resource.Error) {
                if (binding.refreshLayout.state == RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh(false)
                }
            }
        }
        // Requested last so that both observers are attached before the first result arrives.
        viewModel.request()
    }

}
