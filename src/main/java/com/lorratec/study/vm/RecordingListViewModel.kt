/*
 * Loads the current user's recordings filtered by a status code and deletes recordings by id,
 * passing each value from the repository's flows into two separate LiveData streams. Screens
 * observe the read-only views that the getters return, while the mutable backing fields stay
 * private to this class. Collection runs in viewModelScope, so it stops when the ViewModel is
 * cleared.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.StationRepository
import com.lorratec.study.vo.RecordingItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class RecordingListViewModel @Inject constructor(private val stationRepository: StationRepository) :
    ViewModel() {

    private val _recordingListLiveData = MutableLiveData<Resource<List<RecordingItem>>>()
    private val recordingListLiveData: LiveData<Resource<List<RecordingItem>>> = _recordingListLiveData

    private val _delResultLiveData = MutableLiveData<Resource<*>>()
    private val delResultLiveData: LiveData<Resource<*>> = _delResultLiveData

    fun getRecordingListLiveData(): LiveData<Resource<List<RecordingItem>>> {
        return recordingListLiveData
    }

    fun getDelResultLiveData(): LiveData<Resource<*>> {
        return delResultLiveData
    }

    // 按状态获取用户的录音列表
    fun getRecording(status: Int = 1) {
        // Each call starts its own collector, and earlier collectors keep running until their flow
        // completes or the scope ends.
        viewModelScope.launch {
            stationRepository.getRecordingListByUser(status).collect {
                _recordingListLiveData.value = it
            }
        }
    }

    // 删除录音
    fun delRecording(id: Int) {
        viewModelScope.launch {
            stationRepository.delRecording(id).collect {
                _delResultLiveData.value = it
            }
        }
    }
}
