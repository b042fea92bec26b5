/*
 * Shows the user's groups in a list and keeps it in step with changes made in other screens.
 * onCreate wires the toolbar, the create-group menu and the adapter, then subscribes to the view
 * model's groups LiveData, and each successful result replaces the adapter contents. A reload is
 * requested from onCreate, from every onResume and from onActivityResult on an OK result, so
 * groups created or changed elsewhere show up on return.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.adapter.GroupsAdapter
import com.lorratec.study.databinding.ActivityGroupListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.GroupListViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GroupListActivity : BaseActivity() {
    private lateinit var binding: ActivityGroupListBinding

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GroupListActivity::class.java))
        }
    }

    /**
     * Filled by Hilt during super.onCreate, so it is usable from that call on; the click handler
     * also reads the tapped group's id from it.
     */
    @Inject
    lateinit var mAdapter: GroupsAdapter

    private val viewModel: GroupListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "群组"
        binding.tvMenu.text = "创建群聊"
        binding.tvMenu.setOnClickListener {
            GroupCreateActivity.startActivity(mContext)
        }
        // A group opens its chat info (rename, members, quit, disband); a change there reloads the list.
        mAdapter.setOnItemClickListener { _, _, position ->
            GroupDetailActivity.startActivityForResult(this, mAdapter.getItem(position).id, 1001)
        }
        binding.recyclerView.run {
            adapter = mAdapter
            addItemDecoration(
                LinearSpacingItemDecoration(
                    itemCount = 1,
                    spacing = DeviceUtil.dip2px(mContext, 8f),
                    includeEdge = false
                )
            )
        }
        // Only Success results touch the list; loading and error states leave the current rows in
        // place. The data is copied into a new mutable list for the adapter.
        viewModel.groupsLiveData.observe(this) {
            if (it is Resource.Success) {
                mAdapter.setNewData(it.data.toMutableList())
            }
        }
        viewModel.getGroups()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the list is fetched again after
        // GroupCreateActivity closes.
        viewModel.getGroups()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any OK result triggers a reload, including the 1001
        // detail request.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.getGroups()
        }
    }
}
