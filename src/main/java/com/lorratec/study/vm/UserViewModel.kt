/*
 * Holds the account and login state for the UI. Most actions launch a coroutine in viewModelScope,
 * collect a repository Flow and write each emitted value into a private MutableLiveData that is
 * exposed read-only. viewModelScope runs on the main dispatcher, so the collectors can set
 * LiveData.value directly, and collection stops when the ViewModel is cleared. Input checks run
 * first: a failed check shows a toast and returns before any repository call.
 */
package com.lorratec.study.vm

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.HMApplication
import com.lorratec.study.api.Body
import com.lorratec.study.db.entity.User
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.CheckAuthEntity
import com.lorratec.study.vo.LoginResponse
import com.lorratec.study.vo.UserIdEntity
import com.lorratec.study.vo.UserInfo
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Hilt supplies the UserRepository through the injected constructor. Obtain instances through a
 * Hilt-aware ViewModel provider, not by calling the constructor.
 */
@HiltViewModel
class UserViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {
    private val _regResult = MutableLiveData<Resource<LoginResponse>>()
    val regResult: LiveData<Resource<LoginResponse>> = _regResult

    private val _loginResult = MutableLiveData<Resource<LoginResponse>>()
    val loginResult: LiveData<Resource<LoginResponse>> = _loginResult
    private val _codeResult = MutableLiveData<Resource<String>>()
    val codeResult: LiveData<Resource<String>> = _codeResult
    private val _userInfoResult = MutableLiveData<Resource<UserInfo>>()
    val userInfoResult: LiveData<Resource<UserInfo>> = _userInfoResult
    /**
     * Computed on every read from the latest userInfoResult. It yields shareUrl only for a
     * Success; any other state, or no value yet, gives an empty string. So getUserInfo must have
     * succeeded first.
     */
    val inviteUrl: String
        get() {
            if (userInfoResult.value is Resource.Success)
                return (userInfoResult.value as Resource.Success<UserInfo>).data.shareUrl
            return ""
        }

    private val _editUserInfoResult = MutableLiveData<Resource<Body<*>>>()
    val editUserInfoResult: LiveData<Resource<Body<*>>> = _editUserInfoResult

    /**
     * 融云的token
     */
    private val _tokenLiveData = MutableLiveData<Resource<String>>()
    val tokenLiveData: LiveData<Resource<String>> = _tokenLiveData

    private val _userLiveData = MutableLiveData<User>()
    val userLiveData: LiveData<User> = _userLiveData
    /**
     * Each emission replaces the cached User, and observers receive every replacement while the
     * flow keeps emitting.
     */
    fun getUser() {
        viewModelScope.launch {
            userRepository.getUser().collect {
                _userLiveData.value = it
            }
        }
    }

    fun getUserInfo() {
        viewModelScope.launch {
            userRepository.getUserInfo2().collect {
                _userInfoResult.value = it
            }
        }
    }

    fun updateUser() {
        viewModelScope.launch {
            userRepository.getUserInfo()
        }
    }

    private val _isRegisterLiveData = MutableLiveData<Boolean>()
    val isRegisterLiveData: LiveData<Boolean> = _isRegisterLiveData
    /**
     * Only a Success changes the LiveData: code 0 posts false and code 1 posts true. Any other
     * code, for example 2, and any non-success resource leave the previous value in place, so
     * observers see no update.
     */
    fun checkIsRegister(mobile: String) {
        viewModelScope.launch {
            userRepository.isRegister(mobile).collect {
                when (it) {
                    is Resource.Success -> {
                        when (it.data.code) {
                            0 -> {
                                _isRegisterLiveData.value = false
                            }
                            1 -> {
                                _isRegisterLiveData.value = true
                            }
                        }
                    }
                }
            }
        }
    }

    fun deleteUser() {
        viewModelScope.launch {
            userRepository.deleteUser()
        }
    }

