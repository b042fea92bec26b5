/*
 * Loads the video record list from CommonRepository and publishes each emitted Resource through
 * read-only LiveData; nothing is emitted until request is called.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.VideoRecord
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class VideoRecordViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _resultLiveData = MutableLiveData<Resource<List<VideoRecord>>>()
    val resultLiveData: LiveData<Resource<List<VideoRecord>>> = _resultLiveData

    fun request() {
        // Collection runs on the main thread through viewModelScope and is cancelled when the
        // ViewModel is cleared, so no value is set afterward.
        viewModelScope.launch {
            commonRepository.loadVideoRecords().collect {
                _resultLiveData.value = it
            }
        }
    }
}
