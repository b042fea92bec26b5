/*
 * Screen for adding a withdrawal account or editing one, chosen by whether a WithdrawAccountItem
 * arrives in the "data" extra. In edit mode the item is passed to the view model, and
 * accountLiveData fills the form. Radio-button changes send type 1 or 2 to the view model, and
 * accountTypeLiveData then shows or hides the bank fields. Submit reads the four text fields and
 * calls addAccount or editAccount. resultLiveData then closes the screen with RESULT_OK on success
 * or shows the error message.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.lorratec.study.databinding.ActivityWithdrawAccountBinding
import com.lorratec.study.vm.WithdrawAccountViewModel
import com.lorratec.study.vo.WithdrawAccountItem
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WithdrawAccountActivity : BaseActivity() {
    private lateinit var binding: ActivityWithdrawAccountBinding
    private val viewModel: WithdrawAccountViewModel by viewModels()

    companion object {
        // Pass a null item to open the screen in add mode. The caller's onActivityResult gets
        // RESULT_OK only after a successful submit.
        fun startActivityForResult(
            activity: Activity,
            item: WithdrawAccountItem? = null,
            requestCode: Int
        ) {
            val intent = Intent(activity, WithdrawAccountActivity::class.java)
            intent.putExtra("data", item)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithdrawAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // A missing extra gives null, which selects add mode. The submit listener captures item,
        // so the mode stays fixed while the screen is open.
        val item = intent.getSerializableExtra("data") as WithdrawAccountItem?
        if (item == null) {
            binding.tvTitle.text = "添加账号"
        } else {
            binding.tvTitle.text = "修改账号"
            viewModel.setAccount(item)
            binding.tvSubmit.text = "修改"
        }
        // Any id other than the two buttons is ignored, and the current type is kept.
        binding.rgAccountType.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.rbBankCard.id) {
                viewModel.setAccountType(1)
            } else if (checkedId == binding.rbAlipay.id) {
                viewModel.setAccountType(2)
            }

        }
        binding.tvSubmit.setOnClickListener {
            val account = binding.etCardId.text.toString()
            val accountName = binding.etName.text.toString()
            val bankName = binding.etBankName.text.toString()
            val bankOpen = binding.etBankDesc.text.toString()
            // Fields hidden for type 2 are still read and sent, with whatever text they last held.
            if (item == null) {//添加
                viewModel.addAccount(account, accountName, bankName, bankOpen)
            } else {
                viewModel.editAccount(account, accountName, bankName, bankOpen)
            }
        }
        viewModel.accountLiveData.observe(this, Observer {
            // Checking a radio button here also fires the group listener above, which sends the
            // type back to the view model and so updates field visibility.
            if (it.type == 1){
                binding.rbBankCard.isChecked = true
            }else if (it.type == 2){
                binding.rbAlipay.isChecked = true
            }
            binding.etCardId.setText(it.account)
            binding.etBankName.setText(it.bankName)
            binding.etBankDesc.setText(it.bankOpen)
            binding.etName.setText(it.name)
        })
        viewModel.accountTypeLiveData.observe(this, Observer {
            // Type 1 shows the bank name and branch rows. Type 2 hides them and also changes the
            // hint on the account field.
            if (it == 1) {//银行卡
                binding.layoutBankName.visibility = View.VISIBLE
                binding.layoutBankDesc.visibility = View.VISIBLE
                binding.etCardId.setHint("银行卡号")
            } else if (it == 2) {//支付宝
                binding.layoutBankName.visibility = View.GONE
                binding.layoutBankDesc.visibility = View.GONE
                binding.etCardId.setHint("支付宝账号")
            }
        })

        // Resource states other than Success and Error do nothing here.
        viewModel.resultLiveData.observe(this,  { res ->
            when (res) {
                is Resource.Success -> {
                    toast("提交成功")
                    setResult(RESULT_OK)
                    finish()
                }
                is Resource.Error -> {
                    toast(res.exception.message)
                }
            }

        })
    }
}
