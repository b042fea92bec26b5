/*
 * Loads the album class items for one sort id from the station repository and passes each emitted
 * Resource to observers through a read-only LiveData.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.StationRepository
import com.lorratec.study.vo.AlbumClassItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

@HiltViewModel
class StationSortDetailViewModel @Inject constructor(private val stationRepository: StationRepository) :
    ViewModel() {

    private val _resultLiveData = MutableLiveData<Resource<List<AlbumClassItem>>>()
    val resultLiveData: LiveData<Resource<List<AlbumClassItem>>> = _resultLiveData

    fun request(sortId: Int) {
        // The collection runs in viewModelScope, so it stops when the ViewModel is cleared; each
        // call starts another collector without stopping earlier ones, and all of them write to
        // the same LiveData.
        viewModelScope.launch {
            stationRepository.getAlbumClasses(sortId).collect {
                _resultLiveData.value = it
            }
        }
    }
}
