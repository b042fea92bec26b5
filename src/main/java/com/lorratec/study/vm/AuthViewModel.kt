/*
 * Holds the front and back ID-document image URIs picked in the UI and submits an identity check
 * with a name and ID number. auth validates in a fixed order: front image, back image, name, then
 * ID number. It stops at the first gap with a toast. Otherwise it encodes both images and passes
 * them to the repository call, posting each emitted Resource to authLiveData for observers.
 */
package com.lorratec.study.vm

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.HMApplication
import com.lorratec.study.api.Body
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.utils.FileUtil
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class AuthViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * Written only through setFrontUri and setBehindUri; auth reads the current values, so both
     * must be set before auth is called.
     */
    private val _frontUriLiveData = MutableLiveData<Uri>()
    private val _behindPathLiveData = MutableLiveData<Uri>()
    private val _authLiveData = MutableLiveData<Resource<Body<*>>>()
    val frontUriLiveData: LiveData<Uri>
        get() = _frontUriLiveData
    val behindUriLiveData: LiveData<Uri>
        get() = _behindPathLiveData

    fun setFrontUri(uri: Uri) {
        // Assigning value directly requires the main thread.
        _frontUriLiveData.value = uri
    }

    fun setBehindUri(uri: Uri) {
        _behindPathLiveData.value = uri
    }

    fun auth(name: String, idCard: String) {
        // The let block returns from auth itself, not just the lambda, so a missing URI aborts
        // before any coroutine starts.
        val frontUri = frontUriLiveData.value ?: let {
            toast("请上传证件正面")
            return
        }
        val behindUri = behindUriLiveData.value ?: let {
            toast("请上传证件反面")
            return
        }
        if (name.isEmpty()) {
            toast("请输入认证的真实姓名")
            return
        }
        if (idCard.isEmpty()) {
            toast("请输入认证的身份证号码")
            return
        }
        // Both images are read and Base64-encoded on a background thread inside the coroutine.
        viewModelScope.launch {
            val frontFaceOnPlatform = withContext(Dispatchers.IO) { FileUtil.uriToBase64(frontUri) }
            val backFaceOnPlatform = withContext(Dispatchers.IO) { FileUtil.uriToBase64(behindUri) }
            userRepository.auth(name, idCard, frontFaceOnPlatform, backFaceOnPlatform).collect {
                // After withContext returns, collection runs on viewModelScope's main dispatcher,
                // so value can be set directly here.
                _authLiveData.value = it
            }
        }
    }

    val authLiveData: LiveData<Resource<Body<*>>>
        get() = _authLiveData

    fun toast(text: String) {
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }
}
