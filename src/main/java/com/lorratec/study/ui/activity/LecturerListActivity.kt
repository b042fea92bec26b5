/*
 * Shows the lecturer list in a pull-to-refresh list titled "名师列表". Tapping a row opens
 * LecturerDetailActivity with that lecturer's id. Loading goes through getLecturers, once at the
 * end of onCreate and again on each pull. Results arrive through itemsLiveData, which replaces the
 * list and closes any pull that is still running.
 */
package com.lorratec.study.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.LecturerAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.vm.LecturerViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.scwang.smart.refresh.layout.constant.RefreshState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LecturerListActivity : BaseActivity() {

    private lateinit var binding: ActivityListBinding
    private val viewModel by viewModels<LecturerViewModel>()

    @Inject
    lateinit var adapter: LecturerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, true)
        binding.toolbar.setNavigationOnClickListener {//返回键
            finish()
        }
        binding.tvTitle.text = "名师列表"
        binding.refreshLayout.setEnableRefresh(true)
        // Every pull refetches the whole list instead of adding more pages.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getLecturers()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            LecturerDetailActivity.startActivity(mContext, item.id)
        }
        // Loading is ignored. Any state other than Success only ends a running refresh as failed,
        // so the rows already shown stay on screen.
        viewModel.itemsLiveData.observe(this, {
            if (it is Resource.Loading) {
            } else if (it is Resource.Success) {
                if (binding.refreshLayout.state == RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh(true)
                }
                // The whole list is replaced with a mutable copy of the result each time, rather
                // than merged with the rows already shown.
                adapter.setNewData(it.data.toMutableList())
            } else {
                if (binding.refreshLayout.state == RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh(false)
                }
            }
        })
        // The first load starts after the observer is registered, so its result is handled like a
        // refreshed one. Because no pull is running, finishRefresh is skipped.
        viewModel.getLecturers()
    }
}
