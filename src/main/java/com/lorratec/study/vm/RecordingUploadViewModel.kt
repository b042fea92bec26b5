/*
 * Uploads a recorded audio file into an album the user picked beforehand and publishes the
 * repository's upload states through LiveData. The screen must call setCheckedAlbum before
 * uploadFile. If no album has been chosen, uploadFile only shows a short toast and starts no work.
 * The picked album is held in LiveData, so observers can show the current choice.
 */
package com.lorratec.study.vm

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.HMApplication
import com.lorratec.study.api.Body
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.AlbumItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class RecordingUploadViewModel @Inject constructor(private val commonRepository: CommonRepository) : ViewModel() {

    private val _uploadFileLiveData = MutableLiveData<Resource<Body<*>>>()
    private val uploadFileLiveData: LiveData<Resource<Body<*>>> = _uploadFileLiveData

    private val _checkedAlbumLiveData = MutableLiveData<AlbumItem>()
    private val checkedAlbumLiveData: LiveData<AlbumItem> = _checkedAlbumLiveData

    fun getUploadFileLiveData(): LiveData<Resource<Body<*>>> {
        return uploadFileLiveData
    }

    fun getCheckedAlbumLiveData(): LiveData<AlbumItem> {
        return checkedAlbumLiveData
    }

    fun uploadFile(file: File, name: String, isDraft: Boolean, duration: Long) {
        // The album is read once, before launching, so a later setCheckedAlbum does not change the
        // target of an upload that has already started.
        val albumItem = _checkedAlbumLiveData.value
        if (albumItem == null) {
            toast("请选择专辑")
            return
        }
        viewModelScope.launch {
            commonRepository.saveRecording(file, name, albumItem.id, isDraft, duration).collect {
                _uploadFileLiveData.value = it
            }
        }
    }

    fun setCheckedAlbum(album: AlbumItem) {
        _checkedAlbumLiveData.value = album
    }

    fun toast(text: String) {
        // Uses the application context, so the toast does not depend on any activity being alive.
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }
}
