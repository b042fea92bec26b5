/*
 * Wraps the SDK's blocking PayTask.payV2 call and returns its result map unchanged.
 */
package com.lorratec.study.utils

import android.app.Activity
import com.alipay.sdk.app.PayTask

/**
 * 支付宝支付，需在子线程调用（payV2 会阻塞到支付结束）
 */
class AliPayUtil {

    /**
     * @return 支付结果，resultStatus 为 "9000" 时支付成功
     */
    fun aliPay(activity: Activity, orderInfo: String): Map<String, String> {
        return PayTask(activity).payV2(orderInfo, true)
    }
}
