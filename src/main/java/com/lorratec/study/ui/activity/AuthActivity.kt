/*
 * Collects a name, an ID number and two photos for an authentication submission. Tapping either
 * photo view records in isFront which side is being filled, checks camera and storage permissions,
 * then shows a camera-or-album picker. The chosen image's Uri comes back through onActivityResult
 * and is stored in the view model as the front or back Uri, and that LiveData loads it into the
 * matching ImageView with Glide. Submitting calls the view model's auth only when the agreement
 * box is ticked, and the resulting Resource stream drives a loading dialog, a toast and closing
 * the screen. isFront and cameraUri carry state across the trip to the external activity, so both
 * are set before it launches.
 */
package com.lorratec.study.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.lorratec.study.databinding.ActivityAuthBinding
import com.lorratec.study.ui.dialog.AvatarSelector
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.vm.AuthViewModel
import com.torlavia.base.BaseListDialogFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Hilt injects loadingDialog during onCreate, before it is first shown, and the class also
 * receives the EasyPermissions grant and deny callbacks.
 */
@AndroidEntryPoint
class AuthActivity: BaseActivity(), EasyPermissions.PermissionCallbacks {
    companion object{
        fun startActivity(context: Context){
            context.startActivity(Intent(context,AuthActivity::class.java))
        }
        /**
         * These request codes are matched in onActivityResult, and REQUEST_ALBUM is also used as
         * the permission request code.
         */
        const val REQUEST_CAMERA = 1001
        const val REQUEST_ALBUM = 1002
    }
    private lateinit var binding: ActivityAuthBinding

    private val viewModel:AuthViewModel by viewModels()

    @Inject
    lateinit var loadingDialog: LoadingDialog

    /**
     * Read only when a result returns, so the image goes to whichever side was tapped last.
     */
    private var isFront = false

    /**
     * Holds the FileProvider Uri that the camera writes into, and the camera result is taken from
     * this field rather than from the returned Intent.
     */
    private var cameraUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext,binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvSubmit.setOnClickListener {
            // No field checks happen here, so empty name or ID text is passed to auth as it
            // stands.
            if(binding.cbAgreement.isChecked){
                viewModel.auth(binding.etName.text.toString(),binding.etIdCard.text.toString())
            }else{
                toast("请勾选入驻协议")
            }
        }
        binding.tvAgreement.setOnClickListener {
            WebActivity.startActivity(mContext,"http://portal.example/Index/index/card_apply")
        }
        binding.ivFront.setOnClickListener {
            isFront = true
            requestPermission()
        }
        binding.ivBehind.setOnClickListener {
            isFront = false
            requestPermission()
        }

        // Loading shows the dialog, while Success and Error both cancel it; Success also closes
        // the screen, and Error shows the exception message.
        viewModel.authLiveData.observe(this){
            when(it){
                is Resource.Loading -> {
                    loadingDialog.show(supportFragmentManager)
                }
                is Resource.Success -> {
                    loadingDialog.cancel()
                    toast("提交成功")
                    finish()
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                    toast(it.exception.message)
                }
            }
        }
        // The view model outlives configuration changes and LiveData replays its last value to a
        // new observer, so a selected image reloads after recreation.
        viewModel.frontUriLiveData.observe(this){
            Log.d("TAG", "onCreate: $it")
            Glide.with(mContext).load(it).into(binding.ivFront)
        }
        viewModel.behindUriLiveData.observe(this){
            Glide.with(mContext).load(it).into(binding.ivBehind)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results change nothing and leave the earlier image in place.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_ALBUM -> {
                    // An album result without a data Uri returns here, so super.onActivityResult
                    // is skipped in that case.
                    val imageUri = data?.data ?: return
                    Log.d("TAG", "onActivityResult: $imageUri")
                    if(isFront){
                        viewModel.setFrontUri(imageUri)
                    }else{
                        viewModel.setBehindUri(imageUri)
                    }
                }
                REQUEST_CAMERA -> {
                    // If cameraUri is null, no image is set even on RESULT_OK.
                    cameraUri?.let { imageUri ->
                        if(isFront){
                            viewModel.setFrontUri(imageUri)
                        }else{
                            viewModel.setBehindUri(imageUri)
                        }
                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The target URI is kept before the camera starts, and onActivityResult hands it to the view
     * model only when REQUEST_CAMERA returns RESULT_OK.
     */
    private fun intent2Camera() {
        // Each shot gets a new name from FileUtil.getFileName plus ".jpg" in the image cache
        // directory, and only the path is built here while the camera app writes the file.
        val imageCachePath = getImageCachePath()
        // The authority is the package name plus ".FileProvider" and must match a declared
        // provider that covers this directory, or getUriForFile throws.
        val imageUri = FileProvider.getUriForFile(mContext, mContext.packageName + ".FileProvider", File(imageCachePath))

        cameraUri = imageUri

        val intent_camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent_camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        startActivityForResult(intent_camera, REQUEST_CAMERA)
    }

    private fun getImageCachePath(): String {
        val pictureName: String = FileUtil.getFileName() + ".jpg"
        val dir = FileUtil.getImageCacheDir(mContext)
        return File(dir.path, pictureName).absolutePath
    }
    private fun intent2Album() {
        // ACTION_PICK on external images returns the picked content Uri in data.data, which the
        // album branch reads.
        val intent_album = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent_album, REQUEST_ALBUM)
    }

    /**
     * Both permissions are checked together, and the picker opens only when all of them are
     * granted.
     */
    val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * EasyPermissions re-runs this method after a grant only when the annotation code equals the
     * code passed to requestPermissions below; both use REQUEST_ALBUM.
     */
    @AfterPermissionGranted(REQUEST_ALBUM)
    fun requestPermission() {
        if (EasyPermissions.hasPermissions(mContext, *permissions)) {
            AvatarSelector.showDialog(supportFragmentManager,object: BaseListDialogFragment.OnItemClickListener {
                override fun onItemClick(id: Int) {
                    when (id) {
                        AvatarSelector.CAMERA -> {
                            //相机
                            intent2Camera()
                        }
                        AvatarSelector.ALBUM -> {
                            //相册
                            intent2Album()
                        }
                    }
                }
            })
        } else {
            // The rationale text is shown before the system prompt, and after a grant the
            // annotation runs requestPermission again, which opens the picker.
            EasyPermissions.requestPermissions(
                this,
                "更换头像需要相机和存储权限",
                REQUEST_ALBUM,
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
        // Passing the result to EasyPermissions is what triggers the @AfterPermissionGranted
        // re-run and the onPermissionsGranted and onPermissionsDenied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this)
    }

    /**
     * Left empty because the annotated requestPermission already handles a grant.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The settings dialog appears only when a permission is permanently denied, and an
        // ordinary denial just leaves the screen unchanged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.d("TAG", "onPermissionsDenied:" + perms + " ")
            AppSettingsDialog.Builder(this)
                .setTitle("权限未获取")
                .setRationale("更换头像需要相机和存储权限")
                .build()
                .show()
        }
    }

    /**
     * Maps picker ids to a camera or album launch the same way as the listener built inside
     * requestPermission.
     */
    val listener = object : BaseListDialogFragment.OnItemClickListener{
        override fun onItemClick(id: Int) {
            when(id){
                AvatarSelector.CAMERA -> {
                    intent2Camera()
                }
                AvatarSelector.ALBUM -> {
                    intent2Album()
                }
            }
        }


    }

}
