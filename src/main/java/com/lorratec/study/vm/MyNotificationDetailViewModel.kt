/*
 * Fetches one feedback detail by id from the common repository and republishes each Resource the
 * flow emits through detailLiveData for the screen to observe.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.MyNotification
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class MyNotificationDetailViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _detailLiveData = MutableLiveData<Resource<MyNotification>>()
    val detailLiveData: LiveData<Resource<MyNotification>> get() = _detailLiveData

    /**
     * 查看Feedback的详情
     */
    fun getDetail(id: Int) {
        viewModelScope.launch {
            // Assigning value directly works because viewModelScope runs on the main dispatcher,
            // and collection stops when the ViewModel is cleared.
            commonRepository.loadFeedBackDetail(id).collect {
                _detailLiveData.value = it
            }
        }
    }


}
