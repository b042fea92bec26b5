/*
 * Checks a lecturer or institution settlement form, turns the chosen image into Base64 off the
 * main thread and sends it through the repository, posting each result to submitLiveData. It also
 * loads the app config into appConfigLiveData. The camera path and the file path are kept apart:
 * submit reads only filePath, which the screen must set through getFilePath() before calling it.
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
import com.lorratec.study.vo.AppConfigEntity
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class LecturerSettleViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _imagePathByCamera = MutableLiveData<String>() // 相机获取的图片路径
    val path: LiveData<String> = _imagePathByCamera

    private val filePath: MutableLiveData<String> = MutableLiveData()

    private val _submitLiveData = MutableLiveData<Resource<Body<*>>>()
    val submitLiveData: LiveData<Resource<Body<*>>> = _submitLiveData

    private val _appConfigLiveData = MutableLiveData<Resource<AppConfigEntity>>()
    val appConfigLiveData: LiveData<Resource<AppConfigEntity>> = _appConfigLiveData

    fun setImagePathByCamera(path: String) {
        _imagePathByCamera.value = path
    }

    /**
     * Returns the mutable LiveData itself, so the caller writes the chosen file path straight into
     * it.
     */
    fun getFilePath() = filePath

    fun getImagePathByCamera(): String? {
        return _imagePathByCamera.value
    }

    /**
     * 提交
     */
    fun submit(isPerson: Boolean, machineName: String?, name: String, mobile: String, desc: String, brief: String) {
        // Fields are checked in order, and the first one that fails shows a toast and stops
        // submit. The institution name is needed only when isPerson is false.
        if (!isPerson && machineName.isNullOrBlank()) {
            toast("请输入机构名称")
            return
        }
        if (name.isBlank()) {
            toast("请输入联系人姓名")
            return
        }
        if (mobile.isBlank()) {
            toast("请输入联系电话")
            return
        }
        if (desc.isBlank()) {
            toast("请输入介绍")
            return
        }
        if (brief.isBlank()) {
            toast("请输入简介")
            return
        }
        // Individuals send type "1" and a null institution name, while institutions send type "2".
        val typeId = if (isPerson) "1" else "2"
        // The image is checked only after all the text fields pass, so a missing text field is
        // reported first.
        if (filePath.value == null) {
            toast("请选择图片")
            return
        }
        // Encoding runs on a background thread inside the coroutine.
        val imagePath = filePath.value
        // imagePath is read before launch, so a later change to filePath does not change this
        // submission.
        viewModelScope.launch {
            val base64 = withContext(Dispatchers.IO) { FileUtil.filePathToBase64(imagePath) }
            // Each emitted Resource replaces the one before it in submitLiveData, and the write
            // runs on the main thread of viewModelScope.
            commonRepository.lecturerSettled(typeId, if (isPerson) null else machineName, name, mobile, desc, brief, base64)
                .collect {
                    _submitLiveData.value = it
                }
        }
    }

    fun getAppConfig() {
        viewModelScope.launch {
            commonRepository.getAppConfig().collect {
                _appConfigLiveData.value = it
            }
        }
    }

    fun toast(text: String) {
        // Uses the application context, so no Activity reference is kept.
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }
}
