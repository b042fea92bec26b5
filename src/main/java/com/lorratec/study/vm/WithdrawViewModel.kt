/*
 * Holds the state of a withdrawal screen and runs its network calls. The selected account is set
 * with checkAccount and read by withdraw, which refuses to start without one. The public methods
 * get user info, get withdraw info, withdraw and delete an account. Each starts a coroutine and
 * copies every Resource the repository flow emits into its own LiveData. The account list is kept
 * only for the caller to store and read back.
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
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.UserInfo
import com.lorratec.study.vo.WithdrawAccountItem
import com.lorratec.study.vo.WithdrawInfoResponse
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class WithdrawViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val commonRepository: CommonRepository
) : ViewModel() {

    /**
     * Holds the account chosen through checkAccount; withdraw reads it and stops early while it is
     * still null.
     */
    private val _accountLiveData = MutableLiveData<WithdrawAccountItem>()
    val accountLiveData: LiveData<WithdrawAccountItem> = _accountLiveData

    private val _userInfoLiveData = MutableLiveData<Resource<UserInfo?>>()
    val userInfoLiveData: LiveData<Resource<UserInfo?>> = _userInfoLiveData

    private val _withdrawInfoLiveData = MutableLiveData<Resource<WithdrawInfoResponse?>>()
    val withdrawInfoLiveData: LiveData<Resource<WithdrawInfoResponse?>> = _withdrawInfoLiveData

    private val _withdrawResultLiveData = MutableLiveData<Resource<Body<*>?>>()
    val withdrawResultLiveData: LiveData<Resource<Body<*>?>> = _withdrawResultLiveData

    private val _delResultLiveData = MutableLiveData<Resource<Body<*>?>>()
    val delResultLiveData: LiveData<Resource<Body<*>?>> = _delResultLiveData

    /**
     * Has no public LiveData, so it can't be observed; getAccountList returns null until
     * setAccountList has been called.
     */
    private val _accountListLiveData = MutableLiveData<List<WithdrawAccountItem>>()

    fun setAccountList(accounts: List<WithdrawAccountItem>) {
        _accountListLiveData.value = accounts
    }

    fun getAccountList(): List<WithdrawAccountItem>? {
        return _accountListLiveData.value
    }

    fun checkAccount(account: WithdrawAccountItem) {
        _accountLiveData.value = account
    }

    /**
     * Despite its name, this only fetches user info; any pay-password decision is left to whoever
     * observes userInfoLiveData.
     */
    fun checkPayPwd() {
        viewModelScope.launch {
            userRepository.getUserInfo2().collect {
                _userInfoLiveData.value = it
            }
        }
    }

    fun getAccounts() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value here is allowed, and
            // each emission replaces the last one.
            commonRepository.getWithdrawInfo().collect {
                _withdrawInfoLiveData.value = it
            }
        }
    }

    /**
     * Must follow checkAccount; otherwise a short toast is shown and no request is made.
     */
    fun withdraw(money: String, payPwd: String) {
        val currentAccount = _accountLiveData.value
        if (currentAccount == null) {
            Toast.makeText(HMApplication.context, "请选择提现账号", Toast.LENGTH_SHORT).show()
            return
        }

        val accountId = currentAccount.id

        viewModelScope.launch {
            userRepository.withdraw(money, accountId.toString(), payPwd).collect {
                _withdrawResultLiveData.value = it
            }
        }
    }

    /**
     * Only publishes the delete result; neither the stored account list nor the selected account
     * is changed here.
     */
    fun delAccount(id: String) {
        viewModelScope.launch {
            userRepository.delWithdrawAccount(id).collect {
                _delResultLiveData.value = it
            }
        }
    }
}
