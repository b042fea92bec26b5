/*
 * Runs the withdrawal screen. onCreate wires the toolbar, account and submit clicks, then initData
 * observes four WithdrawViewModel streams and asks for the pay-password check and the account
 * info. A successful account-info result fills the balance and minimum-amount hint and stores the
 * account list in the view model. The account row reads that list to show a loading toast, send
 * the user to add an account, or open the selector. Submitting hands the typed amount and password
 * to the view model, and a successful result closes the screen.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.lorratec.study.databinding.ActivityWithdrawBinding
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.ui.dialog.WithdrawAccountSelector
import com.lorratec.study.vm.WithdrawViewModel
import com.lorratec.study.vo.WithdrawAccountItem
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WithdrawActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, WithdrawActivity::class.java))
        }

        /**
         * Both codes are passed to the account screens, but onActivityResult never checks
         * requestCode, so a RESULT_OK from either one reloads the accounts.
         */
        const val REQUEST_ADD_ACCOUNT = 1001
        const val REQUEST_LIST = 1002
    }

    private lateinit var binding: ActivityWithdrawBinding

    @Inject
    lateinit var loadingDialog: LoadingDialog

    private val viewModel: WithdrawViewModel by viewModels()

    /**
     * One selector instance is reused on every tap, and its arguments are replaced before each
     * show.
     */
    private val accountSelector by lazy { WithdrawAccountSelector() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.tvTitle.text = "我要提现"

        binding.tvSetAccount.setOnClickListener {
            WithdrawAccountActivity.startActivityForResult(
                this,
                null,
                REQUEST_ADD_ACCOUNT
            )
        }
        binding.tvMenu.run {
            text = "账号"
            setOnClickListener {
                WithdrawAccountListActivity.startActivity(this@WithdrawActivity, REQUEST_LIST)
            }
        }

        binding.layoutAccount.setOnClickListener {
            // Null means the account info has not arrived yet, because setAccountList is only
            // called on a successful withdrawInfo result. An empty list means there are no
            // accounts to choose from.
            if (viewModel.getAccountList() == null) {
                toast("加载中")
                return@setOnClickListener
            }
            if (viewModel.getAccountList().isNullOrEmpty()) {
                toast("请先添加提现账号")
                WithdrawAccountActivity.startActivityForResult(
                    this,
                    null,
                    REQUEST_ADD_ACCOUNT
                )
                return@setOnClickListener
            }

            val bundle = Bundle()
            // The list is copied into an ArrayList so it can go through putSerializable. The !!
            // holds because the null and empty cases have already returned.
            bundle.putSerializable("data", ArrayList(viewModel.getAccountList()!!))
            accountSelector.arguments = bundle
            accountSelector.show(supportFragmentManager, "accountSelector")
            // The listener is set after show, and the account the user picks goes to the view
            // model.
            accountSelector.setOnAccountCheckedListener(object :
                WithdrawAccountSelector.OnAccountCheckedListener {
                override fun onAccountChecked(account: WithdrawAccountItem) {
                    viewModel.checkAccount(account)
                }
            })
        }

        // No checks are made on the amount or password here; the raw text of both fields is passed
        // as is.
        binding.tvSubmit.setOnClickListener {
            viewModel.withdraw(
                binding.etMoney.text.toString(),
                binding.etPwd.text.toString()
            )
        }

        // initData runs after the listeners are set, so the account row can already be tapped
        // while the data is still loading.
        initData()
    }

    private fun initData() {

        viewModel.accountLiveData.observe(this) { item ->
            binding.tvAccount.text = item.account
        }

        viewModel.userInfoLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // A success result with no data is ignored.
                    it.data ?: return@observe
                    // No payment password yet: the user must set one before withdrawing
                    it.data.payPwd.let { pwd ->
                        if (pwd.isNullOrEmpty()) {
                            // The dialog cannot be cancelled and both of its buttons finish the
                            // activity, so the user cannot stay on this screen without a payment
                            // password.
                            AlertDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage("您未设置支付密码，请前往设置支付密码")
                                .setPositiveButton("前往") { _, _ ->
                                    AccountSecurityActivity.startActivity(mContext)
                                    finish()
                                }
                                .setNegativeButton("取消") { _, _ ->
                                    finish()
                                }
                                .setCancelable(false)
                                .show()
                        }
                    }
                }
                is Resource.Error -> {}
                else -> {}
            }

        }

        viewModel.withdrawResultLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    toast(it.data?.msg)
                    finish()
                }
                is Resource.Error -> {
                    toast(it.exception.message)
                }
                is Resource.Loading -> {}
            }
        }

        viewModel.withdrawInfoLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    // The loading dialog is shown on Loading and cancelled on both Success and
                    // Error, so a failed load does not leave it on screen.
                    loadingDialog.cancel()
                    it.data ?: return@observe
                    binding.tvMoney.text = it.data.money
                    binding.etMoney.hint = "最小提现金额${it.data.minCash}"
                    // Storing the list is what ends the loading toast on the account row.
                    viewModel.setAccountList(it.data.list)
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                }
                is Resource.Loading -> {
                    loadingDialog.show(supportFragmentManager)
                }
            }
        }

        // Both requests are made only after every observer above is registered, so no result
        // arrives before something is watching for it.
        viewModel.checkPayPwd()
        viewModel.getAccounts()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // This refetches the whole withdraw info, which refreshes the balance and hint as well
            // as the account list.
            viewModel.getAccounts()
        }
    }
}
