/*
 * Shows a list of material cases and lets items whose itemType is 0 be copied, liked, downloaded,
 * or shared. Item clicks call MaterialViewModel, whose LiveData results feed back here: a
 * successful like reloads the list, and a finished download starts a media scan, shows a toast
 * and, if requested, a share prompt. Every download goes through requestPermission, which checks
 * storage permission with EasyPermissions. If the permission is missing, requestPermission keeps
 * the url and share flag in pendingUrl and pendingShare and asks with request code 1002; once
 * granted, onStoragePermissionGranted runs the request again.
 */
package com.lorratec.study.ui.fragment

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorratec.study.R
import com.lorratec.study.adapter.MaterialCaseAdapter
import com.lorratec.study.api.ApiException
import com.lorratec.study.databinding.FragmentListBinding
import com.lorratec.study.ui.dialog.MaterialShareDialog
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.utils.SPUtil
import com.lorratec.study.vm.MaterialViewModel
import com.torlavia.base.vo.DownloadEntity
import com.torlavia.base.vo.Resource

import dagger.hilt.android.AndroidEntryPoint


import javax.inject.Inject

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint(com.torlavia.base.BaseFragment::class)
class MaterialCaseFragment : Hilt_MaterialCaseFragment(), EasyPermissions.PermissionCallbacks {
    private val viewModel: MaterialViewModel by viewModels()

    @Inject
    lateinit var adapter: MaterialCaseAdapter

    /**
     * Lazy, so one dialog instance is created on first share and reused by later shares.
     */
    private val shareDialog by lazy { MaterialShareDialog() }

    private lateinit var binding: FragmentListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // position indexes straight into adapter.data; clicks on items whose itemType is not 0
        // fall through and do nothing.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            if (item.itemType == 0) {
                when (view.id) {
                    R.id.tv_share -> {
                        shareDialog.show(childFragmentManager, "share")
                        // The listener is replaced on every share click, so it always captures the
                        // item that was just tapped.
                        shareDialog.setOnShareItemClickListener(object :
                            MaterialShareDialog.OnShareItemClickListener {
                            override fun shareItemClick(id: Int) {
                                DeviceUtil.copy(mContext, item.content)
                                // Copies the text first, then downloads with needShare true so the
                                // prompt appears only after the file is saved.
                                downloadVideo(item.url, true)
                            }
                        })
                    }
                    R.id.tv_copy -> {
                        DeviceUtil.copy(mContext, item.content)
                    }
                    R.id.tv_download -> {
                        downloadVideo(item.url)
                    }
                    R.id.tv_like -> {
                        viewModel.likeCase(item.id)
                    }
                }
            }
        }
        // it.second holds the Resource; any non-Success result leaves the list as it is.
        viewModel.likeResult.observe(viewLifecycleOwner) {
            if (it.second is Resource.Success) {
                viewModel.getCases()
            }
        }
        viewModel.downloadResultLiveData.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty())
                return@observe
            // Only the first entry is read, because downloadVideo always passes a one-element list
            // to downloadFiles.
            val result = it[0]
            if (result is DownloadEntity.Loading) {
                val progress = result.progress
            } else if (result is DownloadEntity.Success) {
                val file = result.file
                // After the scan completes, the returned uri is broadcast as well, so the saved
                // file shows up in the gallery.
                MediaScannerConnection.scanFile(
                    mContext,
                    arrayOf(file.absolutePath),
                    null
                ) { path, uri ->
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = uri
                    mContext.sendBroadcast(intent)
                }
                toast("下载成功")
                if (needShare) {
                    showShareDialog()
                }
            } else if (result is DownloadEntity.Error) {
                Log.e("TAG", "onActivityCreated: ", result.exception)
                val exception = result.exception
                // An ApiException with code 9998 takes the same path as success, including the
                // share prompt; any other error only shows a retry toast.
                if (exception is ApiException && exception.code == 9998) {
                    toast("已下载到图库")
                    if (needShare) {
                        showShareDialog()
                    }
                } else
                    toast("下载失败，请重试")
            }
        }
        viewModel.casesLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                adapter.setNewData(it.data.toMutableList())
            }
        }
        // Initial load; later reloads come only from successful likes.
        viewModel.getCases()
    }

    /**
     * Set when a download actually starts and cleared by showShareDialog, so the prompt appears at
     * most once per share request.
     */
    private var needShare = false

    private fun showShareDialog() {
        needShare = false
        AlertDialog.Builder(mContext)
            .setMessage("视频（图片）已保存到相册，请到相册中选择，文案可粘贴分享")
            .setPositiveButton("确定") { dialog, which ->
                DeviceUtil.intent2WeChat(mContext)
            }
            .setNegativeButton("取消") { dialog: DialogInterface, which -> }
            .show()
    }

    @Inject
    lateinit var spUtil: SPUtil

    fun downloadVideo(url: String, needShare: Boolean = false) {
        requestPermission(url, needShare)
    }

    private var pendingUrl: String? = null
    private var pendingShare = false

    /**
     * EasyPermissions calls this after every permission for request code 1002 is granted; the
     * retry then takes the hasPermissions branch. If pendingUrl is null, there is nothing to
     * resume.
     */
    @AfterPermissionGranted(1002)
    private fun onStoragePermissionGranted() {
        val url = pendingUrl ?: return
        requestPermission(url, pendingShare)
    }

    fun requestPermission(url: String, needShare: Boolean = false) {
        if (EasyPermissions.hasPermissions(mContext, *permissions)) {
            pendingUrl = null
            // Stored only here, when the download really starts, so a denied request cannot leave
            // a stale share flag behind.
            this.needShare = needShare
            toast("正在下载...")
            viewModel.downloadFiles(listOf(url))
        } else {
            // Do not have permissions, request them now
            pendingUrl = url
            pendingShare = needShare
            EasyPermissions.requestPermissions(this, "保存文件需要存储权限", 1002, *permissions)
        }
    }

    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding is required: without it, neither the PermissionCallbacks methods nor the
        // @AfterPermissionGranted method would run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Left empty because resuming the download is handled by onStoragePermissionGranted.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The settings dialog appears only for permanent denial; a plain denial just leaves
        // pendingUrl set until a later grant.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.d("TAG", "onPermissionsDenied:$perms ")
            AppSettingsDialog.Builder(this)
                .setTitle("权限未获取")
                .setRationale("下载文件需要存储权限")
                .build().show()
        }
    }
}
