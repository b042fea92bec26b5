/*
 * Lists material images in a RecyclerView and handles liking, copying the caption, downloading and
 * sharing for each entry. Item clicks go to the view model (like), the clipboard (copy), or
 * requestPermission, which starts downloads at once or stores the URLs until storage permission is
 * granted. onStoragePermissionGranted then retries the stored request. Download progress comes
 * back through downloadResultLiveData, and only when every entry has finished are the files passed
 * to the media scanner. If the download came from a share, a dialog then offers
 * DeviceUtil.intent2WeChat.
 */
package com.lorratec.study.ui.fragment

import android.Manifest
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorratec.study.R
import com.lorratec.study.adapter.MaterialAdapter
import com.lorratec.study.databinding.FragmentMaterialVideoListBinding
import com.lorratec.study.ui.dialog.MaterialShareDialog
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.utils.SPUtil
import com.lorratec.study.vm.MaterialViewModel
import com.lorratec.study.vo.MaterialImage
import com.torlavia.base.BaseFragment
import com.torlavia.base.view.MultiImageLayout
import com.torlavia.base.vo.DownloadEntity
import com.torlavia.base.vo.Resource
import com.torlavia.base.widget.PhotoViewDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint
class MaterialImageFragment : BaseFragment() , EasyPermissions.PermissionCallbacks {

    private lateinit var binding: FragmentMaterialVideoListBinding
    private val viewModel: MaterialViewModel by viewModels()
    @Inject
    lateinit var adapter: MaterialAdapter
    @Inject
    lateinit var spUtil: SPUtil

    /**
     * Set when a download starts with sharing requested, and read and cleared once all downloads
     * finish, so the share dialog appears once per share.
     */
    var needShare = false
    /**
     * A single dialog instance is reused for every share tap.
     */
    private val shareDialog: MaterialShareDialog by lazy {
        MaterialShareDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMaterialVideoListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.adapter = adapter
        // Only items whose itemType is TYPE_IMAGE react to clicks; other item types are ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position] as MultiItemEntity
            if (item.itemType == MaterialAdapter.TYPE_IMAGE) {
                val entity = item as MaterialImage
                when(view.id){
                    R.id.tv_like -> {
                        viewModel.likeImage(entity.id)
                    }
                    R.id.tv_copy -> {
                        DeviceUtil.copy(mContext, entity.content)
                        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
                    }
                    R.id.tv_download -> {
                        requestPermission(entity.multi)
                    }
                    R.id.tv_share -> {
                        // The listener is replaced on every tap, so the entry from the most recent
                        // tap is the one shared; the clicked id is not used.
                        shareDialog.show(childFragmentManager, "share")
                        shareDialog.setOnShareItemClickListener(object : MaterialShareDialog.OnShareItemClickListener{
                            override fun shareItemClick(id: Int) {
                                needShare = true
                                DeviceUtil.copy(mContext, entity.content)
                                // The caption is copied before the download so it can be pasted
                                // when sharing.
                                requestPermission(entity.multi, true)
                            }
                        })

                    }
                }
            }

        }
        // Opens the viewer at the tapped image, and every index previews against the same tapped
        // ImageView.
        adapter.setOnPhotoClickListener(object : MultiImageLayout.OnPhotoClickListener{
            override fun onPhotoClick(imageView: ImageView, imageUrls: ArrayList<String>, position: Int) {
                PhotoViewDialog.newInstance(
                    imageUrls,
                    position
                ).also { dialog ->
                    dialog.setTargetView(imageView)
                    dialog.setOnPhotoPreviewListener(object : PhotoViewDialog.OnPhotoPreviewListener {
                        override fun onPhotoPreview(index: Int): View {
                            return imageView
                        }
                    })
                }.show(childFragmentManager, null)
            }
        })

