/*
 * Fetches album detail for an album id from StationRepository and republishes each emitted
 * Resource through albumDetailLiveData for observers. Nothing is requested until getAlbumDetail is
 * called.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.StationRepository
import com.lorratec.study.vo.AlbumDetailResponse
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 专辑详情
 */
@HiltViewModel
class AlbumDetailViewModel @Inject constructor(
    private val stationRepository: StationRepository
) : ViewModel() {

    private val _albumDetailLiveData = MutableLiveData<Resource<AlbumDetailResponse>>()
    val albumDetailLiveData: LiveData<Resource<AlbumDetailResponse>>
        get() = _albumDetailLiveData


    /**
     *  专辑接口
     * */
    fun getAlbumDetail(albumId: Int) {
        viewModelScope.launch {
            // Each call starts its own collector in viewModelScope, which is cancelled when the
            // ViewModel is cleared. Every Resource it emits overwrites the LiveData value on the
            // main thread, as setValue requires.
            stationRepository.getAlbumDetailByUser(albumId).collect {
                _albumDetailLiveData.value = it
            }
        }
    }

}
