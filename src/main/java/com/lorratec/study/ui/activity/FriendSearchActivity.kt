/*
 * Lets the user look up another user by mobile number and send them a friend request. Pressing the
 * keyboard's search action passes the trimmed field text to the view model. A successful lookup
 * replaces the adapter's list with that one user. Tapping an item's add view sends that item's
 * user id to the view model, and the outcome is shown as a toast. Both results arrive through
 * LiveData observed with this activity as lifecycle owner.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.lorratec.study.R
import com.lorratec.study.adapter.FriendSearchAdapter
import com.lorratec.study.databinding.ActivityFriendSearchBinding
import com.lorratec.study.vm.UserViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FriendSearchActivity : BaseActivity() {
    companion object {
        /**
         * Starts the screen with an explicit intent and no extras, so the request code alone
         * identifies its result to the caller.
         */
        fun startActivityForResult(activity: Activity, requestCode: Int) = activity.startActivityForResult(Intent(activity, FriendSearchActivity::class.java), requestCode)
    }

    private lateinit var binding: ActivityFriendSearchBinding
    private val viewModel: UserViewModel by viewModels()
    @Inject lateinit var mAdapter: FriendSearchAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFriendSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Returns true for every editor action, so each one is reported as handled, but only the
        // search action starts a lookup.
        binding.etMobile.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val text = binding.etMobile.text.toString().trim()
                viewModel.getUserInfoByMobile(text)
            }
            true
        }
        binding.recyclerView.adapter = mAdapter
        // Only clicks on the tv_add child do anything; position indexes the adapter data, so after
        // a search position 0 is the user that was found.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id) {
                R.id.tv_add -> {
                    val userId = mAdapter.data[position].userId
                    viewModel.addFriendByUid(userId)
                }
            }
        }
        // Results other than Success or Error match no branch and are ignored.
        viewModel.getAddFriendResult().observe(this) { result->
            when (result) {
                is Resource.Success -> { toast("申请已发送") }
                is Resource.Error -> toast(result.exception.message)
            }
        }
        viewModel.getUserIdResponseLiveData().observe(this) { result->
            when (result) {
                is Resource.Success -> {
                    // Each successful lookup becomes a fresh one-item list, so it replaces the
                    // previous result instead of adding to it.
                    val list = mutableListOf(result.data)
                    mAdapter.setNewData(list)
                }
            }
        }
    }
}
