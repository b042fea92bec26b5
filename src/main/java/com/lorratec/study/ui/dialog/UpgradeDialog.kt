/*
 * Offers an app update in a dialog that neither back press nor an outside touch can close. Tapping
 * anywhere on it passes the download link from the "url" argument to UpgradeWorker through
 * WorkManager. It then watches that work and, once the work succeeds, opens the system installer
 * on the URI the worker returned as "uri".
 */
package com.lorratec.study.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.lorratec.study.databinding.DialogUpgradeBinding
import com.lorratec.study.wm.UpgradeWorker

/**
 * 版本更新
 */
class UpgradeDialog : DialogFragment() {

    private lateinit var binding: DialogUpgradeBinding
    private lateinit var mContext: Context

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
        }
        binding = DialogUpgradeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with setCanceledOnTouchOutside(false) above, this also blocks back press, so
        // neither back nor an outside touch closes the dialog.
        isCancelable = false
        val url = arguments?.getString("url")
        binding.root.setOnClickListener {
            // A null or empty link shows a failure toast and returns before any work is enqueued.
            if (url.isNullOrEmpty()) {
                Toast.makeText(mContext, "下载链接获取失败，请联系客服", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Each tap builds and enqueues a separate request, passing the link as the worker's
            // "url" input.
            val workRequest = OneTimeWorkRequest.Builder(UpgradeWorker::class.java)
                .setInputData(workDataOf("url" to url))
                .build()
            WorkManager.getInstance(mContext).enqueue(workRequest)
            // The install screen opens when the download is done and this dialog is started, so a
            // download that ends in the background opens it on return.
            WorkManager.getInstance(mContext).getWorkInfoByIdLiveData(workRequest.id).observe(this) {
                if (it?.state == WorkInfo.State.SUCCEEDED) {
                    // The intent carries the APK MIME type and a read grant, so the installer can
                    // read the URI the worker produced.
                    startActivity(Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.parse(it.outputData.getString("uri")), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
                }
            }
            // This toast shows right after enqueueing, before the worker has reported any
            // progress.
            Toast.makeText(mContext, "正在下载", Toast.LENGTH_SHORT).show()
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, "upgrade")
    }

    fun cancel() {
        dismissAllowingStateLoss()
    }
}
