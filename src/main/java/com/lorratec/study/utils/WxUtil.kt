/*
 * Wraps the WeChat open SDK for login authorisation, web page and image sharing, and payment,
 * behind one shared instance. Each request method stores its callback, calls init to build a fresh
 * IWXAPI for the given app id, and then sends a request. The reply reaches the caller only when
 * outside code passes the response to onSendResp, which routes it by type to the stored callback.
 * Only one callback of each kind is held, so a newer request of the same kind replaces the earlier
 * listener. Sharing and paying first check that the WeChat app is installed, and show a Toast
 * instead of sending when it is not.
 */
package com.lorratec.study.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.widget.Toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * 微信相关工具类
 */
class WxUtil private constructor(val context: Context) {
    /**
     * appId is shared statically and rewritten by every init call, so it holds the id of the most
     * recent request.
     */
    companion object {
        var appId: String? = null

        /**
         * Volatile is needed for the double-checked lock below, so that a thread reading instance
         * outside the lock sees a fully built object.
         */
        @Volatile
        private var instance: WxUtil? = null
        /**
         * Only the first call's context is used, and it is kept for the life of the instance;
         * later calls ignore their argument.
         */
        fun getInstance(context: Context): WxUtil {
            if (instance == null) {
                synchronized(WxUtil::class) {
                    if (instance == null) {
                        instance = WxUtil(context)
                    }
                }
            }
            return instance!!
        }
    }

    private var api: IWXAPI? = null
    private var payCallBack: PayCallBack? = null
    private var authCallback: AuthCallback? = null
    private var shareCallBack: ShareCallBack? = null

    /**
     * 初始化微信的IWXAPI
     *
     * @param appId 微信APP ID
     */
    fun init(appId: String) {
        WxUtil.appId = appId
        api = WXAPIFactory.createWXAPI(context, appId, false)
    }

    /**
     * 发起微信授权到登陆
     *
     * @param appId    微信APP ID
     * @param callback 微信授权的回调 含微信授权码的code
     */
    fun auth(appId: String, callback: AuthCallback) {
        authCallback = callback
        init(appId)
        val req = SendAuth.Req()

        req.scope = "snsapi_userinfo"
        req.state = "none"
        // There is no install check here, so the request is sent as soon as init has built api.
        api?.sendReq(req)
    }

    /**
     * 分享网页
     *
     * @param appId          微信appid
     * @param wxScene        微信分享目标类型
     * @param url            网页链接
     * @param title          分享标题
     * @param description    分享描述
     * @param thumbImage     缩略图
     */
    fun shareWebPage(
        appId: String,
        wxScene: Int,
        url: String,
        title: String,
        description: String,
        thumbImage: Bitmap?,
        callBack: ShareCallBack
    ) {
        shareCallBack = callBack
        init(appId)
        val api = this.api ?: return
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "您的手机暂不支持微信分享，请检测您是否已安装了微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        val req = SendMessageToWX.Req()
        // Prefix plus the current milliseconds, e.g. "webpage" and 1000 give "webpage1000".
        req.transaction = buildTransaction("webpage")
        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = description
        msg.setThumbImage(thumbImage)
        req.message = msg
        req.scene = wxScene
        api.sendReq(req)
    }

    /**
     * 分享本地图片
     *
     * @param appId   微信appid
     * @param wxScene 微信分享目标ID
     * @param bitmap  要分享的图片
     */
    fun shareImage(appId: String, wxScene: Int, bitmap: Bitmap, callBack: ShareCallBack) {
        shareCallBack = callBack
        init(appId)
        val api = this.api ?: return
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "您的手机暂不支持微信分享，请检测您是否已安装了微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // The 200×200 thumbnail ignores the source aspect ratio, while the full bitmap goes
            // into WXImageObject below.
            val thumbBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true)
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("img")
            // 初始化 WXImageObject和WXMediaMessage对象
            val msg = WXMediaMessage()
            msg.mediaObject = WXImageObject(bitmap)
            // 设置缩略图
            msg.thumbData = bmpToByteArray(thumbBitmap, true)

            // 构造一个Req
            req.message = msg
            req.scene = wxScene
            // 调用api接口，发送数据到微信
            api.sendReq(req)
        } catch (e: Exception) {
            // Any failure in scaling or compressing is only printed; nothing is sent and the share
            // callback is not called.
            e.printStackTrace()
        }
    }

    /**
     * 按类型分发微信返回的结果
     *
     * @param resp 微信返回的结果
     */
    fun onSendResp(resp: BaseResp?) {
        // A null resp yields a null type and matches no branch, and so does any other command
        // type, so those replies are dropped.
        when (resp?.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> authCallback?.onSendResp(resp as SendAuth.Resp)
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> shareCallBack?.onSendResp(resp as SendMessageToWX.Resp)
            // resp is non-null here because its type matched; only errCode reaches the pay
            // callback.
            ConstantsAPI.COMMAND_PAY_BY_WX -> payCallBack?.onPayResult(resp!!.errCode)
        }
    }

    /**
     * Every PayReq field is copied from the arguments as given, and nothing here builds or checks
     * sign. A missing app or a client below the version threshold ends with a Toast and no
     * callback.
     */
    fun pay(
        appId: String,
        partnerId: String,
        prepayId: String,
        packageValue: String,
        nonceStr: String,
        timeStamp: String,
        sign: String,
        callBack: PayCallBack
    ) {
        payCallBack = callBack
        init(appId)
        val api = this.api ?: return
        if (!api.isWXAppInstalled) {
            Toast.makeText(context, "您的手机暂不支持微信支付，请检测您是否已安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        // 微信客户端支持支付的最低API版本
        if (api.wxAppSupportAPI < 570425345) {
            Toast.makeText(context, "您的微信客户端暂不支持微信支付，请升级您的微信客户端", Toast.LENGTH_SHORT).show()
            return
        }
        val req = PayReq()
        req.appId = appId
        req.partnerId = partnerId
        req.prepayId = prepayId
        req.packageValue = packageValue
        req.nonceStr = nonceStr
        req.timeStamp = timeStamp
        req.sign = sign
        api.sendReq(req)
    }

    /**
     * 微信端认证接口回调
     */
    interface AuthCallback {
        fun onSendResp(resp: SendAuth.Resp?)
    }

    /**
     * 微信端分享回调
     */
    interface ShareCallBack {
        fun onSendResp(resp: SendMessageToWX.Resp?)
    }

    /**
     * 微信端支付回调
     */
    interface PayCallBack {
        fun onPayResult(errCode: Int)
    }

    /**
     * 微信分享要求缩略图不能过大，所以采用Bitmap的压缩方法进行二进制压缩，并且强制要求图片不能超过32kb
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        Log.d("TAG", "bmpToByteArray: " + output.toByteArray().size)

        //32*1024
        var options = 100
        while (output.toByteArray().size > 32 * 1024) {
            if (options == 0) break
            //强制不能超过32K
            output.reset() // 清空output
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output) // 这里压缩options%，把压缩后的数据存放到output中
            options--
        }
        Log.d("TAG", "bmpToByteArray: " + output.toByteArray().size)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 构造事务
     */
    fun buildTransaction(type: String?): String {
        // Two calls within the same millisecond give equal strings; a null type yields the bare
        // millisecond count.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }
}
