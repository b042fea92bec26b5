/*
 * Shows a bare spinner as a dialog while a request runs. A showing flag turns repeated show and
 * cancel calls into no-ops. show sets the flag before it commits, and cancel clears it before it
 * dismisses. onDismiss clears it for any other close, so the same instance can be shown again.
 */
package com.lorratec.study.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import javax.inject.Inject

/**
 * 请求进行中的加载框。每次请求开始都会调用 show，结束调用 cancel，所以重复的调用都被忽略。
 */
class LoadingDialog @Inject constructor() : DialogFragment() {

    /**
     * Set as soon as show commits, before isAdded turns true, so a second show in that gap is
     * dropped.
     */
    private var showing = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return ProgressBar(inflater.context)
    }

    fun show(manager: FragmentManager) {
        // 状态已保存时提交会抛异常，此时不显示
        if (showing || isAdded || manager.isStateSaved) return
        showing = true
        show(manager, "loading")
    }

    fun cancel() {
        if (!showing) return
        showing = false
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // 按返回键关闭时也要复位，下次请求才能再显示
        showing = false
    }
}
