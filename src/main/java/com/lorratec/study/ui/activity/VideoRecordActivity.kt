/*
 * Shows a pull-to-refresh list of video records from VideoRecordViewModel, and tapping a row opens
 * VideoPlayerActivity with that row's videoId and lessonId. onCreate sets up the toolbar, list and
 * refresh layout, observes resultLiveData and then calls request() once. Each later pull calls
 * request() again, and every Success or Error result ends a running refresh with a success or
 * failure flag.
 */
package com.lorratec.study.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.R
import com.lorratec.study.adapter.VideoRecordAdapter
import com.lorratec.study.databinding.ActivityVideoRecordBinding
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.VideoRecordViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class VideoRecordActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoRecordBinding
    /**
     * Created lazily by viewModels, so the same instance survives configuration changes of this
     * activity.
     */
    private val viewModel by viewModels<VideoRecordViewModel>()
    @Inject
    lateinit var adapter: VideoRecordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(1, 48, true))
        binding.recyclerView.adapter = adapter
        // position indexes the adapter's current data, which setNewData replaces after each
        // successful load.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            VideoPlayerActivity.startActivity(mContext, item.videoId, item.lessonId)
        }

        //刷新事件
        binding.refreshLayout.setOnRefreshListener {
            viewModel.request()
        }

        // Shown whenever the adapter holds no items, for example after a Success with an empty
        // list.
        adapter.setEmptyView(R.layout.layout_empty)

        //请求数据
        viewModel.resultLiveData.observe(this) {
            // Only Success and Error act here, and any other Resource state is ignored.
            if (it is Resource.Success) {
                if (binding.refreshLayout.state == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh(true)
                }
                adapter.setNewData(it.data.toMutableList())
            } else if (it is Resource.Error) {
                if (binding.refreshLayout.state == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh(false)
                }
            }
        }

        // Initial load, whose result arrives through the observer registered above.
        viewModel.request()
    }
}
