/*
 * Keeps two caller-supplied flags for the account security screen: whether a pay password exists
 * and whether a card is bound. It loads nothing itself.
 */
package com.lorratec.study.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountSecurityViewModel @Inject constructor(

) : ViewModel() {
    private val _hasPayPwdLiveData = MutableLiveData<Boolean>()
    private val _isBindCardLiveData = MutableLiveData<Boolean>()

    fun setPayPwd(hasPayPwd: Boolean) {
        _hasPayPwdLiveData.value = hasPayPwd
    }

    fun setBindCard(isBindCard: Boolean) {
        _isBindCardLiveData.value = isBindCard
    }

    /**
     * Both getters return null until the matching setter has been called at least once.
     */
    fun hasPayPwd() = _hasPayPwdLiveData.value
    fun isBindCard() = _isBindCardLiveData.value
}
