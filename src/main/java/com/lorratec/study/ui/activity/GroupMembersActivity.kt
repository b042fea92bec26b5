/*
 * Shows a group's members in a five-column grid with an add tile at the end, and reports back when
 * members were added. The group id arrives as the targetId extra and is used for every fetch. Each
 * successful membersLiveData result is stored in the view model's members, copied into the adapter
 * and followed by the add tile. Tapping that tile opens GroupCreateActivity with the current
 * member ids. When that screen returns OK, this one sets its own result to OK for its caller and
 * fetches the members again.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.R
import com.lorratec.study.adapter.GroupMemberAdapter
import com.lorratec.study.databinding.ActivityGroupMembersBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.GridSpacingItemDecoration
import com.lorratec.study.vm.GroupDetailViewModel
import com.lorratec.study.vo.FriendItem
import com.lorratec.study.vo.GroupMemberMenuItem
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GroupMembersActivity : BaseActivity() {
    private lateinit var binding: ActivityGroupMembersBinding

    @Inject
    lateinit var mAdapter: GroupMemberAdapter

    private lateinit var targetId: String

    companion object {
        const val REQUEST_ADD_MEMBER = 1002
        /**
         * Callers launch through this so targetId is present and the result reaches their
         * onActivityResult.
         */
        fun startActivityForResult(activity: Activity, targetId: String, requestCode: Int) {
            val intent = Intent(activity, GroupMembersActivity::class.java)
            intent.putExtra("targetId", targetId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val viewModel: GroupDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupMembersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        targetId = intent.getStringExtra("targetId").orEmpty()
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "群成员"
        binding.recyclerViewGroupMember.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount = 5,
                spacing = DeviceUtil.dip2px(mContext, 8f),
                includeEdge = true
            )
        )
        binding.recyclerViewGroupMember.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            if (item is FriendItem) {

            } else if (item is GroupMemberMenuItem) {
                // Built from viewModel.members, which the observer fills, so it holds the user ids
                // from the latest successful load.
                val selectIds = viewModel.members.map { it.userId }.toTypedArray()
                GroupCreateActivity.startActivityForResult(this, targetId, selectIds, REQUEST_ADD_MEMBER)
            }
        }
        initData()
    }

    private fun initData() {
        viewModel.membersLiveData.observe(this) {
            if (it is Resource.Success) {
                val members = it.data.toMutableList()
                viewModel.members = members
                // The adapter gets a fresh copy, so appending the add tile next changes only the
                // adapter's list and not viewModel.members.
                mAdapter.setNewData(members.toMutableList())
                val addMenuItem = GroupMemberMenuItem(1, "+", R.mipmap.ic_chat_detail_add)
                mAdapter.addData(addMenuItem)
            }
        }
        viewModel.getGroupMembers(targetId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADD_MEMBER) {
            // Sets this screen's result to OK so the opener can refresh as well, even if the user
            // then leaves with back.
            setResult(Activity.RESULT_OK)
            viewModel.getGroupMembers(targetId)
        }
    }
}
