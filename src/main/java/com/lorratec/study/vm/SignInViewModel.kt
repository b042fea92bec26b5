/*
 * Loads the user's sign log from UserRepository into signLogLiveData and shows short toasts for
 * the sign-in screen. getSignLog collects the repository flow, so each emitted Resource replaces
 * the previous value.
 */
package com.lorratec.study.vm

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.HMApplication
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.SignLog
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class SignInViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _signLogLiveData = MutableLiveData<Resource<List<SignLog>>>()
    val signLogLiveData: LiveData<Resource<List<SignLog>>> = _signLogLiveData

    fun getSignLog() {
        viewModelScope.launch {
            // This is collected in viewModelScope, so it stops when the ViewModel is cleared. Each
            // call to getSignLog launches a new collection.
            userRepository.getSignLog().collect {
                _signLogLiveData.value = it
            }
        }
    }

    fun toast(text: String) {
        // The toast is built with HMApplication.context rather than an Activity, so the ViewModel
        // holds no reference to a screen.
        Toast
            .makeText(HMApplication.context, text, Toast.LENGTH_SHORT)
            .show()

    }
}