        viewModel.imagesLiveData.observe(viewLifecycleOwner) {
            when(it) {
                is Resource.Success -> {
                    // Every loaded item is given itemType 1 before it replaces the adapter data;
                    // states other than Success leave the list unchanged.
                    adapter.setNewData(it.data.map { item ->
                        item.apply {
                            itemType = 1
                        }
                    }.toMutableList())
                }
            }
        }

        // Only the second element of the pair is checked; a successful like reloads the whole list
        // so the new count shows.
        viewModel.likeResult.observe(viewLifecycleOwner) {
            when(it.second) {
                is Resource.Success -> {
                    viewModel.getImages()
                }
            }
        }

        // Each emission carries the state of every URL in the batch. For example, with three URLs,
        // [Success, Loading, Error] counts 1 + 1 = 2 ≠ 3, so nothing happens yet; a later
        // [Success, Success, Error] reaches 3, so two files are scanned.
        viewModel.downloadResultLiveData.observe(viewLifecycleOwner) { list ->
            val files = ArrayList<File>()
            var successNum = 0
            var errorNum = 0
            for ((i, result) in list.withIndex()) {
                if (result is DownloadEntity.Loading) {
                    Log.d("TAG", "onActivityCreated($i): Loading")
                } else if (result is DownloadEntity.Success) {
                    Log.d("TAG", "onActivityCreated($i): Success (${result.file.path})")
                    successNum++
                    files.add(result.file)
                } else if (result is DownloadEntity.Error) {
                    Log.d("TAG", "onActivityCreated($i): Error (${result.exception.message})")
                    errorNum++
                }
            }
            // An empty list also passes here (0 + 0 = 0), which shows the toast with no files
            // scanned.
            if (successNum + errorNum == list.size) {
                for (file in files) {
                    MediaScannerConnection.scanFile(
                        mContext, arrayOf(
                            file.absolutePath
                        ), null
                    ) { path: String?, uri: Uri? ->
                        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        scanIntent.data = uri
                        mContext.sendBroadcast(scanIntent)
                    }
                }
                toast("图片已下载到图库")
                if (needShare) {
                    // Cleared before the dialog opens so later plain downloads do not show it.
                    needShare = false
                    AlertDialog.Builder(mContext)
                        .setMessage("视频（图片）已保存到相册，请到相册中选择，文案可粘贴分享")
                        .setPositiveButton("确定") { _, _ ->
                            DeviceUtil.intent2WeChat(mContext)
                        }
                        .setNegativeButton("取消") { dialog, which -> }
                        .show()

                }
            }
        }

        viewModel.getImages()

    }

    /**
     * EasyPermissions calls this when request 1002 is granted. pendingUrls is cleared first so a
     * repeated call does nothing, and the retry takes the download branch because permission is
     * now held.
     */
    @AfterPermissionGranted(1002)
    private fun onStoragePermissionGranted() {
        val urls = pendingUrls ?: return
        pendingUrls = null
        requestPermission(urls, pendingShare)
    }

    private var pendingUrls: List<String>? = null
    private var pendingShare = false

    fun requestPermission(urls: List<String>, needShare: Boolean = false) {
        if (!EasyPermissions.hasPermissions(mContext, *permissions)) {
            // Only the latest request is kept; an earlier pending one is overwritten.
            pendingUrls = urls
            pendingShare = needShare
            EasyPermissions.requestPermissions(
                this,
                "保存文件需要存储权限",
                1002,
                *permissions
            )
        }else {
            // Copies the parameter into the field that the download observer checks.
            this.needShare = needShare
            toast("正在下载...")
            viewModel.downloadFiles(urls)
        }

    }
    /**
     * Only write access to external storage is requested.
     */
    val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result to EasyPermissions is what triggers the callbacks below and the
        // annotated retry method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A settings prompt appears only for permanent denial; after an ordinary denial
        // pendingUrls stays set until a later grant.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.d(
                "TAG",
                "onPermissionsDenied:" + perms + " "
            )
            AppSettingsDialog.Builder(this)
                .setTitle("权限未获取")
                .setRationale("下载文件需要存储权限")
                .build()
                .show()
        }
    }
}
