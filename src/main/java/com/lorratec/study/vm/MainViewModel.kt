/*
 * Tracks the currently checked id together with the one checked before it, and submits a
 * registration id through the user repository, publishing each result the returned flow emits to
 * registrationIdResult. setCheckedId assigns LiveData values directly, so it must be called on the
 * main thread.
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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _previousCheckIdLiveData = MutableLiveData<Int>()
    private val _checkIdLiveData = MutableLiveData<Int>()
    val checkIdLiveData: LiveData<Int> get() = _checkIdLiveData

    private val _registrationIdResult = MutableLiveData<Resource<Body<*>>>()
    val registrationIdResult: LiveData<Resource<Body<*>>> get() = _registrationIdResult

    /**
     * 记录新选中的id，并保留上一次选中的id
     */
    fun setCheckedId(checkId: Int) {
        // Only a changed id is recorded, so re-checking the current id keeps the earlier previous
        // id; for example, checks 1, 2, 2 leave previous at 1 and current at 2.
        if (_checkIdLiveData.value == null || _checkIdLiveData.value != checkId) {
            _previousCheckIdLiveData.value = _checkIdLiveData.value
            _checkIdLiveData.value = checkId
        }
    }

    fun getPreviousCheckId() = _previousCheckIdLiveData.value

    fun setRegistrationId(registrationId: String) {
        viewModelScope.launch {
            userRepository.setRegistrationId(registrationId).collect { ret ->
                _registrationIdResult.value = ret
            }
        }
    }


}
