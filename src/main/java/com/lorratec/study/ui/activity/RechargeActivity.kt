/*
 * Shows a recharge screen that loads bank transfer details from RechargeViewModel into copyable
 * labels, lets the user attach a payment proof image, and submits a recharge request. Tapping the
 * upload area checks camera and storage permissions through EasyPermissions, then opens
 * AvatarSelector, whose rows start either camera capture or gallery picking. onActivityResult
 * previews the chosen image with Glide and hands its Base64 encoding to the view model. The camera
 * path only works because getImageCacheFile stores the target path in the view model before
 * capture starts, since that path is read back when the result arrives.
 */
package com.lorratec.study.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.lorratec.study.databinding.ActivityRechargeBinding
import com.lorratec.study.ui.dialog.AvatarSelector
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.vm.RechargeViewModel
import com.torlavia.base.BaseListDialogFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint
class RechargeActivity : BaseActivity(),EasyPermissions.PermissionCallbacks {
    companion object {
        fun startActivity(context: Context) = context.startActivity(Intent(context, RechargeActivity::class.java))

        /**
         * Request codes tell camera and album results apart in onActivityResult, and they are kept
         * distinct from 1002, the permission request code.
         */
        const val REQUEST_CAMERA = 1003

        const val REQUEST_ALBUM = 1004

    }

    private lateinit var binding: ActivityRechargeBinding

    private val viewModel: RechargeViewModel by viewModels()

    /**
     * A single lazily created dialog is reused, which lets requestPermission detect whether it is
     * already attached to the fragment manager.
     */
    private val avatarSelector: AvatarSelector by lazy {
        AvatarSelector()
    }

    /**
     * Both permissions are passed as varargs, so the selector opens only when every entry is
     * granted.
     */
    val permissions= arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext,binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.text = "充值"

        // 点击一键复制
        binding.tvNameCopy.setOnClickListener {
            DeviceUtil.copy(mContext,binding.tvName.text.toString())
        }

        // 点击一键复制
        binding.tvCardCopy.setOnClickListener {
            DeviceUtil.copy(mContext,binding.tvCard.text.toString())
        }

        // 点击一键复制
        binding.tvBankCopy.setOnClickListener {
            DeviceUtil.copy(mContext,binding.tvBank.text.toString())
        }

        // 点击一键复制
        binding.tvBankDescCopy.setOnClickListener {
            DeviceUtil.copy(mContext,binding.tvBankDesc.text.toString())
        }

        // 上传凭证
        binding.layoutUpload.setOnClickListener{
            requestPermission()
        }

        // 提交申请
        binding.tvSubmit.setOnClickListener {
            viewModel.recharge("100")
        }

        // 监听回调
        viewModel.rechargeInfoLiveData.observe(this){
            if(it is Resource.Success){
                binding.tvName.text = it.data.name
                binding.tvCard.text = it.data.bankAccount
                binding.tvBank.text = it.data.bankName
                binding.tvBankDesc.text = it.data.bankOpen
            }
        }

        // 监听回调
        viewModel.rechargeResultLiveData.observe(this){
            if(it is Resource.Success){
                toast(it.data.msg)
            }else if(it is Resource.Error){
                toast(it.exception.message)
            }

        }

        // Called after both observers are registered, so the loaded details reach the labels.
        viewModel.getRechargeInfo()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled pickers fall straight through to super and leave the preview and stored Base64
        // unchanged.
        if(resultCode == Activity.RESULT_OK){
            when(requestCode){
                REQUEST_CAMERA -> {    //拍照
                    // With EXTRA_OUTPUT set, the camera writes to the file and returns no image
                    // data, so the path comes from the view model. A null path returns early,
                    // which also skips super.onActivityResult.
                    val imagePathByCamera = viewModel.getImagePathByCamera() ?: return
                    Glide.with(mContext)
                        .load(imagePathByCamera)
                        .into(binding.ivUpload)

                    viewModel.setBase64(FileUtil.filePathToBase64(imagePathByCamera))

                }
                REQUEST_ALBUM -> {   //相册
                    // The gallery returns a content URI, so it is encoded from the URI instead of
                    // a file path.
                    val uri = data?.data ?: return
                    Glide.with(mContext)
                        .load(uri)
                        .into(binding.ivUpload)

                    viewModel.setBase64(FileUtil.uriToBase64(uri))
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    // 意图跳转拍照
    private fun intent2Camera(){
        val cameraFile = getImageCacheFile()
        // getUriForFile throws IllegalArgumentException if no provider with this authority covers
        // the cache directory.
        val authority = mContext.packageName + ".FileProvider"
        val photoUri = FileProvider.getUriForFile(mContext, authority, cameraFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    // 意图跳转相册
    private fun intent2Album(){
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_ALBUM)
    }

    // 供拍照需要
    private fun getImageCacheFile(): File {
        // Each call records a new path in the view model and replaces the one from any earlier
        // capture.
        val fileName = FileUtil.getFileName() + ".jpg"
        val file = File(FileUtil.getImageCacheDir(mContext).path, fileName)
        viewModel.setImagePathByCamera(file.path)
        return file
    }

    // 动态注解申请权限
    @AfterPermissionGranted(1002)
    fun requestPermission(){
        if(EasyPermissions.hasPermissions(mContext,*permissions)){
            // This guard stops a second tap from showing the same fragment instance twice.
            if(!supportFragmentManager.fragments.contains(avatarSelector)) {
                avatarSelector.showNow(supportFragmentManager, "avatar")
                // showNow commits synchronously, so the dialog is attached by the time the
                // listener is set.
                avatarSelector.setOnItemClickListener(listener)
            }
        }else{
            EasyPermissions.requestPermissions(
                this,
                "上传凭证需要相机和存储权限",
                1002,
                *permissions)
        }
    }

    /**
     * Row 0 starts the camera and row 1 the gallery, and any other position is ignored.
     */
    val listener = object : BaseListDialogFragment.OnItemClickListener {
        override fun onItemClick(position: Int) {
            when (position) {
                0 -> {
                    intent2Camera()
                }
                1 -> {
                    intent2Album()
                }
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Without this forwarding neither onPermissionsDenied nor the annotated rerun of
        // requestPermission would fire.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

        // The settings dialog appears only for a "don't ask again" denial, because a plain denial
        // can be asked again on the next tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.d("TAG", "onPermissionsDenied:" + perms + " ")
            AppSettingsDialog.Builder(this)
                .setTitle("权限未获取")
                .setRationale("上传凭证需要相机和存储权限")
                .build()
                .show()
        }

    }
}
