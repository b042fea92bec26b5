/*
 * Holds two independent pieces of screen state: a dark-mode flag for the toolbar and the timeline
 * list loaded from the common repository. Timeline loading collects the repository flow in
 * viewModelScope and publishes each Resource as it arrives.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.TimeLineItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {
    private val _darkMode = MutableLiveData<Boolean>()
    val darkMode: LiveData<Boolean> get() = _darkMode


    fun updateToolbarContent(isDark: Boolean) {
        // postValue may be called from any thread; if it is called twice before the main thread
        // runs, only the later flag reaches observers.
        _darkMode.postValue(isDark)
    }

    private val _itemsLiveData = MutableLiveData<Resource<List<TimeLineItem>>>()
    val itemsLiveData: LiveData<Resource<List<TimeLineItem>>> = _itemsLiveData
    fun getTimeLines() {
        viewModelScope.launch {
            commonRepository.getTimeLines().collect {
                _itemsLiveData.value = it
            }
        }
    }
}
