/*
 * Loads bean records for a screen. getBeanRecords starts a coroutine in viewModelScope that
 * collects the repository flow and pushes each Resource it emits into recordsLiveData for
 * observers.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.BeanRecordItem
import com.torlavia.base.vo.Resource

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class BeanRecordsViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _recordsLiveData = MutableLiveData<Resource<List<BeanRecordItem>>>()
    val recordsLiveData: LiveData<Resource<List<BeanRecordItem>>> = _recordsLiveData

    /**
     * Each emission replaces the previous value, and collection ends when the flow completes or
     * the ViewModel is cleared.
     */
    fun getBeanRecords() {
        viewModelScope.launch {
            userRepository.getBeanRecords().collect {
                _recordsLiveData.value = it
            }
        }
    }

}
