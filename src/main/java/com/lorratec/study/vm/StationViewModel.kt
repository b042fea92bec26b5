/*
 * Loads banners, sort items and liked album classes from the station repository, each into its own
 * LiveData. Each loader method launches a coroutine in viewModelScope that collects the repository
 * flow and copies every emitted Resource into the matching private MutableLiveData, which
 * observers read through its read-only counterpart. The three loads share no state and can be
 * called in any order.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.repository.StationRepository
import com.lorratec.study.vo.AlbumClassItem
import com.lorratec.study.vo.Banner
import com.lorratec.study.vo.SortItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

@HiltViewModel
class StationViewModel @Inject constructor(private val stationRepository: StationRepository) :
    ViewModel() {
    private val _bannersLiveData = MutableLiveData<Resource<List<Banner>>>()
    val bannersLiveData: LiveData<Resource<List<Banner>>> = _bannersLiveData

    private val _sortsLiveData = MutableLiveData<Resource<List<SortItem>>>()
    val sortsLiveData: LiveData<Resource<List<SortItem>>> = _sortsLiveData

    /**
     * Filled only by getLikeCourses with the liked album classes, not with classes for a given
     * sort.
     */
    private val _classesLiveData = MutableLiveData<Resource<List<AlbumClassItem>>>()
    val classesLiveData: LiveData<Resource<List<AlbumClassItem>>> = _classesLiveData

    private val _darkMode = MutableLiveData<Boolean>()
    val darkMode: LiveData<Boolean>
        get() = _darkMode


    fun getBanners() {
        viewModelScope.launch {
            // Setting value directly works because viewModelScope runs on the main thread;
            // repeated calls add collectors rather than replacing them.
            stationRepository.getBanners().collect {
                _bannersLiveData.value = it
            }
        }
    }

    fun getSorts() {
        viewModelScope.launch {
            stationRepository.getSorts().collect {
                _sortsLiveData.value = it
            }
        }
    }

    fun getLikeCourses() {
        viewModelScope.launch {
            stationRepository.getLikeAlbumClasses().collect {
                _classesLiveData.value = it
            }
        }
    }
}
