/*
 * Displays the page whose address arrives in the "url" intent extra inside a WebView under a
 * toolbar, whose title follows the page's title. A WebChromeClient turns the page's JavaScript
 * alert and confirm calls into native dialogs and writes console output to logcat. A WebViewClient
 * loads followed links in the same view instead of handing them to another app.
 */
package com.lorratec.study.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorratec.study.databinding.ActivityWebBinding
import com.torlavia.base.utils.StatusBarUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebActivity : BaseActivity() {
    private lateinit var binding: ActivityWebBinding

    companion object {
        /**
         * A null context makes this a no-op. The "url" key must match the one read at the end of
         * onCreate.
         */
        fun startActivity(context: Context?, url: String) {
            context?.let {
                val intent = Intent(it, WebActivity::class.java)
                intent.putExtra("url", url)
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { finish() }
        // The keyboard starts hidden, and the window resizes when it opens so that focused page
        // inputs stay visible.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        val settings = binding.webView.settings
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.setSupportZoom(true)
        // Honours the page's viewport meta tag, while turning off overview mode stops the page
        // from being zoomed out to fit the screen width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = false

        val client = object : WebChromeClient() {
            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                // The dialog is only informational. result.confirm() runs right away, so the
                // page's script resumes without waiting for the user to tap OK.
                runOnUiThread {
                    AlertDialog.Builder(mContext)
                        .setTitle("提示").setMessage(message)
                        .setPositiveButton("确定"
                        ) { _, _ -> }
                        .show()
                }
                result.confirm()
                return true
            }

            // Unlike the alert handler, the JsResult stays open until the user picks a button,
            // which decides whether the page's confirm() returns true or false. Returning true
            // tells the WebView the app is showing the dialog.
            override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
                val builder = AlertDialog.Builder(mContext)
                builder.setTitle("提示")
                builder.setMessage(message)
                builder.setPositiveButton("确定") { _, _ -> result.confirm() }
                builder.setNegativeButton("取消") { _, _ -> result.cancel() }
                builder.create().show()
                return true
            }

            // Replaces the toolbar title each time the page reports a title.
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                binding.tvTitle.text = title
            }

            // Every console message is logged at error level, whatever its page level, in the form
            // "[LEVEL] message(source:line)", for example "[ERROR] boom(app.js:7)".
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                Log.e(
                    "console", (("[" + consoleMessage.messageLevel() + "] ") + consoleMessage.message()
                            + "(" + consoleMessage.sourceId() + ":") + consoleMessage.lineNumber() + ")"
                )
                return super.onConsoleMessage(consoleMessage)
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                return true
            }
        }
        binding.webView.webChromeClient = client
        binding.webView.webViewClient = object : WebViewClient() {
            // A non-null URL is loaded into the same WebView and returning true stops the default
            // handling. A null URL returns false and is left to the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null) return false
                view?.loadUrl(url)
                return true
            }
        }
        // If the extra is missing, an empty string is passed to loadUrl.
        val url = intent.getStringExtra("url") ?: ""
        binding.webView.loadUrl(url)
    }
}
