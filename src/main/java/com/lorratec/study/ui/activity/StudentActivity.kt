/*
 * Shows a team summary and a member list, where each row has a button that sends a friend request.
 * StudentViewModel supplies the counts and members through teamInfoLiveData. UserViewModel sends
 * the friend requests and reports their outcome through getAddFriendResult. initData registers
 * both observers before getTeamInfo runs, so the first result reaches them.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.R
import com.lorratec.study.adapter.StudentAdapter
import com.lorratec.study.databinding.ActivityStudentBinding
import com.lorratec.study.vm.StudentViewModel
import com.lorratec.study.vm.UserViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 学员中心
 */
@AndroidEntryPoint(BaseActivity::class)
class StudentActivity : Hilt_StudentActivity() {

    private lateinit var binding: ActivityStudentBinding
    private val viewModel: StudentViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    @Inject lateinit var mAdapter: StudentAdapter

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, StudentActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.tvTitle.text = "学员中心"

        binding.recyclerView.adapter = mAdapter
        // Only taps on the tv_add_friend child act, and other child views in the row are ignored.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when(view.id) {
                R.id.tv_add_friend -> {
                    userViewModel.addFriendByUid(item.userId)
                }
            }
        }

        initData()
    }

    private fun initData() {
        // Each request outcome shows a toast: a fixed confirmation on success, or the exception
        // message on error.
        userViewModel.getAddFriendResult().observe(this) {
            if (it is Resource.Success) {
                toast("申请已发送")
            } else if (it is Resource.Error) {
                toast(it.exception.message)
            }
        }
        viewModel.teamInfoLiveData.observe(this) {
            if (it is Resource.Success) {
                val data = it.data.data
                binding.tvTotalNum.text = data.userCount.toString()
                binding.tvTodayNum.text = data.todayCount.toString()
                // Puts the first-level member count on a second line, in brackets under the label.
                binding.tvFirstNum.text = "一级会员\n(" + data.firstUserCount + ")"
                // Counts come from the nested data, while the list is read from the outer payload.
                mAdapter.setNewData(it.data.list.toMutableList())
            }
        }

        // Only a success changes the screen, and other states of this request leave the counts and
        // list as they were.
        viewModel.getTeamInfo()
    }

}
