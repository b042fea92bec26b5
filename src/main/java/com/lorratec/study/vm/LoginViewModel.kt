/*
 * Holds the login screen's observable state: the mobile number, the international toggle, the
 * login mode and the results of WeChat, QQ, country-code and save-user-id requests. Each request
 * method launches a coroutine in viewModelScope and collects a repository flow, writing every
 * emitted value into its own private MutableLiveData. Views only see the read-only LiveData.
 * Collection stops when the ViewModel is cleared.
 */
package com.lorratec.study.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.repository.WxRepository
import com.lorratec.study.vo.CountryCodeItem
import com.lorratec.study.vo.UserInfo
import com.lorratec.study.vo.WxResponse
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val wxRepository: WxRepository,
    private val userRepository: UserRepository,
    private val commonRepository: CommonRepository
) : ViewModel() {

    /**
     * Starts empty, so getState returns null until a posted state has been applied.
     */
    private val _loginState = MutableLiveData<State>()

    val loginState: LiveData<State> = _loginState
    private val _mobileLiveData = MutableLiveData<String>()
    val mobileLiveData: LiveData<String> = _mobileLiveData

    private val _saveUserIdLiveData = MutableLiveData<Resource<UserInfo>>()
    val saveUserIdLiveData: LiveData<Resource<UserInfo>> = _saveUserIdLiveData

    private val _isInternational = MutableLiveData<Boolean>(false)
    val isInternational: LiveData<Boolean> = _isInternational

    private val _wxResult = MutableLiveData<Resource<WxResponse>>()
    val wxResult: LiveData<Resource<WxResponse>> = _wxResult

    private val _qqResult = MutableLiveData<Resource<WxResponse>>()
    val qqResult: LiveData<Resource<WxResponse>> = _qqResult

    private val _countryCodeLiveData = MutableLiveData<List<CountryCodeItem>>()
    val countryCodeResult: LiveData<List<CountryCodeItem>> = _countryCodeLiveData

    fun setMobile(mobile: String) {
        // TextUtils.equals also matches two nulls, so setting the same number again does not
        // notify observers.
        if (!TextUtils.equals(_mobileLiveData.value, mobile)) {
            _mobileLiveData.value = mobile
        }
    }

    fun updateState(state: State) {
        // postValue applies the value later on the main thread, so calling getState straight after
        // can still return the previous state.
        _loginState.postValue(state)
    }

    fun getState() = _loginState.value

    fun wxLogin(code: String) {
        viewModelScope.launch {
            wxRepository.getWxLoginResult(code).collect {
                // Every emission, such as loading and then success or error, replaces the last
                // one, so observers see each step in order.
                _wxResult.value = it
            }
        }
    }

    fun getCountryCodes(){
        viewModelScope.launch {
            commonRepository.getCountryCodes().collect {
                // Only a Success updates the list; any other emission is dropped, and the previous
                // list is kept.
                when(it){
                    is Resource.Success -> {
                        _countryCodeLiveData.value = it.data
                    }
                    else ->{

                    }
                }
            }
        }
    }

    fun qqLogin(openId: String, nickname: String, gender: String, avatarUrl: String) {
        viewModelScope.launch {
            wxRepository.getQQLoginResult(openId, nickname, gender, avatarUrl).collect {
                _qqResult.value = it
            }
        }
    }

    fun saveUserIdToDb(userId: Int, sgn: String) {
        viewModelScope.launch {
            userRepository.saveUserIdToDb(userId, sgn).collect {
                _saveUserIdLiveData.value = it
            }
        }
    }

    fun setInternational() {
        // A null value counts as false, so calls alternate false to true to false from the initial
        // false.
        _isInternational.value = (_isInternational.value ?: false).not()
    }

    enum class State {
        REG, QUICK_LOGIN, NORMAL_LOGIN, INIT
    }
}
