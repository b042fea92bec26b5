/*
 * Receives results that the WeChat SDK sends back to the app. handleIntent parses the incoming
 * intent and calls onReq or onResp. A response is handed to WxUtil, and the activity finishes in
 * every path, so it never stays on screen.
 */
package com.lorratec.study.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorratec.study.utils.WxUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信授权、分享的回调页：把微信返回的结果交给 WxUtil 分发，然后关闭
 */
open class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * This is created in onCreate before onNewIntent can run, so that method can use it safely.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // appId 由 WxUtil 在发起请求时记下
        api = WXAPIFactory.createWXAPI(this, WxUtil.appId, false)
        // When handleIntent returns false, the intent was not one the SDK could parse, and the
        // activity closes.
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is stored so that later getIntent calls return it instead of the first
        // one.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    /**
     * Requests that WeChat starts are not handled. The page simply closes.
     */
    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // The result is passed on before finish. The application context is used so WxUtil does
        // not hold this short-lived activity.
        WxUtil.getInstance(applicationContext).onSendResp(resp)
        finish()
    }
}