    /**
     * The checks run in a fixed order (mobile, code, password, then confirmation), so only the
     * first failing field is reported. inviteCode is never checked and may be empty.
     */
    fun reg(
        mobile: String,
        code: String,
        newPwd: String,
        confirmPwd: String,
        inviteCode: String
    ) {
        if (mobile.isEmpty()) {
            toast("请输入手机号")
            return
        }
        if (code.isEmpty()) {
            toast("请输入验证码")
            return
        }
        if (newPwd.isEmpty()) {
            toast("请输入密码")
            return
        }
        // TextUtils.equals compares the contents. With newPwd "abc" and confirmPwd "" the check
        // fails, so a blank confirmation is rejected once a password has been entered.
        if (!TextUtils.equals(newPwd, confirmPwd)) {
            toast("两次密码输入不一致")
            return
        }
        viewModelScope.launch {
            userRepository.reg(mobile, code, newPwd, inviteCode).collect {
                _regResult.value = it
            }
        }
    }

    /**
     * isInternational defaults to false and is passed to the repository unchanged.
     */
    fun getVerifyCode(mobile: String, isInternational:Boolean = false) {
        if (mobile.isEmpty()) {
            toast("请输入手机号")
            return
        }
        viewModelScope.launch {
            userRepository.getVerifyCode(mobile,isInternational).collect {
                _codeResult.value = it
            }
        }
    }

    fun quickLogin(mobile: String, code: String) {
        if (mobile.isEmpty()) {
            toast("请输入手机号")
            return
        }
        if (code.isEmpty()) {
            toast("请输入验证码")
            return
        }
        viewModelScope.launch {
            // quickLogin and normalLogin both write _loginResult. Observers cannot tell which path
            // produced a value, and the most recent emission wins.
            userRepository.quickLogin(mobile, code).collect {
                _loginResult.value = it
            }
        }
    }

    fun normalLogin(mobile: String, password: String) {
        if (mobile.isEmpty()) {
            toast("请输入手机号")
            return
        }
        if (password.isEmpty()) {
            toast("请输入密码")
            return
        }
        viewModelScope.launch {
            userRepository.normalLogin(mobile, password).collect {
                _loginResult.value = it
            }
        }
    }

    /**
     * Unlike the underscore fields, this one is read through getAuthResultLiveData, which returns
     * it typed as read-only LiveData.
     */
    private val authResultLiveData = MutableLiveData<Resource<CheckAuthEntity>>()

    fun getAuthResultLiveData(): LiveData<Resource<CheckAuthEntity>> {
        return authResultLiveData
    }

    fun checkAuth() {
        viewModelScope.launch {
            userRepository.checkAuth().collect {
                authResultLiveData.value = it
            }
        }
    }

    fun getRongToken(){
        viewModelScope.launch {
            userRepository.getRongToken().collect {
                _tokenLiveData.value = it
            }
        }
    }

    /**
     * 通过电话号码获取对应的id
     */

    private val userIdResponseLiveData = MutableLiveData<Resource<UserIdEntity>>()

    fun getUserIdResponseLiveData(): LiveData<Resource<UserIdEntity>> {
        return userIdResponseLiveData
    }

    /**
     * Each call starts a new collector, and its emissions overwrite userIdResponseLiveData.
     */
    fun getUserInfoByMobile(mobile: String){
        viewModelScope.launch {
            userRepository.getUserInfoByMobile(mobile).collect {
                userIdResponseLiveData.value = it
            }
        }
    }

    private val addFriendResult = MutableLiveData<Resource<Body<*>>>()
    fun getAddFriendResult(): LiveData<Resource<Body<*>>> {
        return addFriendResult
    }

    /**
     * Results land in addFriendResult, which callers observe through getAddFriendResult.
     */
    fun addFriendByUid(friendUid: Int){
        viewModelScope.launch {
            userRepository.addFriendByUserId(friendUid).collect {
                addFriendResult.value = it
            }
        }
    }

    /**
     * Uses the application context, so no Activity reference is held. Every validation message in
     * this class passes through here.
     */
    fun toast(text:String){
        Toast.makeText(HMApplication.context,text,Toast.LENGTH_SHORT).show()
    }
}
