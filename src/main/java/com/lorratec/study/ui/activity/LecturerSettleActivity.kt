/*
 * Runs a lecturer sign-up form that lets the user pick an avatar and submits the entered fields
 * through LecturerSettleViewModel. The avatar flow goes in order: the permission check, then the
 * AvatarSelector dialog, then the camera or the album, then CropActivity, and finally a cropped
 * file path. That path is stored in the view model and shown in the avatar view. For camera shots
 * the target file path is kept in the view model between launching the camera and handling its
 * result. The banner image comes from the app config loaded when the screen is created.
 */
package com.lorratec.study.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.lorratec.study.databinding.ActivityLecturerSettleBinding
import com.lorratec.study.ui.dialog.AvatarSelector
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.vm.LecturerSettleViewModel
import com.torlavia.base.BaseListDialogFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint
class LecturerSettleActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    private lateinit var binding: ActivityLecturerSettleBinding

    private val viewModel by viewModels<LecturerSettleViewModel>()

    companion object {
        private const val REQUEST_CODE_PERMISSION = 1002
        private const val REQUEST_CODE_CAMERA = 1003
        private const val REQUEST_CODE_OPEN_ALBUM = 1004
        private const val REQUEST_CODE_CROP = 1005
    }

    /**
     * Checked before the selector dialog opens and requested as one group, so the dialog appears
     * only when both are granted.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )

    /**
     * Maps the selector's item ids to a camera or album launch; any other id does nothing.
     */
    private val listener = object : BaseListDialogFragment.OnItemClickListener {
        override fun onItemClick(id: Int) {
            when (id) {
                AvatarSelector.CAMERA -> {
                    intent2Camera()
                }
                AvatarSelector.ALBUM -> {
                    intent2Album()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLecturerSettleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, true)

        val screenWidth = DeviceUtil.getScreenWidth(mContext)
        // Keeps the banner at 16:9 of the screen width with integer division, e.g. width 1080
        // gives 1080 * 9 / 16 = 607.
        binding.ivBanner.layoutParams = LinearLayout.LayoutParams(screenWidth, screenWidth * 9 / 16)

        binding.run {
            toolbar.setNavigationOnClickListener { finish() }
            tvTitle.text = "名师入驻"
            // The machine-name field is visible only while rbMachine is checked.
            rgType.setOnCheckedChangeListener { _, checkId ->
                when (checkId) {
                    rbPerson.id -> {
                        layoutMachineName.visibility = View.GONE
                    }
                    rbMachine.id -> {
                        layoutMachineName.visibility = View.VISIBLE
                    }
                }
            }
            ivAvatar.setOnClickListener {
                requestPermission()
            }
            tvSubmit.setOnClickListener {
                // Sends the raw text of every field plus the rbPerson flag; this screen does no
                // checking before the call.
                viewModel.submit(
                    rbPerson.isChecked,
                    etMachineName.text.toString(),
                    etName.text.toString(),
                    etMobile.text.toString(),
                    etDesc.text.toString(),
                    etBrief.text.toString()
                )
            }
        }
        // Only Success is handled, showing a toast and closing the screen; other states do nothing
        // here.
        viewModel.submitLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    toast("提交成功")
                    finish()
                }
            }
        }
        viewModel.appConfigLiveData.observe(this) {
            if (it is Resource.Success) {
                Glide.with(mContext)
                    .load(it.data.settleImgUrl)
                    .into(binding.ivBanner)
            }
        }
        // Called after the observers are registered, so the config result reaches the banner
        // observer.
        viewModel.getAppConfig()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results skip every branch and go straight to the super call.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_CAMERA -> {
                    // The camera returns no data here; the photo was written to the path recorded
                    // earlier by getImageCacheFile.
                    cropImage()
                }
                REQUEST_CODE_OPEN_ALBUM -> {
                    // The album gives the picked image as the intent's Uri; if it is missing, the
                    // method returns at once.
                    val uri = data?.data ?: return
                    cropImage(uri)
                }
                REQUEST_CODE_CROP -> {
                    val filePath = data?.getStringExtra("path") ?: return
                    // The cropped file path is written to the view model's holder so it is there
                    // for the later submit.
                    viewModel.getFilePath().value = filePath
                    Glide.with(mContext)
                        .load(filePath)
                        .into(binding.ivAvatar)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun cropImage(uri: Uri) {
        val intent = Intent(mContext, CropActivity::class.java)
        intent.data = uri
        startActivityForResult(intent, REQUEST_CODE_CROP)
    }

    /**
     * Besides building the target file, this records its path in the view model so cropImage() can
     * find the photo after the camera returns.
     */
    private fun getImageCacheFile(): File {
        val fileName: String = FileUtil.fileName + ".jpg"
        val localFile: File = FileUtil.getImageCacheDir(mContext)
        val file = File(localFile.path, fileName)
        viewModel.setImagePathByCamera(file.path)
        return file
    }

    private fun cropImage() {
        // If no camera path was recorded, nothing is cropped.
        val imageFilePath = viewModel.getImagePathByCamera() ?: return

        // Uses the same package-name-plus-.FileProvider authority as intent2Camera, so both build
        // content Uris through one provider.
        val uri = FileProvider.getUriForFile(
            mContext,
            "${mContext.packageName}.FileProvider",
            File(imageFilePath)
        )
        cropImage(uri)
    }

    private fun intent2Album() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_CODE_OPEN_ALBUM)
    }

    private fun intent2Camera() {
        // 通过FileProvider创建一个content类型的Uri
        val photoUri = FileProvider.getUriForFile(
            mContext,
            "${mContext.packageName}.FileProvider",
            getImageCacheFile()
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // 拍照的照片存到photoUri中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(intent, REQUEST_CODE_CAMERA)
    }


    fun getPermissions() = permissions

    fun getListener() = listener

    /**
     * 更新头像
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    fun requestPermission() {
        if (EasyPermissions.hasPermissions(mContext, *permissions)) {
            AvatarSelector.showDialog(
                supportFragmentManager,
                listener
            )
        } else {
            // 请求相机和存储权限
            EasyPermissions.requestPermissions(
                this,
                "更换头像需要相机和存储权限",
                REQUEST_CODE_PERMISSION,
                *permissions
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Left empty because the annotated requestPermission handles the grant.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // (Optional) 默认会进入检查 app 信息界面
        // 已永久拒绝
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.d("TAG", "onPermissionsDenied:$perms ")
            AppSettingsDialog.Builder(this)
                .setTitle("权限未获取")
                .setRationale("更换头像需要相机和存储权限")
                .build().show()
        }
    }
}
