/*
 * Changes the login password through UserRepository. Each emission of the repository flow, as a
 * Resource wrapping the response Body, is posted to editResultLiveData for the screen to observe.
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
class EditPwdViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel() {
    private val _editResultLiveData = MutableLiveData<Resource<Body<*>>>()
    val editResultLiveData: LiveData<Resource<Body<*>>> = _editResultLiveData

    /**
     * Each call launches a separate collection, so repeated taps can post interleaved results.
     */
    fun editPwd(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            userRepository.editPassword(oldPassword, newPassword).collect {
                _editResultLiveData.value = it
            }
        }
    }
}
