/*
 * Exposes group creation and joining to the UI by launching a coroutine per call, collecting the
 * repository's flow of Resource states and publishing each emitted state to a LiveData that
 * observers read.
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
class GroupCreateViewModel @Inject constructor(
    private val userRepository: UserRepository
): ViewModel() {
    private val _createLiveData = MutableLiveData<Resource<String>>()
    val createLiveData: LiveData<Resource<String>> = _createLiveData

    private val _joinResult = MutableLiveData<Resource<Body<*>>>()
    val joinResult: LiveData<Resource<Body<*>>> = _joinResult

    fun createGroup(memberIds: String) {
        viewModelScope.launch {
            // Setting value directly works because viewModelScope collects on the main thread;
            // each repeated call launches another collector writing the same LiveData.
            userRepository.createGroup(memberIds).collect { _createLiveData.value = it }
        }
    }

    fun joinGroup(groupId: String, memberIds: String) {
        viewModelScope.launch {
            userRepository.joinGroup(groupId, memberIds).collect { _joinResult.value = it }
        }
    }
}
