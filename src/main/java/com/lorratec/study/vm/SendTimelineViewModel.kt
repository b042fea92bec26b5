/*
 * Holds the state for composing and posting a timeline entry: a post type, the chosen media list
 * and the latest send result. Callers set type and medias first, then call sendTimeLine. It
 * launches in viewModelScope, picks a branch by type and copies each Resource the repository flow
 * emits into resultLiveData. Type 1 sends the text with every selected image inlined as a base64
 * data URI, and type 2 uploads only the first media file.
 */
package com.lorratec.study.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.api.Body
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.utils.FileUtil
import com.luck.picture.lib.entity.LocalMedia
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SendTimelineViewModel @Inject constructor(private val userRepository: UserRepository) : ViewModel() {

    /**
     * Starts at 1, so a send without setting type takes the image branch.
     */
    private val _typeLiveData = MutableLiveData(1)
    private val _mediasLiveData = MutableLiveData<List<LocalMedia>>()
    private val _resultLiveData = MutableLiveData<Resource<Body<*>>>()
    val resultLiveData: LiveData<Resource<Body<*>>>
        get() = _resultLiveData

    /**
     * Reads fall back to 1 when the LiveData holds no value. Writes assign value directly, so they
     * must run on the main thread.
     */
    var type: Int
        get() = _typeLiveData.value?: 1
        set(value) {
            _typeLiveData.value = value
        }

    fun setMedias(medias: List<LocalMedia>) {
        _mediasLiveData.value = medias
    }

    fun sendTimeLine(content: String) {
        viewModelScope.launch {
            // Any type other than 1 or 2 matches no branch, so nothing is sent and resultLiveData
            // keeps its previous value.
            when(_typeLiveData.value) {
                1 -> {
                    val medias = _mediasLiveData.value
                    var pictures = emptyList<String>()
                    if (!medias.isNullOrEmpty()) {
                        var names = ""
                        medias.forEach { media ->
                            if (medias.indexOf(media) > 0) {
                                names += ","
                            }
                            // image names are left empty
                            names += ""
                        }
                        // images are sent inline as base64 data URIs, encoded on a background thread
                        pictures = withContext(Dispatchers.IO) { medias.map { "data:image/jpeg;base64," + FileUtil.filePathToBase64(it.realPath) } }
                    }
                    Log.d("medias", "sendTimeLine:$pictures ")
                    // This runs even with no images selected, passing an empty pictures list. Each
                    // emission replaces the previous result.
                    userRepository.sendTimeline(1, content, "", pictures).collect {
                        _resultLiveData.value = it
                    }
                }
                2 -> {
                    // With no media the path is empty, so exists() is false and the send is
                    // skipped without posting any result.
                    val file = File(_mediasLiveData.value?.firstOrNull()?.realPath ?: "")
                    if (file.exists()) {
                        userRepository.sendTimeline(file, content).collect {
                            _resultLiveData.value = it
                        }
                    }
                }
            }
        }
    }

}
