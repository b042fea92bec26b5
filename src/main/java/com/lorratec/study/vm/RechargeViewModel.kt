/*
 * Holds screen state for a recharge flow: a camera image path, the loaded recharge info, and the
 * result of submitting a recharge. `setBase64` must be called before `recharge`, which reads the
 * stored image. Repository flows are collected in `viewModelScope`, and each emission replaces the
 * matching LiveData value.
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
import com.lorratec.study.vo.RechargeInfo
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@HiltViewModel
class RechargeViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : ViewModel() {

    private val _imagePathByCamera = MutableLiveData<String>()
    val path: LiveData<String> = _imagePathByCamera

    /**
     * Synchronous read of the last path set; null until `setImagePathByCamera` runs.
     */
    fun getImagePathByCamera(): String? {
        return _imagePathByCamera.value
    }

    /**
     * Uses `setValue`, so it must be called on the main thread.
     */
    fun setImagePathByCamera(path: String) {
        _imagePathByCamera.value = path
    }

    private val _rechargeInfoLiveData = MutableLiveData<Resource<RechargeInfo>>()
    val rechargeInfoLiveData: LiveData<Resource<RechargeInfo>> = _rechargeInfoLiveData

    fun getRechargeInfo() {
        viewModelScope.launch {
            // Each call launches a new collector. Every emitted `Resource`, such as a loading
            // state followed by a result, overwrites the previous value.
            commonRepository.getRechargeInfo().collect {
                _rechargeInfoLiveData.value = it
            }
        }
    }

    /**
     * Not exposed; only `recharge` reads it.
     */
    private val _base64LiveData = MutableLiveData<String>()

    fun setBase64(base64: String) {
        _base64LiveData.value = base64
    }

    private val _rechargeResultLiveData = MutableLiveData<Resource<Body<*>>>()
    val rechargeResultLiveData : LiveData<Resource<Body<*>>> = _rechargeResultLiveData

    fun recharge(money: String) {
        val imgBase64 = _base64LiveData.value
        // A null or empty image shows a short toast and returns without sending any request.
        if (imgBase64.isNullOrEmpty()) {
            Toast.makeText(HMApplication.context, "请选择打款截图", Toast.LENGTH_SHORT).show()
            return
        }
        viewModelScope.launch {
            // Sends the amount string unchanged together with the stored image, and publishes each
            // emission to `rechargeResultLiveData`.
            commonRepository.recharge(money, imgBase64).collect {
                _rechargeResultLiveData.value = it
            }
        }
    }
}
