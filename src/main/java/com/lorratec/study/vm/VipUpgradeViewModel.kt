/*
 * Runs a membership upgrade purchase. The screen sets payMethodLiveData, and upgradeVIP then
 * requests an order into orderSnLiveData. pay sends that order to Alipay or WeChat Pay. For
 * Alipay, the fetched order string is passed to aliPay, which publishes only the payment's
 * resultStatus. Each step reports through its own LiveData, so the calls run in the order
 * upgradeVIP, pay, aliPay.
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
class VipUpgradeViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val wxRepository: WxRepository
) : ViewModel() {
    /**
     * Payment code written by the UI; this class branches on 2, 3 and 4, and null means nothing is
     * chosen yet.
     */
    val payMethodLiveData = MutableLiveData<Int>()

    private val _orderSnLiveData = MutableLiveData<Resource<String>>()
    val orderSnLiveData: LiveData<Resource<String>> = _orderSnLiveData

    private val _wxPayResultLiveData = MutableLiveData<Resource<WxPayResult>>()
    val wxPayResultLiveData: LiveData<Resource<WxPayResult>> = _wxPayResultLiveData

    private val _aliPayInfoLiveData = MutableLiveData<Resource<String>>()
    val aliPayInfoLiveData: LiveData<Resource<String>> = _aliPayInfoLiveData

    private val _aliPayResultLiveData = MutableLiveData<String?>()
    val aliPayResultLiveData: LiveData<String?> = _aliPayResultLiveData


    /**
     * Checks the selection before any request is made: a null method, or method 4 with a blank
     * card number, only shows a toast; otherwise each Resource the repository emits replaces
     * orderSnLiveData in turn.
     */
    fun upgradeVIP(cardId: String? = null) {
        val payMethod = payMethodLiveData.value
        if (payMethod == null) {
            toast("请选择支付方式")
            return
        }
        // Pay method 4 requires a study card number
        if (payMethod == 4 && cardId.isNullOrBlank()) {
            toast("请输入学习卡号")
            return
        }
        viewModelScope.launch {
            userRepository.upgradeVIP(payMethod, cardId).collect {
                _orderSnLiveData.value = it
            }
        }
    }

    /**
     * Any other non-null method, such as 4, matches no branch, so no payment request is made.
     */
    fun pay(orderSn: String) {
        viewModelScope.launch {
            val payMethod = payMethodLiveData.value
            // 3: Alipay, 2: WeChat Pay
            when {
                payMethod == 3 -> wxRepository.aliPay(4, orderSn)
                    .collect { _aliPayInfoLiveData.value = it }
                payMethod == 2 -> wxRepository.wxPay(4, orderSn)
                    .collect { _wxPayResultLiveData.value = it }
                payMethod == null -> toast("请选择支付方式")
            }
        }
    }

    fun aliPay(activity: Activity, orderInfo: String) {
        viewModelScope.launch {
            // The payment call runs on the IO dispatcher; the result comes back on
            // viewModelScope's main dispatcher, where setting a LiveData value is allowed.
            val payInfo = withContext(Dispatchers.IO) {
                AliPayUtil().aliPay(activity, orderInfo)
            }
            Log.d("TAG", "aliPay: $payInfo")
            // This is null when the map has no resultStatus key, and that null is still published.
            val resultStatus = payInfo["resultStatus"]
            _aliPayResultLiveData.value = resultStatus
        }
    }

    fun toast(text: String) {
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }
}
