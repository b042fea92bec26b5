/*
 * Loads the user's money records from the user repository and republishes every value the returned
 * flow emits through recordsLiveData, so observers see each Resource state in turn.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.vo.MoneyRecordItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class MoneyRecordsViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _recordsLiveData = MutableLiveData<Resource<List<MoneyRecordItem>>>()
    val recordsLiveData: LiveData<Resource<List<MoneyRecordItem>>> get() = _recordsLiveData

    fun getMoneyRecords() {
        viewModelScope.launch {
            // Each call starts a new collection in viewModelScope, which is cancelled when the
            // ViewModel is cleared; calling again while one still runs leaves both writing here.
            userRepository.getMoneyRecords().collect {
                _recordsLiveData.value = it
            }
        }
    }

}
