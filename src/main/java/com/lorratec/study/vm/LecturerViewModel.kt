/*
 * Loads the lecturer list and one lecturer's detail for the screen. Each method starts a coroutine
 * in viewModelScope that collects a repository flow and writes every emission into its LiveData.
 * Calling a method again starts another collection of the same kind, so the LiveData holds
 * whichever emission came last.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.LecturerDetailResponse
import com.lorratec.study.vo.LecturerItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class LecturerViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _itemsLiveData = MutableLiveData<Resource<List<LecturerItem>>>()
    val itemsLiveData: LiveData<Resource<List<LecturerItem>>> = _itemsLiveData

    private val _detailLiveData = MutableLiveData<Resource<LecturerDetailResponse>>()
    val detailLiveData: LiveData<Resource<LecturerDetailResponse>> = _detailLiveData

    fun getLecturers() {
        viewModelScope.launch {
            commonRepository.getLecturers().collect { _itemsLiveData.value = it }
        }
    }

    /**
     * id is passed to the repository unchanged, and the method does not check its range here.
     */
    fun getLecturerDetail(id: Int) {
        viewModelScope.launch {
            commonRepository.getLecturerDetail(id).collect { _detailLiveData.value = it }
        }
    }
}
