/*
 * Gathers letter pictures, a letter bitmap, poster lists and a background value into four LiveData
 * streams for the view to observe. Three of the streams carry Resource values collected from
 * CommonRepository flows inside viewModelScope. The fourth receives a Bitmap that Glide decodes
 * from a URL the caller passes in. The 99 and 365 poster loaders both write the same poster
 * stream, so observers see whichever emitted last. No method depends on another having run first.
 */
package com.lorratec.study.vm

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorratec.study.HMApplication
import com.lorratec.study.repository.CommonRepository
import com.lorratec.study.vo.InviteLetterItem
import com.lorratec.study.vo.PosterEntity
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

@HiltViewModel
class InviteViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _letterPicsLiveData = MutableLiveData<Resource<List<InviteLetterItem>>>()
    val letterPicsLiveData: LiveData<Resource<List<InviteLetterItem>>>
        get() = _letterPicsLiveData

    private val _letterBitmapLiveData = MutableLiveData<Bitmap>()
    val letterBitmapLiveData: LiveData<Bitmap>
        get() = _letterBitmapLiveData

    private val _posterItemsLiveData = MutableLiveData<Resource<List<PosterEntity>>>()
    val posterItemLiveData: LiveData<Resource<List<PosterEntity>>>
        get() = _posterItemsLiveData

    private val _inviteBgLiveData = MutableLiveData<Resource<String>>()
    val inviteBgLiveData: LiveData<Resource<String>>
        get() = _inviteBgLiveData

    fun getLetterPics() {
        viewModelScope.launch {
            commonRepository.getLetterPics().collect {
                _letterPicsLiveData.value = it
            }
        }
    }

    fun getLetterBitmap(imageUrl: String) {
        // The request is bound to the application context, not to a screen lifecycle, so it is not
        // cancelled when a screen goes away. Glide delivers onResourceReady on the main thread,
        // which lets it set value directly.
        Glide.with(HMApplication.context)
            .asBitmap()
            .load(imageUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    _letterBitmapLiveData.value = resource
                }

                // Nothing is released here; the bitmap already published stays in the LiveData.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    fun getInviteBg() {
        viewModelScope.launch {
            commonRepository.getInviteThumb().collect {
                _inviteBgLiveData.value = it
            }
        }
    }

    /**
     * Each call starts another collector in viewModelScope, which runs until its flow completes or
     * the ViewModel is cleared.
     */
    fun get99Posters() {
        viewModelScope.launch {
            commonRepository.get99Poster().collect {
                _posterItemsLiveData.value = it
            }
        }
    }

    fun get365Posters() {
        viewModelScope.launch {
            commonRepository.get365Poster().collect {
                _posterItemsLiveData.value = it
            }
        }
    }
}
