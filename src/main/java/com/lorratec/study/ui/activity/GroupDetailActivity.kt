/*
 * Shows a group's chat settings: the group name, a grid of up to 14 members with an add button,
 * and actions to rename, exit, disband, add members or open the full member list. onCreate wires
 * the clicks and then calls initData, which registers LiveData observers before requesting the
 * group detail and member list. Child screens report back through onActivityResult, which triggers
 * view-model calls whose results reach the same observers and refresh the UI. The full member list
 * is kept in viewModel.members so the add flow can exclude existing members.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.lorratec.study.R
import com.lorratec.study.adapter.GroupMemberAdapter
import com.lorratec.study.databinding.ActivityGroupDetailBinding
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
class GroupDetailActivity : BaseActivity() {
    companion object {

        const val REQUEST_EDIT_GROUP_NAME = 1001
        const val REQUEST_ADD_MEMBER = 1002
        const val REQUEST_ALL_MEMBERS = 1003

        /**
         * The target id goes in the "targetId" extra, which onCreate reads back.
         */
        fun startActivityForResult(activity: Activity, targetId: String, requestCode: Int) {
            val intent = Intent(activity, GroupDetailActivity::class.java)
            intent.putExtra("targetId", targetId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    @Inject
    lateinit var mAdapter: GroupMemberAdapter

    private val viewModel: GroupDetailViewModel by viewModels()

    private lateinit var binding: ActivityGroupDetailBinding

    private lateinit var targetId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // If the extra is missing, an empty string is passed to every later view-model call.
        targetId = intent.getStringExtra("targetId") ?: ""

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.tvTitle.text = "聊天信息"

        binding.layoutGroupName.setOnClickListener {
            InputActivity.startActivityForResult(mContext, true, "修改群聊名称", binding.tvGroupName.text.toString(), REQUEST_EDIT_GROUP_NAME)
        }

        binding.tvExit.setOnClickListener {
            viewModel.exitGroup(targetId)
        }

        binding.tvDisband.setOnClickListener {
            viewModel.disbandGroup(targetId)
        }

        binding.tvMore.setOnClickListener {
            GroupMembersActivity.startActivityForResult(this, targetId, REQUEST_ALL_MEMBERS)
        }

        // The member grid has five columns with 8dp spacing, converted to pixels for this device.
        binding.recyclerViewGroupMember.addItemDecoration(GridSpacingItemDecoration(5, DeviceUtil.dip2px(mContext, 8F), true))
        binding.recyclerViewGroupMember.adapter = mAdapter

        //点击
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            if (item is FriendItem) {

            } else if (item is GroupMemberMenuItem) {
                //添加群成员
                val members = viewModel.members
                // Ids come from the full stored member list, not the truncated grid, so the add
                // screen receives every current member.
                val memberIds: Array<String> = members.map {
                    it.userId
                }.toTypedArray()
                GroupCreateActivity.startActivityForResult(this, targetId, memberIds, REQUEST_ADD_MEMBER)
            }
        }


        initData()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        //退出群聊的结果
        viewModel.exitResultLiveData.observe(this) {
            // The result carries "exit" = true so the caller can tell that the user left the
            // group, and then this screen closes.
            if (it is Resource.Success) {
                val intent = Intent()
                intent.putExtra("exit", true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else if (it is Resource.Error) {
                toast(it.exception.message)
            }
        }

        viewModel.editGroupNameLiveData.observe(this) {
            if (it is Resource.Success) {
                toast("修改成功")
                // Reloading the detail lets the groupDetail observer show the new name; RESULT_OK
                // tells the caller something changed.
                viewModel.getGroupDetail(targetId)
                setResult(Activity.RESULT_OK)
            } else if (it is Resource.Error) {
                toast(it.exception.message)
            }
        }
        viewModel.groupDetailLiveData.observe(this) {
            if (it is Resource.Success) {
                binding.tvGroupName.text = it.data.name
            }
        }
        viewModel.membersLiveData.observe(this) {
            if (it is Resource.Success) {
                var list = it.data.toMutableList()
                // The untruncated list is stored before it is cut down, because the add-member
                // click reads it.
                viewModel.members = list
                // With 20 members the grid shows the first 14 and More becomes visible. With
                // exactly 14, all are shown and More is still visible. With 13, More is hidden.
                if (list.size >= 14) {
                    list = list.subList(0, 14)
                    binding.tvMore.visibility = View.VISIBLE
                } else {
                    binding.tvMore.visibility = View.GONE
                }
                // The copy detaches the list from the subList view, and the "+" item is appended
                // as the last cell. At most 15 cells are shown, which fills three rows of five.
                mAdapter.setNewData(list.toMutableList())
                mAdapter.addData(GroupMemberMenuItem(1, "+", R.mipmap.ic_chat_detail_add))
            }
        }
        viewModel.getGroupDetail(targetId)
        viewModel.getGroupMembers(targetId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled child screens are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_EDIT_GROUP_NAME -> {
                    val content = data?.getStringExtra("content")
                    // An empty or missing name sends no rename request.
                    if (content.isNullOrEmpty()) {
                        return
                    }
                    viewModel.editGroupName(targetId, content)
                }
                // Either return path reloads the member list, since members may have been added or
                // removed.
                REQUEST_ADD_MEMBER,REQUEST_ALL_MEMBERS->{
                    viewModel.getGroupMembers(targetId)
                }
            }
        }
    }

}
