/*
 * Shows a consent dialog that cannot be cancelled, with two tappable titles in its message that
 * open web pages in WebActivity. onCreateView removes the title bar and background and turns off
 * dismissal; onViewCreated builds the span text and wires the buttons. Each button cancels the
 * dialog and reports true or false to the listener given to show(), or else to a host that
 * implements OnPrivacyListener.
 */
package com.lorratec.study.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorratec.study.databinding.DialogPrivacyBinding
import com.lorratec.study.ui.activity.WebActivity
import javax.inject.Inject

class PrivacyDialog @Inject constructor() : DialogFragment() {
    private lateinit var binding: DialogPrivacyBinding
    private lateinit var listener: OnPrivacyListener
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // With both turned off, the back key and touches outside do nothing, so only tvExit or
            // tvAgree can close the dialog and report a choice.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        binding = DialogPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 富文本字符串
        val message = "请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，" +
                "包含但不限于：为了想你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。" +
                "你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权。\n" +
                "你可以阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。"
        val sp = SpannableString(message)

        // 《服务协议》
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                WebActivity.startActivity(context, "http://privacy.example/Index/Index/agree.html")
            }

            // super applies the link colour and underline, and clearing the underline afterwards
            // leaves the title coloured only.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // The first mention of the title is in plain quotes, so searching with the book-title
        // marks finds the later 《服务协议》. Its six characters (two marks and four characters) set the
        // end, so the whole bracketed title is tappable. A missing marker would make indexOf
        // return -1, which is not a valid span start.
        sp.setSpan(
            clickableSpan,
            message.indexOf("《服务协议》"),
            message.indexOf("《服务协议》") + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 《隐私政策》
        sp.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                WebActivity.startActivity(context, "http://privacy.example/Index/Index/policy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, message.indexOf("《隐私政策》"), message.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvMessage.text = sp
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()
        // If the fragment was recreated without show(manager, listener), the result goes to the
        // host when it implements OnPrivacyListener.
        binding.tvExit.setOnClickListener {
            cancel()
            resolveListener()?.agreedPrivacy(false)
        }
        binding.tvAgree.setOnClickListener {
            cancel()
            resolveListener()?.agreedPrivacy(true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.apply {
            window?.apply {
                attributes = attributes
            }
        }
    }

    fun show(manager: FragmentManager, listener: OnPrivacyListener) {
        show(manager, "loading")
        // show() commits its transaction asynchronously, so the listener is in place before any
        // button can be tapped.
        this.listener = listener
    }

    fun cancel() {
        dialog?.cancel()
    }

    /**
     * Prefers the listener from show(). Otherwise it asks the parent fragment, or the activity
     * when there is no parent, and returns null when that host does not implement the interface,
     * so the choice is dropped.
     */
    private fun resolveListener(): OnPrivacyListener? =
        if (::listener.isInitialized) listener else (parentFragment ?: activity) as? OnPrivacyListener

    interface OnPrivacyListener {
        fun agreedPrivacy(agreed: Boolean)
    }
}
