/*
 * Holds the state of a withdrawal-account form and sends add or edit requests through
 * CommonRepository. The view sets the account type and, for edits, the existing account.
 * addAccount and editAccount then check the input, show a toast and stop at the first failed
 * check, and otherwise collect the repository flow into resultLiveData for the view to observe.
 */
package com.lorratec.study.vm

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.HMApplication
import com.lorratec.study.api.Body
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.WithdrawAccountItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class WithdrawAccountViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {
    /*账号类型*/
    private val _accountTypeLiveData = MutableLiveData<Int>(1)

    /**
     * Starts at 1, and setAccountType only takes a non-null Int. Type 1 is the only type that
     * requires a bank name and branch and sends them.
     */
    val accountTypeLiveData: LiveData<Int> = _accountTypeLiveData

    private val _resultLiveData = MutableLiveData<Resource<Body<*>>>()
    /**
     * Each emission from the add or edit flow replaces this value. Both operations share this one
     * stream, so an observer cannot tell which call produced a result.
     */
    val resultLiveData: LiveData<Resource<Body<*>>> = _resultLiveData

    private val _accountLiveData = MutableLiveData<WithdrawAccountItem>()
    /**
     * Only editAccount reads this, and only for the id of the account being edited.
     */
    val accountLiveData: LiveData<WithdrawAccountItem> = _accountLiveData

    fun setAccount(account: WithdrawAccountItem) {
        this._accountLiveData.value = account
    }

    fun setAccountType(accountType: Int) {
        this._accountTypeLiveData.value = accountType
    }

    fun addAccount(
        account: String,
        name: String,
        bankName: String,
        bankDesc: String
    ) {
        val accountType = _accountTypeLiveData.value ?: run {
            toast("请选择账户类型")
            return
        }
        if (account.isBlank()) {
            toast("请输入收款账户")
            return
        }
        if (name.isBlank()) {
            toast("请输入收款姓名")
            return
        }
        // Bank fields are checked only for type 1. For any other type, blank values pass and null
        // is sent instead.
        if (accountType == 1 && bankName.isBlank()) {
            toast("请输入银行名称")
            return
        }
        if (accountType == 1 && bankDesc.isBlank()) {
            toast("请输入开户行名称")
            return
        }
        // Collecting in viewModelScope cancels the request when the ViewModel is cleared.
        viewModelScope.launch {
            commonRepository.addWithdrawAccount(
                accountType,
                account,
                name,
                if (accountType == 1) bankName else null,
                if (accountType == 1) bankDesc else null
            ).collect {
                _resultLiveData.value = it
            }
        }
    }

    fun editAccount(account: String, name: String, bankName: String, bankDesc: String) {
        val accountType = _accountTypeLiveData.value ?: run {
            toast("请选择账户类型")
            return
        }
        if (account.isBlank()) {
            toast("请输入收款账户")
            return
        }
        if (name.isBlank()) {
            toast("请输入收款姓名")
            return
        }
        if (accountType == 1 && bankName.isBlank()) {
            toast("请输入银行名称")
            return
        }
        if (accountType == 1 && bankDesc.isBlank()) {
            toast("请输入开户行名称")
            return
        }

        // Unlike the checks above, a missing account or id ends the call without a toast.
        val id = accountLiveData.value?.id ?: return
        viewModelScope.launch {
            commonRepository.editWithdrawAccount(
                id,
                accountType,
                account,
                name,
                if (accountType == 1) bankName else null,
                if (accountType == 1) bankDesc else null,
            ).collect {
                _resultLiveData.value = it
            }
        }
    }

    /**
     * Uses the application context, so showing the toast does not need a live Activity.
     */
    fun toast(text: String) {
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }
}
