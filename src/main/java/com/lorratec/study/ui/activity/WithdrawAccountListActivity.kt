/*
 * Lists the user's withdrawal accounts and lets each one be edited or deleted. WithdrawViewModel
 * loads the list into withdrawInfoLiveData, which drives the loading dialog and fills the injected
 * adapter. Edit opens WithdrawAccountActivity for a result. Delete goes through the view model. A
 * successful edit or delete triggers getAccounts again.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.WithdrawAccountSelectorAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.vm.WithdrawViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WithdrawAccountListActivity : BaseActivity() {

    companion object {
        /**
         * Request code for the edit screen; onActivityResult checks it before reloading.
         */
        const val REQUEST_EDIT = 1003

        fun startActivity(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, WithdrawAccountListActivity::class.java)
            // Started for a result so the caller can learn, via RESULT_OK, that an account was
            // edited here.
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private val viewModel by viewModels<WithdrawViewModel>()

    private lateinit var binding: ActivityListBinding

    @Inject
    lateinit var loadingDialog: LoadingDialog

    @Inject
    lateinit var mAdapter: WithdrawAccountSelectorAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "提现账号"
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
        // Child clicks are routed by view id; clicks on any other child view do nothing.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.tv_edit -> {
                    WithdrawAccountActivity.startActivityForResult(this, item, REQUEST_EDIT)
                }
                R.id.tv_del -> {
                    // Deletion returns nothing here; the list is refreshed only when
                    // delResultLiveData reports Success.
                    viewModel.delAccount(item.id.toString())
                }
            }
        }
        // initData attaches the observer before calling getAccounts, so the Loading state reaches
        // the dialog.
        initData()

        // Reload the account list after a successful deletion
        viewModel.delResultLiveData.observe(this) {
            if (it is Resource.Success) {
                viewModel.getAccounts()
            }
        }
    }

    private fun initData() {
        viewModel.withdrawInfoLiveData.observe(this) {
            when (it) {
                is Resource.Loading -> loadingDialog.show(supportFragmentManager)
                is Resource.Success -> {
                    loadingDialog.cancel()
                    // If the data or its list is null, null is passed to setNewData.
                    mAdapter.setNewData(it.data?.list?.toMutableList())
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                }
            }
        }
        viewModel.getAccounts()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed edit leaves the list and this screen's result unchanged.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            // Passes the change on to the caller, then reloads so the edited account shows its new
            // values.
            setResult(Activity.RESULT_OK)
            viewModel.getAccounts()
        }
    }
}
