/*
 * Holds the state of an album-creation form and the lists it picks from, exposing each value as
 * read-only LiveData backed by a private mutable copy. The screen fills the form through the
 * setters, and getSorts, getTags and getAlbums collect repository flows straight into their
 * LiveData. createAlbum reads the form fields, stops with a toast at the first missing one, and
 * otherwise sends the album to CommonRepository and publishes each emitted result in
 * createAlbumResult. The setters must therefore run before createAlbum, because it only reads
 * whatever values are current at that moment.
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
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.vo.AlbumItem
import com.lorratec.study.vo.AlbumTagEntity
import com.lorratec.study.vo.SortItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies CommonRepository; the instance lives as long as the owning screen's ViewModel
 * scope.
 */
@HiltViewModel
class AlbumViewModel @Inject constructor(
    private val commonRepository: CommonRepository,
) : ViewModel() {
    private val _sortsLiveData = MutableLiveData<Resource<List<SortItem>>>()
    val sortsLiveData: LiveData<Resource<List<SortItem>>>
        get() = _sortsLiveData

    private val _albumsLiveData = MutableLiveData<Resource<List<AlbumItem>>>()
    val albumsLiveData: LiveData<Resource<List<AlbumItem>>>
        get() = _albumsLiveData

    private val _titleLiveData = MutableLiveData<String>()
    val titleLiveData: LiveData<String>
        get() = _titleLiveData

    private val _contentLiveData = MutableLiveData<String>()
    val contentLiveData: LiveData<String>
        get() = _contentLiveData

    private val _selectedSortLiveData = MutableLiveData<SortItem>()
    val selectedSortLiveData: LiveData<SortItem>
        get() = _selectedSortLiveData

    private val _tagsLiveData = MutableLiveData<Resource<List<AlbumTagEntity>>>()
    val tagsLiveData: LiveData<Resource<List<AlbumTagEntity>>>
        get() = _tagsLiveData

    private val _selectedTagsLiveData = MutableLiveData<List<AlbumTagEntity>>()
    val selectedTagsLiveData: LiveData<List<AlbumTagEntity>>
        get() = _selectedTagsLiveData

    private val _createAlbumResult = MutableLiveData<Resource<Body<*>>>()
    val createAlbumResult: LiveData<Resource<Body<*>>>
        get() = _createAlbumResult

    fun selectSort(sort: SortItem) {
        _selectedSortLiveData.value = sort
    }

    /**
     * Camera and crop paths are kept apart: createAlbum uses only the cropped path as the cover,
     * while the camera path is read back through getImagePathByCameraValue.
     */
    private val _imagePathByCamera = MutableLiveData<String>()
    val imagePathByCamera: LiveData<String>
        get() = _imagePathByCamera

    /**
     * LiveData.value assignment must happen on the main thread, so every setter here is meant for
     * UI callers.
     */
    fun setImagePathByCamera(path: String) {
        _imagePathByCamera.value = path
    }

    private val _imagePathByCrop = MutableLiveData<String>()
    val imagePathByCrop: LiveData<String>
        get() = _imagePathByCrop

    fun setImagePathByCrop(path: String) {
        _imagePathByCrop.value = path
    }

    /** 获取拍摄的图片 */
    fun getImagePathByCameraValue(): String? {
        return _imagePathByCamera.value
    }

    /** 获取选中的分类 */
    fun getSelectedSort(): SortItem? {
        return _selectedSortLiveData.value
    }

    /** 获取选中的标题 */
    fun getTitle(): String? {
        return _titleLiveData.value
    }

    fun setTitle(title: String) {
        _titleLiveData.value = title
    }

    /** 获取选中的内容 */
    fun getContent(): String? {
        return _contentLiveData.value
    }

    fun setContent(content: String) {
        _contentLiveData.value = content
    }

    fun selectTags(tags: List<AlbumTagEntity>) {
        _selectedTagsLiveData.value = tags
    }

    /** 获取分类 */
    fun getSorts() {
        // Each call starts a new collector, so repeated calls leave several collectors writing to
        // the same LiveData until viewModelScope is cancelled in onCleared.
        viewModelScope.launch {
            commonRepository.getAlbumSorts().collect {
                _sortsLiveData.value = it
            }
        }
    }

    /** 获取标签 */
    fun getTags() {
        viewModelScope.launch {
            commonRepository.getAlbumTags().collect {
                _tagsLiveData.value = it
            }
        }
    }

    /** 获取相册列表数据 */
    fun getAlbums() {
        viewModelScope.launch {
            commonRepository.getAlbums().collect {
                _albumsLiveData.value = it
            }
        }
    }

    private fun toast(text: String) {
        // Uses the application context so the toast keeps no reference to an Activity.
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }

    fun createAlbum() {
        // Fields are checked in a fixed order (cover, title, sort, tags, content), and only the
        // first missing one is reported before returning without a request. The cover's Base64
        // encoding runs synchronously on the calling thread, before any coroutine is launched.
        val cover = if (_imagePathByCrop.value.isNullOrEmpty()) {
            toast("请添加专辑封面")
            return
        } else FileUtil.filePathToBase64(_imagePathByCrop.value!!)
        val title = if (_titleLiveData.value.isNullOrEmpty()) {
            toast("请输入专辑标题")
            return
        } else _titleLiveData.value!!
        val sortId = if (_selectedSortLiveData.value == null) {
            toast("请选择专辑分类")
            return
        } else _selectedSortLiveData.value!!.id
        val tagId = if (_selectedTagsLiveData.value.isNullOrEmpty()) {
            toast("请选择专辑标签")
            return
        } else {
            // Joins the selected tag ids with commas, putting a separator before every tag after
            // index 0; for example, tags with ids 3, 7 and 9 give "3,7,9".
            var selectTagId = ""
            _selectedTagsLiveData.value?.forEach {
                val spChar =
                    if (_selectedTagsLiveData.value?.indexOf(it)!! > 0) "," else ""
                selectTagId += spChar + it.id
            }
            selectTagId
        }
        val content = if (_contentLiveData.value.isNullOrEmpty()) {
            toast("请输入简介")
            return
        } else _contentLiveData.value!!
        viewModelScope.launch {
            // The sort id is sent as a string, and every value the returned flow emits replaces
            // createAlbumResult in turn.
            commonRepository.createAlbum(cover, title, sortId.toString(), tagId, content)
                .collect {
                    _createAlbumResult.value = it
                }
        }
    }
}
