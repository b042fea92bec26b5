/*
 * Helpers for drawing content behind a transparent status bar and then pushing views down by the
 * status bar's height. The height comes from the system dimen resource and falls back to 0 when it
 * is not found.
 */
package com.torlavia.base.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * 状态栏：沉浸式、深色/浅色文字，以及给顶部控件让出状态栏的高度
 */
object StatusBarUtils {

    /**
     * 内容延伸到状态栏下面，状态栏透明
     */
    fun immersive(activity: Activity) {
        val window = activity.window
        // statusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        // OR-ing keeps the flags already set. LAYOUT_FULLSCREEN places content under the status
        // bar.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    /**
     * dark 为 true 时状态栏文字为深色（6.0 以下系统不支持，不处理）
     */
    fun darkMode(activity: Activity?, dark: Boolean) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M).
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = if (dark) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // This clears only the light-status-bar bit and keeps every other flag.
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * 顶部内边距加上状态栏高度；固定高度的控件同时加高，内容不被压缩
     */
    fun setPaddingSmart(context: Context, view: View) {
        val statusBarHeight = getStatusBarHeight(context)
        val lp = view.layoutParams
        // A fixed height is positive. MATCH_PARENT and WRAP_CONTENT are negative, so those views
        // only get the padding. Example: a height of 144 px with a 72 px status bar becomes 216
        // px, and the top padding grows by 72 px.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight
            view.layoutParams = lp
        }
        // Each call adds the height again, so call it only once per view.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + statusBarHeight,
            view.paddingRight,
            view.paddingBottom
        )
    }

    /**
     * 顶部外边距加上状态栏高度
     */
    fun setMargin(context: Context, view: View) {
        // Views whose layout params lack margins are left unchanged.
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.topMargin += getStatusBarHeight(context)
        view.layoutParams = lp
    }

    private fun getStatusBarHeight(context: Context): Int {
        // This looks up the status_bar_height dimen in the android package. The id is 0 when it is
        // missing.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
