/*
 * Initializes JPush, with debug logging only in debug builds, and then WxUtil. dependencies is
 * empty, so no other initializer has to run first.
 */
package com.lorratec.study.utils

import android.content.Context
import androidx.startup.Initializer
import cn.jpush.android.api.JPushInterface
import com.lorratec.study.BuildConfig

/**
 * 第三方SDK初始化，只在用户同意隐私协议后由 AppInitializer 手动调用
 */
class HMInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // 极光推送
        JPushInterface.setDebugMode(BuildConfig.DEBUG)
        JPushInterface.init(context)
        // 微信
        WxUtil.getInstance(context).init("YOUR_WX_APP_ID")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
