/*
 * Shows the friend list as a checkable list and uses the checked users either to create a new
 * group chat or to add them to an existing one. The "groupId" launch extra picks the mode, and the
 * "memberIds" extra marks users who are already members. ContactsViewModel's friend data is
 * pre-marked and handed to the adapter. The confirm button later reads the checked rows back from
 * the adapter and sends them through GroupCreateViewModel, whose results show a toast and close
 * the screen. All observers are attached before the friends are requested.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.adapter.GroupCreateAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.ContactsViewModel
import com.lorratec.study.vm.GroupCreateViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 创建群聊
 */
@AndroidEntryPoint
class GroupCreateActivity : BaseActivity() {

    companion object {

        /**
         * 邀请成员（新加群聊）
         * @param groupId 群聊ID
         */
        fun startActivityForResult(activity: Activity, groupId: String? = null, memberIds: Array<String>? = null, requestCode: Int) {
            val intent = Intent(activity, GroupCreateActivity::class.java)
            // Extras are put only when non-null, so the screen reads null for absent ones and
            // falls back to create mode.
            memberIds?.let {
                intent.putExtra("memberIds", it)
            }
            groupId?.let {
                intent.putExtra("groupId", it)
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Launches without extras, so this entry always creates a new group and returns no result.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GroupCreateActivity::class.java))
        }
    }

    private val viewModel: ContactsViewModel by viewModels()

    private val groupCreateViewModel: GroupCreateViewModel by viewModels()

    private lateinit var binding: ActivityListBinding

    @Inject
    lateinit var mAdapter: GroupCreateAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.tvTitle.text = "创建群聊"
        binding.tvMenu.text = "确定"
        binding.tvMenu.setOnClickListener {
            // Checked user IDs, other than existing members, are sent as one comma-separated string,
            // e.g. "12,34"; if none is checked it is empty and the request is not sent.
            val memberIds = intent.getStringArrayExtra("memberIds")
            val ids = mAdapter.data.filter { it.checked && memberIds?.contains(it.userId) != true }.map { it.userId }.joinToString(",")
            if (ids.isEmpty()) {
                toast("请选择群成员")
                return@setOnClickListener
            }
            // A missing or empty groupId both lead to createGroup, so an empty string does not
            // trigger a join.
            val groupId = intent.getStringExtra("groupId")
            if (groupId.isNullOrEmpty()) {
                groupCreateViewModel.createGroup(ids)
            } else {
                groupCreateViewModel.joinGroup(groupId, ids)
            }
        }

        binding.recyclerView.apply {
            adapter = mAdapter
            // Row spacing of 8dp is converted to pixels for the device's density before being
            // passed to the decoration.
            addItemDecoration(LinearSpacingItemDecoration(1, DeviceUtil.dip2px(mContext, 8f), false))
            layoutManager = LinearLayoutManager(mContext)
        }

        initData()
    }

    private fun initData() {
        val memberIds = intent.getStringArrayExtra("memberIds")
        // Only Success updates the list; any other state leaves the current adapter data
        // unchanged.
        viewModel.friendLiveData.observe(this) {
            if (it is Resource.Success) {
                val data = it.data
                data.forEach { item ->
                    memberIds?.let { members ->
                        if (members.contains(item.userId)) {
                            // Existing members appear checked, but the confirm filter drops every
                            // ID in memberIds, so they are never sent again.
                            item.checked = true
                            item.enabled = true
                        }
                    }
                }
                // The adapter's data becomes the source the confirm handler filters, so checks
                // made in the list are what get submitted.
                mAdapter.setNewData(data.toMutableList())
            }
        }

        groupCreateViewModel.createLiveData.observe(this) {
            if (it is Resource.Success) {
                toast("创建成功")
                finish()
            } else if (it is Resource.Error) {
                toast(it.exception.message)
            }
        }

        // Only a successful join sets RESULT_OK for the caller's requestCode; a successful create
        // finishes without setting a result.
        groupCreateViewModel.joinResult.observe(this) {
            if (it is Resource.Success) {
                toast("加入成功")
                setResult(Activity.RESULT_OK)
                finish()
            } else if (it is Resource.ApiError) {
                toast(it.message)
            }
        }
        // Called last so the friend observer is already registered when the data arrives.
        viewModel.getFriends()
    }


}
