/*
 * Shows a list of material videos, lets the user copy a video's text, like it, download it to the
 * gallery or download it and then share it, and stops the player as rows leave the screen. Clicks
 * on a row's buttons go either to the view model or through the storage-permission check in
 * requestPermission, which starts the download only once the permission is held. The download
 * result observer reads the needShare flag that requestPermission set, and shows the share prompt
 * after a successful or already-saved download. pendingUrl and pendingShare hold a download
 * request while the permission prompt is open.
 */
package com.lorratec.study.ui.fragment

import android.Manifest
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorratec.study.R
import com.lorratec.study.adapter.MaterialAdapter
import com.lorratec.study.api.ApiException
import com.lorratec.study.databinding.FragmentMaterialVideoListBinding
import com.lorratec.study.ui.dialog.MaterialShareDialog
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.utils.SPUtil
import com.lorratec.study.vm.MaterialViewModel
import com.lorratec.study.vo.MaterialVideo
import com.torlavia.base.BaseFragment
import com.torlavia.base.vo.DownloadEntity
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint
class MaterialVideoFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {
    private lateinit var binding: FragmentMaterialVideoListBinding
    private val viewModel: MaterialViewModel by viewModels()
    private var needShare = false
    private var pendingUrl: String? = null
    private var pendingShare = false
    /**
     * One dialog instance, created on first use, is reused for every share tap.
     */
    private val shareDialog by lazy { MaterialShareDialog() }
    val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @Inject
    lateinit var spUtil: SPUtil
    @Inject
    lateinit var adapter: MaterialAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMaterialVideoListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.adapter = adapter
        // The same companion listener object is attached here, so its detach rule applies to every
        // row of this list.
        binding.recyclerView.addOnChildAttachStateChangeListener(releaseOnDetach)
        adapter.setOnItemChildClickListener { _, view, position ->
            val entity = adapter.data[position] as MultiItemEntity
            if (entity.itemType == MaterialAdapter.TYPE_VIDEO){
                val video =entity as MaterialVideo
                when(view.id){
                    R.id.tv_copy -> DeviceUtil.copy(mContext, video.content)
                    R.id.tv_download -> downloadVideo(video.url)
                    R.id.tv_like -> viewModel.likeVideo(video.id)
                    // Each tap replaces the dialog's listener, so the listener always captures the
                    // video of the latest tapped row; the clicked item id is ignored and every
                    // choice copies the text and downloads with sharing on.
                    R.id.tv_share -> {
                        shareDialog.show(childFragmentManager, "share")
                        shareDialog.setOnShareItemClickListener(object : MaterialShareDialog.OnShareItemClickListener{
                            override fun shareItemClick(id: Int) {
                                DeviceUtil.copy(mContext, video.content)
                                downloadVideo(video.url, true)
                            }

                        })
                    }
                }
            }
        }
        // Every success replaces the whole adapter list, so a reload after a like redraws all
        // rows.
        viewModel.videoLiveData.observe(viewLifecycleOwner){
            if (it is Resource.Success){
                adapter.setNewData(it.data.toMutableList())
            }
        }
        // A successful like is shown by fetching the full list again, not by changing the one row.
        viewModel.likeResult.observe(viewLifecycleOwner){
            if (it.second is Resource.Success){
                viewModel.getVideos()
            }
        }
        viewModel.downloadResultLiveData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // Only the first entry is read; downloadVideo always passes a one-element list, so
                // the first entry is that download.
                when (val result = it.first()) {
                    is DownloadEntity.Error -> {
                        Log.e("TAG", "onActivityCreated: ", result.exception)
                        if (result.exception is ApiException) {
                            val ex = result.exception
                            // the file is already in the gallery
                            if (ex.code == 9998){
                                toast("已下载到图库")
                                if (needShare){
                                    showShareDialog()
                                }
                                // Returning here skips the generic failure toast below, so an
                                // already-saved file counts as a success and can still lead to the
                                // share prompt.
                                return@observe
                            }
                        }
                        toast("下载失败，请重试")
                    }
                    is DownloadEntity.Loading -> {
                        val downloadProgress = result.progress
                    }
                    is DownloadEntity.Success -> {
                        val file = result.file
                        // The media scanner indexes the new file, and the returned uri is then
                        // broadcast so gallery apps pick it up.
                        MediaScannerConnection.scanFile(
                            mContext,
                            arrayOf(file.absolutePath),
                            null) { path, uri ->
                            val mediaScanIntent =
                                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                            mediaScanIntent.data = uri
                            mContext.sendBroadcast(mediaScanIntent)
                        }
                        toast("下载成功")
                        if (needShare){
                            showShareDialog()
                        }
                    }
                }
            }
        }
        viewModel.getVideos()
    }

    private fun showShareDialog() {
        // Cleared first so a later plain download does not show the share prompt again.
        needShare = false
        AlertDialog.Builder(mContext)
            .setMessage("视频（图片）已保存到相册，请到相册中选择，文案可粘贴分享")
            .setPositiveButton("确定"){_,_-> DeviceUtil.intent2WeChat(mContext)}
            .setNegativeButton("取消"){_,_->}
            .show()
    }

    fun downloadVideo(url:String,needShare:Boolean= false) {
        requestPermission(url,needShare)
    }
    /**
     * EasyPermissions calls this when request code 1002 is granted, which must match the code
     * passed in requestPermission.
     */
    @AfterPermissionGranted(1002)
    private fun onStoragePermissionGranted() {
        // With nothing pending, such as a grant that did not come from a download tap, nothing
        // happens. Clearing pendingUrl before retrying stops a repeated grant callback from
        // starting the same download twice.
        val url = pendingUrl ?: return
        pendingUrl = null
        requestPermission(url, pendingShare)
    }

    fun requestPermission(url:String,needShare: Boolean= false) {
        if (EasyPermissions.hasPermissions(mContext, *permissions)) {
            // The flag is set only when a download really starts. For example, a share tap without
            // permission stores pendingShare = true, and after the grant the retry arrives here
            // with needShare = true.
            this.needShare = needShare
            toast("正在下载...")
            viewModel.downloadFiles(listOf(url))
        } else {
            pendingUrl = url
            pendingShare = needShare
            EasyPermissions.requestPermissions(
                this,
                "保存文件需要存储权限",
                1002,
                *permissions
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result on lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and the method marked for code 1002.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial opens the system settings dialog; a plain denial shows nothing
        // and leaves pendingUrl set until a later grant.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.d("TAG", "onPermissionsDenied:" + perms + " ")
            AppSettingsDialog.Builder(this)
                .setTitle("权限未获取")
                .setRationale("下载文件需要存储权限")
                .build()
                .show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Releasing every player when the fragment pauses stops sound from continuing in the
        // background.
        Jzvd.releaseAllVideos()
    }

    companion object {
        /** Stops the shared player when its row scrolls away; MaterialProductFragment's list uses it too. */
        val releaseOnDetach = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Each attached row must contain a jz_video view, or the non-null assertion throws
                // when the row detaches.
                val jzvd: Jzvd = view.findViewById(R.id.jz_video)!!
                // Playback stops only when the detached row holds the URL of the player now
                // playing, so rows scrolling off that were never playing leave the active video
                // alone.
                if (Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // keep playing while in fullscreen
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }
        }
    }
}
