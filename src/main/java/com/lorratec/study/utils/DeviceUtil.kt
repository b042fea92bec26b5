package com.lorratec.study.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.lorratec.study.BuildConfig
import com.lorratec.study.HMApplication

/**
 * Holds stateless helpers for pixel conversion, screen size, clipboard, launching an installed app
 * and build version; the screen size helpers fall back to the application context when none is
 * passed.
 */
object DeviceUtil {

    fun dip2px(context: Context, dp: Float): Int {
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getScreenWidth(context: Context?): Int {
        return (context ?: HMApplication.context).resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context?): Int {
        return (context ?: HMApplication.context).resources.displayMetrics.heightPixels
    }

    /**
     * 复制到剪贴板
     */
    fun copy(context: Context, text: String) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /**
     * 打开微信
     */
    fun intent2WeChat(context: Context) {
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // activity, which leads to the toast instead of a start.
        val intent = context.packageManager.getLaunchIntentForPackage("com.tencent.mm")
        if (intent == null) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show()
            return
        }
        context.startActivity(intent)
    }

    fun getVersionName(): String = BuildConfig.VERSION_NAME

    fun getVersionCode(): Int = BuildConfig.VERSION_CODE

    // 部分调用处以属性方式读取，JVM 上改名避免与 getVersionCode() 冲突
    val versionCode: Int
        @JvmName("versionCodeProperty") get() = getVersionCode()
}
