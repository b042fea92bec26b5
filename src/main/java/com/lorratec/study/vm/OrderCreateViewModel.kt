/*
 * Drives an order checkout screen: it holds the chosen address and pay type, asks the shop
 * repository to confirm and create an order, and then requests payment data for the chosen
 * channel. Each repository call returns a flow, and every Resource it emits is collected in
 * viewModelScope and written into a LiveData that the screen observes. Calls are expected in this
 * order: confirmOrder, then setSelectedAddress and payType, then createOrder, then pay, and for
 * Alipay, aliPay. When input is missing, a short toast is shown and nothing is emitted.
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
import com.lorratec.study.repository.ShopRepository
import com.lorratec.study.repository.WxRepository
import com.lorratec.study.utils.AliPayUtil
import com.lorratec.study.vo.AddressItem
import com.lorratec.study.vo.ConfirmOrder
import com.lorratec.study.vo.WxPayResult
import com.torlavia.base.vo.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

@HiltViewModel
class OrderCreateViewModel @Inject constructor(
    private val shopRepository: ShopRepository,
    private val wxRepository: WxRepository
) : ViewModel() {

    /**
     * Only BALANCE changes the createOrder request, while WXPAY and ALIPAY pick which payment call
     * pay makes.
     */
    enum class PayType {
        ALIPAY,
        WXPAY,
        BALANCE
    }

    private val _payTypeLiveData = MutableLiveData<PayType>()
    val payTypeLiveData: LiveData<PayType> = _payTypeLiveData

    private val _addressLiveData= MutableLiveData<AddressItem>()
    val addressLiveData :LiveData<AddressItem> =_addressLiveData


    private val _confirmOrderLiveData =MutableLiveData<Resource<ConfirmOrder>>()
    val confirmOrderLiveData: LiveData<Resource<ConfirmOrder>> = _confirmOrderLiveData

    private val _createOrderLiveData = MutableLiveData<Resource<String>>()
    val createOrderLiveData: LiveData<Resource<String>> = _createOrderLiveData


    private val _wxPayResultLiveData = MutableLiveData<Resource<WxPayResult>>()
    val wxPayResultLiveData: LiveData<Resource<WxPayResult>> = _wxPayResultLiveData

    private val _aliPayInfoLiveData = MutableLiveData<Resource<String>>()
    val aliPayInfoLiveData: LiveData<Resource<String>> = _aliPayInfoLiveData

    private val _aliPayResultLiveData = MutableLiveData<String>()
    val aliPayResultLiveData:LiveData<String> = _aliPayResultLiveData

    private val _hasPayPwdLiveData = MutableLiveData<Boolean>()
    /**
     * Writing null is ignored because the elvis return leaves the setter early, so the last
     * non-null value stays; reading gives null only until a value is first set.
     */
    var hasPayPwd: Boolean?
        get() = _hasPayPwdLiveData.value
        set(value) {
            _hasPayPwdLiveData.value = value ?: return
        }

    /**
     * Same null-ignoring setter as hasPayPwd, and every accepted value also reaches observers of
     * payTypeLiveData.
     */
    var payType: PayType?
        get() = _payTypeLiveData.value
        set(value) {
            _payTypeLiveData.value = value ?: return
        }


    /**
     * Uses the application context, so callers need no Activity reference.
     */
    fun toast(text: String) {
        Toast.makeText(
            HMApplication.context,
            text,
            Toast.LENGTH_SHORT
        ).show()
    }

    fun setSelectedAddress(addressItem: AddressItem){
        _addressLiveData.value =addressItem
    }


    fun confirmOrder(specId:Int?,goodsNum:Int?,cartIds:String?) {
        viewModelScope.launch {
            // Each emission, for example loading and then success, replaces the previous value;
            // calling twice starts two collectors that both write here.
            shopRepository.confirmOrder(specId,goodsNum,cartIds).collect {
                _confirmOrderLiveData.value= it
            }
        }
    }

    fun createOrder(specId:Int?,goodsNum:Int?,cartIds:String?,payPwd:String?=null) {

        // Checks run in the order address, pay type, password, and the first failure toasts and
        // returns before any request starts.
        val address = _addressLiveData.value
        if (address == null) {
            toast("请选择收货地址")
            return
        }

        if (payType == null) {
            toast("请选择支付方式")
            return
        }

        if (payType == PayType.BALANCE) {
            if (payPwd.isNullOrEmpty()) {
                toast("请输入支付密码")
                return
            }
        }

        viewModelScope.launch {
            // For BALANCE the request carries 3 and the password; for any other type both are
            // null, so a password passed with WXPAY or ALIPAY is dropped.
            shopRepository.createOrder(specId,goodsNum,address.id,cartIds
                , if (payType == PayType.BALANCE) 3 else null,if (payType == PayType.BALANCE) payPwd else null).collect {
                _createOrderLiveData.value= it
            }
        }
    }


    /**
     * 去支付
     */
    fun pay(orderSn: String) {
        viewModelScope.launch {
            // WXPAY and ALIPAY both send 3 with the order number, BALANCE emits nothing, and a
            // null type only shows a toast.
            when (payType) {
                PayType.WXPAY -> {
                    wxRepository.wxPay(3, orderSn).collect {
                        _wxPayResultLiveData.value = it
                    }
                }
                PayType.ALIPAY -> {
                    wxRepository.aliPay(3, orderSn).collect {
                        _aliPayInfoLiveData.value = it
                    }
                }
                PayType.BALANCE -> {

                }
                null -> {
                    toast("请选择支付方式")
                }
            }
        }

    }

    /**
     * 支付宝支付
     */
    fun aliPay(activity:Activity,orderInfo:String) {
        viewModelScope.launch {
            // The Alipay call blocks, so it runs on Dispatchers.IO; the result comes back on the
            // main dispatcher, where setting LiveData.value is allowed.
            val payV2 = withContext(Dispatchers.IO) {
                AliPayUtil().aliPay(activity, orderInfo)
            }
            Log.d("TAG", "aliPay: $payV2")
            // Only the resultStatus entry is published, and a map without that key makes the
            // LiveData receive null.
            _aliPayResultLiveData.value= payV2["resultStatus"]
        }
    }


}
