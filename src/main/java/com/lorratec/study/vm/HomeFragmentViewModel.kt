/*
 * Supplies the home screen's data to the UI as LiveData, fed in two ways. Most loaders launch a
 * coroutine in viewModelScope that collects a repository Flow and writes each emitted value into a
 * private MutableLiveData, which is exposed through a read-only LiveData. The free, gain, guess
 * and subject lists use a trigger instead: a request method sets a new RequestData, and switchMap
 * swaps to a fresh repository LiveData. The banner color is also kept here, set either directly or
 * through the banner view's listener callback.
 */
package com.lorratec.study.vm

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.lorratec.study.HMApplication
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.repository.CourseRepository
import com.lorratec.study.vo.AppConfigEntity
import com.lorratec.study.vo.BannerItem
import com.lorratec.study.vo.SortItem
import com.lorratec.study.vo.Subject
import com.lorratec.study.vo.VideoClass
import com.lorratec.study.vo.WeeklyVideoClass
import com.torlavia.banner.BannerView
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class HomeFragmentViewModel @Inject constructor(
    private val commonRepository: CommonRepository,
    private val courseRepository: CourseRepository
) : ViewModel(), BannerView.OnBannerColorChangedListener {
    /**
     * Carries no data and serves only as the value that fires a switchMap trigger.
     */
    class RequestData
    private val _requestFreeVideoData = MutableLiveData<RequestData>()
    private val _requestGainVideoData = MutableLiveData<RequestData>()
    private val _requestGuessVideoData = MutableLiveData<RequestData>()
    private val _requestSubjectData = MutableLiveData<RequestData>()
    private val _appConfigLiveData = MutableLiveData<com.torlavia.base.vo.Resource<AppConfigEntity>>()
    val appConfigLiveData: LiveData<com.torlavia.base.vo.Resource<AppConfigEntity>> = _appConfigLiveData
    /**
     * Starts at 0 so observers get a value before any banner reports a color.
     */
    private val _bannerColorLiveData = MutableLiveData(0)
    val bannerColorLiveData: LiveData<Int> = _bannerColorLiveData

    private val _bannersLiveData = MutableLiveData<com.torlavia.base.vo.Resource<List<BannerItem>>>()
    val bannersLiveData: LiveData<com.torlavia.base.vo.Resource<List<BannerItem>>> = _bannersLiveData

    private val _sortResource = MutableLiveData<com.torlavia.base.vo.Resource<List<SortItem>>>()
    val sortData: LiveData<com.torlavia.base.vo.Resource<List<SortItem>>> = _sortResource

    /**
     * Each trigger value makes switchMap call loadFreeVideoList and follow the returned LiveData,
     * dropping the earlier one. Nothing loads until this is observed and a request has been set.
     */
    val responseFreeVideoData: LiveData<com.torlavia.base.vo.Resource1<List<VideoClass>>> = _requestFreeVideoData.switchMap {
        commonRepository.loadFreeVideoList()
    }
    /**
     * Kept apart from responseFreeVideoData and filled only by getFreeVideoList's Flow path.
     */
    private val _freeVideoListLiveData = MutableLiveData<com.torlavia.base.vo.Resource<List<VideoClass>>>()
    val freeVideoListLiveData: LiveData<com.torlavia.base.vo.Resource<List<VideoClass>>> = _freeVideoListLiveData

    val responseGainVideoData: LiveData<com.torlavia.base.vo.Resource1<List<VideoClass>>> = _requestGainVideoData.switchMap {
        commonRepository.loadGainVideoList()
    }
    val responseGuessVideoData: LiveData<com.torlavia.base.vo.Resource1<List<VideoClass>>> = _requestGuessVideoData.switchMap {
        commonRepository.loadGuessVideoList()
    }
    val responseSubjectData: LiveData<com.torlavia.base.vo.Resource1<List<Subject>>> = _requestSubjectData.switchMap {
        commonRepository.loadHomeSubjectList()
    }

    private val _bigVideoData = MutableLiveData<com.torlavia.base.vo.Resource<List<VideoClass>>>()
    val bigVideoData: LiveData<com.torlavia.base.vo.Resource<List<VideoClass>>> = _bigVideoData

    private val _weeklyVideoData = MutableLiveData<com.torlavia.base.vo.Resource<WeeklyVideoClass>>()
    val weeklyVideoData: LiveData<com.torlavia.base.vo.Resource<WeeklyVideoClass>> = _weeklyVideoData

    private val _weeklyClassesData = MutableLiveData<com.torlavia.base.vo.Resource<List<VideoClass>>>()
    val weeklyClassesData: LiveData<com.torlavia.base.vo.Resource<List<VideoClass>>> = _weeklyClassesData

    /**
     * Holds 0 until getBadgeNum emits a count.
     */
    private val _badgeNumLiveData = MutableLiveData(0)

    val badgeNumLiveData: LiveData<Int> = _badgeNumLiveData

    fun getFreeVideoList() {
        viewModelScope.launch {
            // Errors are swallowed
            commonRepository.getFreeVideoList()
                .catch {
                }
                .collect {
                    // Setting value directly works because viewModelScope collects on the main
                    // dispatcher. Each emission, such as a loading state followed by a result,
                    // replaces the one before it.
                    _freeVideoListLiveData.value = it
                }
        }
    }

    fun getHomeBanners() {
        viewModelScope.launch {
            // Each call launches a new collector. Two calls run two collections that write into
            // the same LiveData, and the last emission wins.
            commonRepository.getHomeBanners()
                .collect {
                    _bannersLiveData.value = it
                }
        }
    }

    fun requestSortData() {
        viewModelScope.launch {
            commonRepository.requestHomeSorts()
                .collect {
                    _sortResource.value = it
                }
        }
    }

    fun requestFreeVideoData() {
        // A new RequestData on each call counts as a new trigger value, so the switchMap above
        // loads the free list again.
        _requestFreeVideoData.value = RequestData()
    }

    fun requestGainVideoData() {
        _requestGainVideoData.value = RequestData()
    }

    fun requestGuessVideoData() {
        _requestGuessVideoData.value = RequestData()
    }

    fun requestSubjectData() {
        _requestSubjectData.value = RequestData()
    }

    fun getBigVideoData() {
        viewModelScope.launch {
            courseRepository.getBigVideoClasses()
                .collect {
                    _bigVideoData.value = it
                }
        }
    }

    fun getWeeklyVideoData(){
        viewModelScope.launch {
            // Unlike the list loaders, this emits a single WeeklyVideoClass resource rather than a
            // list.
            courseRepository.getWeeklyVideoClass()
                .collect {
                    _weeklyVideoData.value = it
                }
        }
    }

    fun getWeeklyClasses() {
        viewModelScope.launch {
            commonRepository.getWeeklyClasses()
                .collect {
                    _weeklyClassesData.value = it
                }
        }
    }


    fun checkUpdate() {
        viewModelScope.launch {
            // The app config resource is only published here, and observers decide from
            // appConfigLiveData whether an update applies.
            commonRepository.getAppConfig()
                .collect {
                    _appConfigLiveData.value = it
                }
        }
    }

    fun toast(text: String) {
        // Uses the application-level context from HMApplication rather than a view's context, so
        // the toast does not depend on the fragment being attached.
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }

    fun changeBannerColor(color: Int) {
        _bannerColorLiveData.value = color
    }

    /**
     * The banner view calls this when the shown banner changes color. It has the same effect as
     * changeBannerColor, so both paths feed one LiveData.
     */
    override fun onBannerColorChanged(color: Int) {
        _bannerColorLiveData.value = color
    }

    fun getBadgeNum() {
        // The collected badge counts replace the initial 0 in badgeNumLiveData.
        viewModelScope.launch {
            commonRepository.getBadgeNum()
                .collect {
                    _badgeNumLiveData.value = it
                }
        }
    }
}
