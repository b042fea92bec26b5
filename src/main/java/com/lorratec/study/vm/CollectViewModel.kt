/*
 * Loads a list of video collections and deletes single entries, turning each repository flow into
 * LiveData for the screen. Each call starts a coroutine in viewModelScope, so the work stops when
 * the ViewModel is cleared, and every emitted Resource replaces the previous value.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorratec.study.api.Body
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.repository.CourseRepository
import com.lorratec.study.vo.VideoCollection
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class CollectViewModel @Inject constructor(
    private val commonRepository: CommonRepository,
    private val courseRepository: CourseRepository
) : ViewModel() {

    private val _resultLiveData = MutableLiveData<Resource<List<VideoCollection>>>()
    val resultLiveData: LiveData<Resource<List<VideoCollection>>> = _resultLiveData

    private val _delResult = MutableLiveData<Resource<Body<*>>>()
    val delResult: LiveData<Resource<Body<*>>> = _delResult

    private val _delId = MutableLiveData<Int>()
    /**
     * Read from the LiveData's current value rather than observed; it is null until the first
     * delete emits and then holds the id that goes with the latest published result.
     */
    val delId: Int? get() = _delId.value

    fun request() {
        viewModelScope.launch {
            // Calling request again starts a second collection alongside any still running, and
            // whichever emits last wins.
            commonRepository.loadVideoCollections().collect {
                _resultLiveData.value = it
            }
        }
    }

    fun delCollection(id: Int) {
        // Set just before each result is published so a delResult observer can tell which row
        // the result belongs to. Each result carries the id of its own call.
        viewModelScope.launch {
            courseRepository.delCollection(id).collect {
                _delId.value = id
                _delResult.value = it
            }
        }
    }
}
