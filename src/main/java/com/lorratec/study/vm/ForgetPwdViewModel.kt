/*
 * Handles the forgotten-password flow: requesting a verification code for a mobile number and
 * submitting a new password with that code, both through UserRepository. Each call starts a
 * coroutine in viewModelScope, which is cancelled when the ViewModel is cleared. Every Resource
 * the repository flow emits goes into a private MutableLiveData that the screen observes
 * read-only.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.api.Body
import com.lorratec.study.repository.UserRepository
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

@HiltViewModel
class ForgetPwdViewModel @Inject constructor(private val userRepository: UserRepository) :
    ViewModel() {

    private val _editResultLiveData = MutableLiveData<Resource<Body<*>>>()
    val editResultLiveData: LiveData<Resource<Body<*>>> get() = _editResultLiveData

    private val _codeResult = MutableLiveData<Resource<String>>()
    val codeResult: LiveData<Resource<String>> get() = _codeResult


    /**
     * Calling this again starts a second collector, and its emissions interleave with the first
     * one's on the same LiveData.
     */
    fun submit(mobile: String, password: String, code: String) {
        viewModelScope.launch {
            userRepository.forgetPassword(mobile, password, code)
                .collect {
                    _editResultLiveData.value = it
                }
        }
    }

    /**
     * isInternational defaults to false, so callers that omit it request a domestic code.
     */
    fun getVerifyCode(mobile: String, isInternational: Boolean = false) {
        viewModelScope.launch {
            userRepository.getVerifyCode(mobile, isInternational).collect {
                _codeResult.value = it
            }
        }
    }

}
