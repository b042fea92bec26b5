/*
 * Shows the albums of one category, whose id and title arrive through the launching Intent. On
 * create it sets up the toolbar, list and pull-to-refresh, then asks StationSortDetailViewModel
 * for data. The first load and every refresh call request with the same id, and both results
 * arrive through resultLiveData. Its observer fills the adapter on success and closes any running
 * refresh with a success or failure flag.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.StationSortDetailAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.StationSortDetailViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.scwang.smart.refresh.layout.constant.RefreshState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 分类下的专辑列表
 */
@AndroidEntryPoint(BaseActivity::class)
class StationSortDetailActivity : Hilt_StationSortDetailActivity() {

    private lateinit var binding: ActivityListBinding
    private val viewModel: StationSortDetailViewModel by viewModels()
    @Inject lateinit var adapter: StationSortDetailAdapter

    companion object {
        /**
         * The keys "id" and "title" must match the ones read in onCreate.
         */
        fun startActivity(context: Context, sortId: Int, sortName: String) {
            val intent = Intent(context, StationSortDetailActivity::class.java)
            intent.putExtra("id", sortId)
            intent.putExtra("title", sortName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val title = intent.getStringExtra("title")
        // Falls back to -1 when no id extra is present, and that value is still passed to request.
        val sortId = intent.getIntExtra("id", -1)
        binding.tvTitle.text = title

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(1, 48, true))
        binding.recyclerView.adapter = adapter
        // Each tapped row opens its album's detail page by albumid.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            StationDetailActivity.startActivity(mContext, item.albumid)
        }

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.request(sortId)
        }

        adapter.setEmptyView(R.layout.layout_empty)
        viewModel.resultLiveData.observe(this) {
            if (it is Resource.Success) {
                // finishRefresh runs only while a pull is in progress, so the first load just
                // fills the list.
                if (binding.refreshLayout.state == RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh(true)
                }
                // Each success replaces the whole list rather than appending to it.
                adapter.setNewData(it.data.toMutableList())
            } else if (it is Resource.Error) {
                if (binding.refreshLayout.state == RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh(false)
                }
            }
        }

        viewModel.request(sortId)
    }
}
