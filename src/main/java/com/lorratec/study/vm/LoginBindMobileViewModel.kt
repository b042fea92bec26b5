/*
 * Holds the phone number entered for binding and runs repository calls that bind it to a WeChat or
 * QQ account. Both bind methods collect the repository's flow in viewModelScope and push each
 * emitted Resource into one shared result stream, so observers see whichever call emitted last.
 */
package com.lorratec.study.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.repository.WxRepository
import com.lorratec.study.vo.UserInfo
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class LoginBindMobileViewModel @Inject constructor(
    private val wxRepository: WxRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    private val _mobileLiveData = MutableLiveData<String>()
    val mobileLiveData: LiveData<String> get() = _mobileLiveData

    private val _bindResultLiveData = MutableLiveData<Resource<UserInfo>>()
    val bindResultLiveData: LiveData<Resource<UserInfo>> get() = _bindResultLiveData

    fun setMobile(mobile: String) {
        // TextUtils.equals treats two nulls as equal, so observers are notified only when the
        // number actually changes; the first non-null value always differs from the initial null.
        if (!TextUtils.equals(_mobileLiveData.value, mobile)) {
            _mobileLiveData.value = mobile
        }
    }

    fun bindMobileByWx(
        userId: Int,
        mobile: String,
        code: String,
        isReg: Boolean,
        inviteCode: String?,
        sgn: String
    ) {
        // viewModelScope dispatches on the main thread, so the collector can assign value
        // directly; collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            userRepository.bindMobileByWx(
                userId,
                mobile,
                code,
                inviteCode,
                sgn
            ).collect {
                _bindResultLiveData.value = it
            }
        }
    }

    fun bindMobileByQQ(
        userId: Int,
        mobile: String,
        code: String,
        isReg: Boolean,
        inviteCode: String?
    ) {
        viewModelScope.launch {
            userRepository.bindMobileByQQ(
                userId,
                mobile,
                code,
                isReg,
                inviteCode
            ).collect {
                _bindResultLiveData.value = it
            }
        }
    }
}
