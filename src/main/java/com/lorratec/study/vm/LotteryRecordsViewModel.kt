/*
 * Loads lottery records for observers: getRecords launches a coroutine in viewModelScope that
 * collects the repository's flow and writes each emitted Resource to recordsLiveData. Calling
 * getRecords again starts another collection alongside any still running, and both write to the
 * same LiveData.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.LotteryItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class LotteryRecordsViewModel @Inject constructor(private val userRepository: UserRepository) :
    ViewModel() {

    private val _recordsLiveData = MutableLiveData<Resource<List<LotteryItem>>>()

    val recordsLiveData: LiveData<Resource<List<LotteryItem>>> = _recordsLiveData

    fun getRecords() {
        viewModelScope.launch {
            userRepository.getLotteryRecords().collect {
                _recordsLiveData.value = it
            }
        }
    }
}
