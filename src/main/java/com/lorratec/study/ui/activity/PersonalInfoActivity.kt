/*
 * Shows and edits a user profile: onCreate wires each row to an input screen or a selector dialog,
 * and onActivityResult routes returned values by request code into PersonalViewModel setters. Two
 * observers keep the screen in step with the view model: userInfoLiveData fills the rows, and
 * editResultLiveData drives the loading dialog and toasts. Changing the avatar runs a fixed chain:
 * permission check, choice of source, camera or album, CropActivity, and finally Base64 encoding
 * of the cropped file for the view model. The camera file path is stored in the view model between
 * launching the camera and starting the crop.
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
import com.lorratec.study.R
import com.lorratec.study.databinding.ActivityPersonalInfoBinding
import com.lorratec.study.ui.dialog.AvatarSelector
import com.lorratec.study.ui.dialog.CitySelector
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.ui.dialog.MenuSelector
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.vm.PersonalViewModel
import com.lorratec.study.vo.CityEntity
import com.lorratec.study.vo.CountyEntity
import com.lorratec.study.vo.ImageTextMenu
import com.lorratec.study.vo.ProvinceEntity
import com.torlavia.base.BaseListDialogFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import javax.inject.Inject

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint
class PersonalInfoActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    private lateinit var binding: ActivityPersonalInfoBinding
    private val viewModel: PersonalViewModel by viewModels()

    @Inject
    lateinit var loadingDialog: LoadingDialog

    /**
     * Both permissions must be held before the avatar source dialog opens; the array is spread
     * into every EasyPermissions call.
     */
    val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonalInfoActivity::class.java))
        }

        const val REQUEST_USERNAME = 1001
        const val REQUEST_PERMISSION = 1002
        const val REQUEST_CAMERA = 1003
        const val REQUEST_ALBUM = 1004
        const val REQUEST_CROP = 1005
        const val REQUEST_BIRTHDAY = 1006
        const val REQUEST_SAY = 1007
        const val REQUEST_EMAIL = 1008
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersonalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // The avatar click goes through the permission check rather than opening the source dialog
        // directly.
        binding.ivAvatar.setOnClickListener {
            requestPermission()
        }

        binding.tvUsername.setOnClickListener {
            // The arguments are the single-line flag, the title, the starting text and the request
            // code; the edited text comes back in the "content" extra. The nickname editor starts
            // empty, while the birthday, declaration and email editors start from the text already
            // shown.
            InputActivity.startActivityForResult(
                mContext,
                isSingleLine = true, "编辑昵称", "", REQUEST_USERNAME)
        }

        binding.tvCity.setOnClickListener {
            CitySelector.showDialog(supportFragmentManager, object : CitySelector.OnCitySelectedListener {
                override fun onCitySelected(province: ProvinceEntity, city: CityEntity, county: CountyEntity) {
                    // Only the three ids are passed on; tvCity is not changed here, only by the
                    // userInfo observer.
                    viewModel.setCity(province.provinceId, city.cityId, county.countyId)
                }
            })
        }

        binding.layoutSex.setOnClickListener {
            // Menu ids 1 and 2 are the same sex codes the userInfo observer turns back into
            // labels.
            val list = arrayListOf(
                ImageTextMenu(1, "男", ""),
                ImageTextMenu(2, "女", "")
            )
            MenuSelector.showDialog(supportFragmentManager, list, object : BaseListDialogFragment.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The tapped position indexes the list, for example position 1 gives id 2,
                    // which is sent as the string "2".
                    val menu = list[position]
                    viewModel.setSex(menu.id.toString())
                }
            })
        }

        binding.layoutBirthday.setOnClickListener {
            InputActivity.startActivityForResult(
                mContext,
                isSingleLine = true, "填写出生日期", binding.tvBirthday.text.toString(), REQUEST_BIRTHDAY)
        }

        binding.layoutSay.setOnClickListener {
            InputActivity.startActivityForResult(
                mContext,
                isSingleLine = false, "填写个人宣言", binding.tvSay.text.toString(), REQUEST_SAY)
        }

        binding.layoutEmail.setOnClickListener {
            InputActivity.startActivityForResult(
                mContext,
                isSingleLine = true, "填写Email", binding.tvEmail.text.toString(), REQUEST_EMAIL)
        }

        binding.tvAddress.setOnClickListener {
            AddressListActivity.startActivity(mContext)
        }

        viewModel.apply {
            // Loading shows the dialog, and both Success and Error cancel it; when the exception
            // has no message, Error shows a default text.
            editResultLiveData.observe(this@PersonalInfoActivity) {
                when(it) {
                    is Resource.Success -> {
                        toast("修改成功")
                        loadingDialog.cancel()
                    }
                    is Resource.Error -> {
                        loadingDialog.cancel()
                        toast(it.exception.message ?: "修改失败")
                    }
                    is Resource.Loading -> {
                        loadingDialog.show(supportFragmentManager)
                    }
                    else -> {}
                }
            }

            userInfoLiveData.observe(this@PersonalInfoActivity) { res ->
                when(res) {
                    is Resource.Success -> {
                        val userInfo = res.data
                        Glide.with(mContext)
                            .load(userInfo.thumb)
                            .placeholder(R.mipmap.ic_default_avatar)
                            .circleCrop()
                            .into(binding.ivAvatar)

                        binding.tvUsername.text = userInfo.username
                        // Any code other than "1" or "2", including null, leaves the label blank.
                        binding.tvSex.text = when(userInfo.sex) {
                            "1" -> "男"
                            "2" -> "女"
                            else -> ""
                        }
                        binding.tvBirthday.text = userInfo.birthday
                        // The three names are joined with no separator.
                        binding.tvCity.text = "${userInfo.provinceName}${userInfo.cityName}${userInfo.countyName}"
                        binding.tvSay.text = userInfo.sayWord
                        binding.tvEmail.text = userInfo.email
                    }
                    is Resource.Error -> {
                        Log.e("TAG", "onCreate: ", res.exception)
                    }
                    is Resource.Loading -> {

                    }
                    else -> {}
                }
            }

            path.observe(this@PersonalInfoActivity) {
                Log.d("TAG", "onCreate: $it")
            }

            // Starts the load whose result the userInfo observer above renders.
            getUserInfo()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not RESULT_OK, such as a user backing out, change nothing and go
        // straight to the super call.
        if (resultCode == RESULT_OK) {
            when(requestCode) {
                // With EXTRA_OUTPUT set, the photo is at the path saved before the camera started,
                // so the result intent is not read.
                REQUEST_CAMERA -> {
                    cropImage()
                }
                REQUEST_USERNAME -> {
                    // A missing extra becomes an empty string, which is still passed to the
                    // setter.
                    viewModel.setUsername(data?.getStringExtra("content") ?: "")
                }
                REQUEST_BIRTHDAY -> {
                    viewModel.setBirthday(data?.getStringExtra("content") ?: "")
                }
                REQUEST_SAY -> {
                    viewModel.setSayWord(data?.getStringExtra("content") ?: "")
                }
                REQUEST_EMAIL -> {
                    viewModel.setEmail(data?.getStringExtra("content") ?: "")
                }
                REQUEST_ALBUM -> {
                    // A null uri returns early, which also skips the super call at the end.
                    val uri = data?.data ?: return
                    cropImage(uri)
                }
                REQUEST_CROP -> {
                    // CropActivity hands back the cropped file path under "path", and that file is
                    // encoded to Base64 for upload.
                    val path = data?.getStringExtra("path") ?: return
                    val base64 = FileUtil.filePathToBase64(path)
                    viewModel.setBase64(base64)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun cropImage(uri: Uri) {
        startActivityForResult(Intent(mContext, CropActivity::class.java).apply {
            data = uri
        }, REQUEST_CROP)
    }

    /**
     * Building a File does not create anything on disk. The path is saved in the view model so
     * that it is still known when the camera result arrives.
     */
    private fun getImageCacheFile(): File {
        val fileName = FileUtil.getFileName() + ".jpg"
        val imagePath = FileUtil.getImageCacheDir(mContext).path
        val img = File(imagePath, fileName)
        viewModel.setImagePathByCamera(img.path)
        return img
    }

    private fun cropImage() {
        // Nothing happens if no camera path was recorded.
        val imagePath = viewModel.getImagePathByCamera() ?: return
        // The authority string must match the one declared for the FileProvider, or getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(mContext, mContext.packageName + ".FileProvider", File(imagePath))
        cropImage(uri)
    }

    private fun intent2Camera() {
        val imgFile = getImageCacheFile()
        val uri = FileProvider.getUriForFile(mContext, mContext.packageName + ".FileProvider", imgFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera writes the full-size image to this uri rather than returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    private fun intent2Album() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_ALBUM)
    }

    /**
     * Ids other than the two AvatarSelector constants are ignored.
     */
    val listener = object : BaseListDialogFragment.OnItemClickListener {
        override fun onItemClick(id: Int) {
            when(id) {
                AvatarSelector.CAMERA -> {
                    intent2Camera()
                }
                AvatarSelector.ALBUM -> {
                    intent2Album()
                }
            }
        }
    }

    /**
     * EasyPermissions calls this method again once every requested permission is granted, so the
     * source dialog opens right after the grant.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION)
    fun requestPermission() {
        if (EasyPermissions.hasPermissions(mContext, *permissions)) {
            AvatarSelector.showDialog(supportFragmentManager, listener)
        } else {
            EasyPermissions.requestPermissions(this, "更换头像需要相机和存储权限", REQUEST_PERMISSION, *permissions)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call the callbacks below and the annotated
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Some permissions have been granted
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial leads to the system settings dialog; after an ordinary denial,
        // the next avatar tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.d("TAG", "onPermissionsDenied:$perms ")
            AppSettingsDialog.Builder(this)
                .setTitle("权限未获取")
                .setRationale("更换头像需要相机和存储权限")
                .build().show()
        }
    }
}
