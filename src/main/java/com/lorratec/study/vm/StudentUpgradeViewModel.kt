/*
 * Runs a paid upgrade flow. upgradeAgent asks UserRepository for an order using the method stored
 * in payMethodLiveData and publishes the order number result. pay takes an order number and, for
 * method 2 (WeChat) or 3 (Alipay), fetches payment data from WxRepository. aliPay then runs the
 * Alipay SDK with that order info and publishes the returned status. payMethodLiveData must be set
 * before either request, or nothing is sent.
 */
package com.lorratec.study.vm

import android.app.Activity
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorratec.study.HMApplication
import com.lorratec.study.repository.UserRepository
import com.lorratec.study.repository.WxRepository
import com.lorratec.study.utils.AliPayUtil
import com.lorratec.study.vo.WxPayResult
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class StudentUpgradeViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val wxRepository: WxRepository
) : ViewModel() {

    // 支付方式
    val payMethodLiveData = MutableLiveData<Int>()

    // 升级代理
    private val _orderSnLiveData = MutableLiveData<Resource<String>>()
    val orderSnLiveData = _orderSnLiveData as LiveData<Resource<String>>

    // 微信支付
    private val _wxPayResultLiveData = MutableLiveData<Resource<WxPayResult>>()
    val wxPayResultLiveData = _wxPayResultLiveData as LiveData<Resource<WxPayResult>>

    // 支付宝支付
    private val _aliPayInfoLiveData = MutableLiveData<Resource<String>>()
    val aliPayInfoLiveData = _aliPayInfoLiveData as LiveData<Resource<String>>
    private val _aliPayResultLiveData = MutableLiveData<String>()
    val aliPayResultLiveData = _aliPayResultLiveData as LiveData<String>

    // 升级代理
    fun upgradeAgent() {
        // With no method chosen, the let block is skipped and the elvis branch shows a toast
        // instead of sending a request.
        payMethodLiveData.value?.let {
            viewModelScope.launch {
                // Each Resource the flow emits, such as loading then success, replaces the
                // previous value; viewModelScope runs on the main thread, so setting value
                // directly is allowed.
                userRepository.upgradeAgent(payType = it).collect { res ->
                    _orderSnLiveData.value = res
                }
            }
        } ?: let {
            toast("请选择支付方式")
        }
    }

    // 支付
    fun pay(orderSn: String) {
        viewModelScope.launch {
            // Any other value, including null, falls into else and sends no request and shows no
            // toast.
            when (payMethodLiveData.value) {
                // 微信支付
                2 -> wxRepository.wxPay(4, orderSn).collect {
                    _wxPayResultLiveData.value = it
                }
                // 支付宝支付
                3 -> wxRepository.aliPay(4, orderSn).collect {
                    _aliPayInfoLiveData.value = it
                }
                else -> {}
            }
        }
    }

    fun aliPay(activity: Activity, orderInfo: String) {
        viewModelScope.launch {
            // The SDK call blocks, so it runs on the IO dispatcher and returns a map of results.
            val result = withContext(Dispatchers.IO) {
                AliPayUtil().aliPay(activity, orderInfo)
            }
            Log.d("TAG", "aliPay: $result")
            // Only the "resultStatus" entry is published, or null if the map lacks it.
            _aliPayResultLiveData.value = result["resultStatus"]
        }
    }

    fun toast(text: String) {
        // The application context lets the toast show without holding an Activity.
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }
}
