/*
 * Collects the fields of a new album on one screen and submits them through AlbumViewModel. Clicks
 * launch child screens: text input, the tag picker, or the camera or gallery followed by
 * CropActivity. Their results return through onActivityResult, matched by request code, and are
 * written into the view model. LiveData observers then push those values back into the views. The
 * camera path needs a set order: getImageCacheFile stores the target path in the view model before
 * capture, and onActivityResult reads it back to give the crop screen a content URI.
 * EasyPermissions gates the image picker, and a successful create returns RESULT_OK to the caller.
 */
package com.lorratec.study.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.lorratec.study.databinding.ActivityAlbumCreateBinding
import com.lorratec.study.ui.dialog.AlbumSortSelector
import com.lorratec.study.ui.dialog.AvatarSelector
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.vm.AlbumViewModel
import com.lorratec.study.vo.AlbumTagEntity
import com.lorratec.study.vo.SortItem
import com.torlavia.base.BaseListDialogFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.ArrayList
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint(BaseActivity::class)
class AlbumCreateActivity : Hilt_AlbumCreateActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * viewModels scopes the view model to this activity, so its LiveData values survive
     * configuration changes such as rotation.
     */
    private val viewModel by viewModels<AlbumViewModel>()

    private lateinit var binding: ActivityAlbumCreateBinding

    companion object {
        /**
         * The caller gets RESULT_OK under this requestCode only after a successful create; a back
         * press or toolbar navigation finishes without setting a result.
         */
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, AlbumCreateActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        private const val REQUEST_PERMISSION = 4
        private const val REQUEST_CAMERA = 5
        private const val REQUEST_ALBUM = 6
        private const val REQUEST_CROP = 7
        private const val INTENT_INPUT_TITLE = 1
        private const val INTENT_INPUT_CONTENT = 2
        private const val INTENT_SELECT_TAG = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAlbumCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)

        binding.toolbar.setNavigationOnClickListener { finish() }

        // Tapping the image first checks permissions; the picker dialog opens only once both
        // permissions are held.
        binding.ivAlbum.setOnClickListener { requestPermission() }

        binding.tvAlbumTitle.setOnClickListener {
            // Passes the current text so the input screen can prefill it; the edited text comes
            // back as the "content" extra under INTENT_INPUT_TITLE.
            InputActivity.startActivityForResult(
                mContext,
                true,
                "编辑标题",
                binding.tvAlbumTitle.text.toString(),
                INTENT_INPUT_TITLE
            )
        }

        binding.tvSort.setOnClickListener {
            // This only asks the view model to load. The dialog opens from the sortsLiveData
            // observer when a Success arrives, and other states are ignored.
            viewModel.getSorts()
        }

        binding.tvTag.setOnClickListener {
            AlbumTagActivity.startActivityForResult(mContext, INTENT_SELECT_TAG)
        }

        binding.tvContent.setOnClickListener {
            InputActivity.startActivityForResult(
                mContext,
                false,
                "编辑简介",
                binding.tvContent.text.toString(),
                INTENT_INPUT_CONTENT
            )
        }

        binding.tvSubmit.setOnClickListener { viewModel.createAlbum() }

        viewModel.selectedSortLiveData.observe(this) { item ->
            if (item == null) return@observe

            binding.tvSort.text = item.name
        }

        viewModel.sortsLiveData.observe(this) { sorts ->
            if (sorts is Resource.Success) {
                // Copies the data into a local list so the click callback indexes the same list
                // that the dialog shows.
                val list = arrayListOf<SortItem>()
                list.addAll(sorts.data)
                AlbumSortSelector.showDialog(
                    supportFragmentManager,
                    list,
                    object : BaseListDialogFragment.OnItemClickListener {
                        override fun onItemClick(position: Int) {
                            viewModel.selectSort(list[position])
                        }
                    }
                )
            }
        }

        viewModel.titleLiveData.observe(this) {
            // The elvis return skips null values, so the view keeps its last text.
            binding.tvAlbumTitle.text = it ?: return@observe
        }

        viewModel.contentLiveData.observe(this) {
            binding.tvContent.text = it ?: return@observe
        }

        viewModel.selectedTagsLiveData.observe(this) {
            it ?: return@observe

            val list = it

            // Puts the separator before every name except the first. For example, tags A, B, C
            // give "A、B、C", and an empty list gives an empty label.
            var name = ""
            list.forEach { entity ->
                if (list.indexOf(entity) > 0) {
                    name += "、"
                }
                name += entity.name
            }
            binding.tvTag.text = name
        }

        viewModel.imagePathByCrop.observe(this) {
            it ?: return@observe

            Glide.with(mContext)
                .load(it)
                .into(binding.ivAlbum)
        }

        // On success, sets RESULT_OK and closes. On error, toasts the exception message, or an
        // empty string when it has none.
        viewModel.createAlbumResult.observe(this) {
            if (it is Resource.Success) {
                toast("创建成功")
                setResult(RESULT_OK)
                finish()
            } else if (it is Resource.Error) {
                toast(it.exception.message ?: "")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Non-OK results, such as a cancelled camera or crop, change nothing. A missing extra or
        // missing data returns early, which also skips the super call.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CAMERA -> {
                    // The path was stored before capture, because the camera writes to
                    // EXTRA_OUTPUT. It is wrapped with the same authority as in intent2Camera so
                    // the crop screen can read it.
                    val uri = viewModel.getImagePathByCameraValue() ?: return
                    val file =
                        FileProvider.getUriForFile(
                            mContext,
                            mContext.packageName + ".FileProvider",
                            File(uri)
                        )
                    cropImage(file)
                }
                REQUEST_ALBUM -> {
                    cropImage(data?.data ?: return)
                }
                REQUEST_CROP -> {
                    viewModel.setImagePathByCrop(data?.getStringExtra("path") ?: return)
                }
                INTENT_INPUT_TITLE -> {
                    viewModel.setTitle(data?.getStringExtra("content") ?: return)
                }
                INTENT_INPUT_CONTENT -> {
                    viewModel.setContent(data?.getStringExtra("content") ?: return)
                }
                INTENT_SELECT_TAG -> {
                    // The tag screen's "data" extra is cast to ArrayList<AlbumTagEntity>; any
                    // other type would throw ClassCastException here.
                    viewModel.selectTags((data?.getSerializableExtra("data") ?: return) as ArrayList<AlbumTagEntity>)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun cropImage(uri: Uri) {
        // The crop screen receives the source as intent data, and its "path" extra is handled
        // under REQUEST_CROP.
        val intent = Intent(mContext, CropActivity::class.java).apply {
            data = uri
        }
        startActivityForResult(intent, REQUEST_CROP)
    }

    private fun intent2Camera() {
        // Calling getImageCacheFile has the side effect of recording the path in the view model,
        // so it must run before the camera launches.
        val file = getImageCacheFile()
        val uri = FileProvider.getUriForFile(mContext, mContext.packageName + ".FileProvider", file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    private fun intent2Album() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_ALBUM)
    }

    private fun getImageCacheFile(): File {
        // Builds the name from FileUtil.getFileName plus ".jpg" inside the image cache directory;
        // the file itself is not created here.
        val fileName = FileUtil.getFileName() + ".jpg"
        val cacheDir = FileUtil.getImageCacheDir(mContext)
        val file = File(cacheDir.path, fileName)
        viewModel.setImagePathByCamera(file.path)
        return file
    }

    /**
     * After the user grants the permissions, EasyPermissions calls this method again for
     * REQUEST_PERMISSION, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION)
    fun requestPermission() {
        if (EasyPermissions.hasPermissions(mContext, *permissions)) {
            AvatarSelector.showDialog(supportFragmentManager, listener)
        } else {
            EasyPermissions.requestPermissions(
                this,
                "更换头像需要相机和存储权限",
                REQUEST_PERMISSION,
                *permissions
            )
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what fires the PermissionCallbacks and the
        // @AfterPermissionGranted rerun.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Only a permanent denial shows a dialog that points to the app settings. An ordinary
        // denial is silent, and a later tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            Log.d("TAG", "onPermissionsDenied:$perms ")
            AppSettingsDialog.Builder(this)
                .setTitle("权限未获取")
                .setRationale("更换头像需要相机和存储权限")
                .build()
                .show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * hasPermissions requires every entry here, so a single missing permission triggers a request
     * for both.
     */
    val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    // Item 0 opens the camera, item 1 the gallery
    val listener = object : BaseListDialogFragment.OnItemClickListener {
        override fun onItemClick(position: Int) {
            // Positions that match neither selector constant are ignored.
            when (position) {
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
