/*
 * Runs a group-buy purchase and its payment. groupBuy reads the chosen pay method and the typed
 * quantity, asks the user repository for an order, and publishes each emitted Resource to
 * orderSnLiveData. pay then uses that order number with the same stored method to request WeChat
 * or Alipay payment data. The Alipay order string comes back through aliPay, which calls the SDK
 * and publishes only its status. Input errors are shown as toasts on the application context
 * instead of going to LiveData.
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
class GroupBuyViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val wxRepository: WxRepository
) : ViewModel() {

    /**
     * The UI sets this value, and both groupBuy and pay read it, so it must be set before either
     * call; pay acts only on 2 and 3.
     */
    val payMethodLiveData = MutableLiveData<Int?>()

    private val _orderSnLiveData = MutableLiveData<Resource<String>>()
    val orderSnLiveData: LiveData<Resource<String>> = _orderSnLiveData

    private val _wxPayResultLiveData = MutableLiveData<Resource<WxPayResult>>()
    val wxPayResultLiveData: LiveData<Resource<WxPayResult>> = _wxPayResultLiveData

    private val _aliPayInfoLiveData = MutableLiveData<Resource<String>>()
    val aliPayInfoLiveData: LiveData<Resource<String>> = _aliPayInfoLiveData

    private val _aliPayResultLiveData = MutableLiveData<String>()
    val aliPayResultLiveData: LiveData<String> = _aliPayResultLiveData

    /**
     * 拼团
     */
    fun groupBuy(input: String) {
        val payType = this.payMethodLiveData.value ?: kotlin.run {
            Toast.makeText(HMApplication.context, "请选择支付方式", Toast.LENGTH_SHORT).show()
            return
        }
        // Non-numeric input such as "2a" makes toInt throw, so the user sees a toast and nothing
        // is launched.
        val num = try {
            input.toInt()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            toast("输入错误，请重新输入")
            return
        }
        viewModelScope.launch {
            // Each value the flow emits replaces the previous one, so observers see every stage it
            // sends.
            userRepository.groupBuy(payType, num).collect {
                _orderSnLiveData.value = it
            }
        }
    }

    fun pay(orderSn: String) {
        viewModelScope.launch {
            // Method 3 requests Alipay info and method 2 requests WeChat pay; any other non-null
            // value does nothing.
            when (val payMethod = payMethodLiveData.value) {
                3 -> {
                    wxRepository.aliPay(5, orderSn)
                        .collect { _aliPayInfoLiveData.value = it }
                }
                2 -> {
                    wxRepository.wxPay(5, orderSn)
                        .collect { _wxPayResultLiveData.value = it }
                }
                else -> {
                    if (payMethod == null) {
                        toast("请选择支付方式")
                    }
                }
            }
        }
    }

    /**
     * 阿里支付
     */
    fun aliPay(activity: Activity, orderInfo: String) {
        viewModelScope.launch {
            // The SDK call blocks, so it runs on IO, and the LiveData is then set back in
            // viewModelScope.
            val result = withContext(Dispatchers.IO) {
                AliPayUtil().aliPay(activity, orderInfo)
            }
            Log.d("TAG", "aliPay: $result")
            // Only the resultStatus entry is published; the full result is only logged.
            _aliPayResultLiveData.value = result["resultStatus"]
        }
    }

    fun toast(text: String) {
        Toast.makeText(HMApplication.context, text, Toast.LENGTH_SHORT).show()
    }
}
