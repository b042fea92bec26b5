/*
 * Fetches study material lists (banners, videos, images, products, cases and video classes) for
 * the UI. Each fetch collects a repository flow in viewModelScope and writes every emitted
 * Resource into its own LiveData. Likes for four kinds of item share one LiveData that pairs the
 * item id with the result. File downloads go through the common repository, and the coroutine is
 * kept so it can be cancelled. Calling a fetch again starts another collection without cancelling
 * the earlier one.
 */
package com.lorratec.study.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.api.Body
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.repository.MaterialRepository
import com.lorratec.study.vo.Banner
import com.lorratec.study.vo.MaterialCase
import com.lorratec.study.vo.MaterialImage
import com.lorratec.study.vo.MaterialProduct
import com.lorratec.study.vo.MaterialVideo
import com.lorratec.study.vo.VideoClass
import com.torlavia.base.vo.DownloadEntity
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class MaterialViewModel @Inject constructor(
    private val materialRepository: MaterialRepository,
    private val commonRepository: CommonRepository
) : ViewModel() {

    /**
     * Holds only the most recent download coroutine. downloadFiles overwrites it without
     * cancelling a previous job, so cancelDownloadFiles stops only the latest download.
     */
    private var downloadJob: Job? = null

    private val _videosLiveData: MutableLiveData<Resource<List<MaterialVideo>>> =
        MutableLiveData()
    val videoLiveData: LiveData<Resource<List<MaterialVideo>>> = _videosLiveData

    private val _imagesLiveData: MutableLiveData<Resource<List<MaterialImage>>> =
        MutableLiveData()
    val imagesLiveData: LiveData<Resource<List<MaterialImage>>> = _imagesLiveData

    private val _productsLiveData: MutableLiveData<Resource<List<MaterialProduct>>> =
        MutableLiveData()
    val productsLiveData: LiveData<Resource<List<MaterialProduct>>> = _productsLiveData

    private val _casesLiveData: MutableLiveData<Resource<List<MaterialCase>>> =
        MutableLiveData()
    val casesLiveData: LiveData<Resource<List<MaterialCase>>> = _casesLiveData

    private val _classesLiveData: MutableLiveData<Resource<List<VideoClass>>> =
        MutableLiveData()
    val classesLiveData: LiveData<Resource<List<VideoClass>>> = _classesLiveData

    /**
     * All four like methods write here, so the id travels with each result. This lets an observer
     * tell, for example, a result for video "a" from one for case "b" arriving on the same stream.
     */
    private val _likeResult: MutableLiveData<Pair<String, Resource<Body<*>?>>> = MutableLiveData()
    val likeResult: LiveData<Pair<String, Resource<Body<*>?>>> = _likeResult


    private val _bannersLiveData: MutableLiveData<Resource<List<Banner>>> = MutableLiveData()
    val bannersLiveData: LiveData<Resource<List<Banner>>> = _bannersLiveData
    val taskId = MutableLiveData<Long>()
    /**
     * Each emission replaces the whole list, so observers receive a complete list per update
     * rather than one event per file.
     */
    private val _downloadResultLiveData: MutableLiveData<MutableList<DownloadEntity<File>>> = MutableLiveData()
    val downloadResultLiveData: LiveData<MutableList<DownloadEntity<File>>> = _downloadResultLiveData

    fun getBanners() {
        // viewModelScope runs on the main dispatcher, which is why collectors can assign .value
        // directly instead of using postValue. Collection is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            materialRepository.getBanners().collect {
                _bannersLiveData.value = it
            }
        }
    }

    fun getVideos() {
        viewModelScope.launch {
            materialRepository.getVideos().collect {
                _videosLiveData.value = it
            }
        }
    }

    fun getImages() {
        viewModelScope.launch {
            materialRepository.getImages().collect {
                _imagesLiveData.value = it
            }
        }
    }

    fun getProducts() {
        viewModelScope.launch {
            materialRepository.getProducts().collect {
                _productsLiveData.value = it
            }
        }
    }

    fun getCases() {
        viewModelScope.launch {
            materialRepository.getCases().collect {
                _casesLiveData.value = it
            }
        }
    }

    fun getClasses() {
        viewModelScope.launch {
            materialRepository.getClasses().collect {
                _classesLiveData.value = it
            }
        }
    }

    fun likeVideo(id: String) {
        viewModelScope.launch {
            materialRepository.likeVideo(id).collect {
                // Every Resource the flow emits, such as a loading state followed by the final
                // result, is re-sent with the same id.
                _likeResult.value = id to it
            }
        }
    }

    fun likeCase(id: String) {
        viewModelScope.launch {
            materialRepository.likeCase(id).collect {
                _likeResult.value = id to it
            }
        }
    }

    fun likeImage(id: String) {
        viewModelScope.launch {
            materialRepository.likeImage(id).collect {
                _likeResult.value = id to it
            }
        }
    }

    fun likeProduct(id: String) {
        viewModelScope.launch {
            materialRepository.likeProduct(id).collect {
                _likeResult.value = id to it
            }
        }
    }

    fun downloadFiles(urls: List<String>) {
        // The job is stored before collection begins so that cancelDownloadFiles can reach it.
        // Cancelling it stops the collect, so no further list is published.
        downloadJob = viewModelScope.launch {
            commonRepository.downloadFiles(urls).collect {
                _downloadResultLiveData.value = it
            }
        }
    }

    fun cancelDownloadFiles() {
        // The ?. makes this do nothing when no download has been started yet.
        downloadJob?.cancel()
    }
}
