/*
 * Fetches the user's reward records from the repository and republishes every emitted value
 * through a LiveData that the screen observes via getRecordsLiveData.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.RewardRecordItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class RewardRecordsViewModel @Inject constructor(private val userRepository: UserRepository) :
    ViewModel() {

    private val _recordsLiveData = MutableLiveData<Resource<List<RewardRecordItem>>>()
    private val recordsLiveData: LiveData<Resource<List<RewardRecordItem>>> = _recordsLiveData

    fun getRecordsLiveData(): LiveData<Resource<List<RewardRecordItem>>> {
        return recordsLiveData
    }

    fun getRewardRecords() {
        viewModelScope.launch {
            // Collection runs in viewModelScope on the main dispatcher, so assigning value
            // directly is allowed. Calling getRewardRecords again adds a second collector rather
            // than replacing the first.
            userRepository.getRewardRecords().collect {
                _recordsLiveData.value = it
            }
        }
    }
}
