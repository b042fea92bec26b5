/*
 * Shows one lecturer's name as the title and that lecturer's items in a pull-to-refresh list,
 * using the id passed in the "id" extra. Tapping an item opens VideoPlayerActivity with that
 * item's id as a string. The first load and each pull both call getLecturerDetail. Results come
 * back through detailLiveData, which fills both the list and the title and closes any refresh in
 * progress.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.LecturerDetailAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.LecturerViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.scwang.smart.refresh.layout.constant.RefreshState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LecturerDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityListBinding
    private val viewModel by viewModels<LecturerViewModel>()

    @Inject
    lateinit var adapter: LecturerDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, true)
        binding.toolbar.setNavigationOnClickListener {//返回键
            finish()
        }
        binding.refreshLayout.setEnableRefresh(true)
        binding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                1,
                DeviceUtil.dip2px(mContext, 16f), true
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.layout_empty)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            VideoPlayerActivity.startActivity(mContext, item.id.toString())
        }
        // If the extra is missing, the default -1 is returned. A lecturer id of -1 passed to
        // startActivity is treated the same way.
        val id = intent.getIntExtra("id", -1)
        // With no valid id, nothing is loaded and no refresh listener is set. The observer below
        // is still registered.
        if (id != -1) {
            binding.refreshLayout.setOnRefreshListener {
                viewModel.getLecturerDetail(id)
            }
            viewModel.getLecturerDetail(id)
        }
        // Loading is ignored. Success replaces the list and the title. Every other state only
        // closes a pending refresh as failed, so the list and title keep what they last showed.
        viewModel.detailLiveData.observe(this, {
            if (it is Resource.Loading) {
            } else if (it is Resource.Success) {
                if (binding.refreshLayout.state == RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh(true)
                }
                adapter.setNewData(it.data.list.toMutableList())
                // The result carries both the item list and the lecturer record. The name is taken
                // from the lecturer record.
                binding.tvTitle.text = it.data.data.name
            } else {
                if (binding.refreshLayout.state == RefreshState.Refreshing) {
                    binding.refreshLayout.finishRefresh(false)
                }
            }
        })
    }

    companion object {
        /**
         * The key "id" must match the key read in onCreate, or the screen loads nothing.
         */
        fun startActivity(context: Context, lecturerId: Int) {
            val intent = Intent(context, LecturerDetailActivity::class.java)
            intent.putExtra("id", lecturerId)
            context.startActivity(intent)
        }
    }
}
