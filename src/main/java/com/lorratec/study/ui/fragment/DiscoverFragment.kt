/*
 * Shows the timeline list with pull-to-refresh and a post action. Camera or gallery picks go
 * through mediaCallback to SendTimelineActivity as type 1, and a text post goes there directly as
 * type 2. All three starts use requireActivity() with REQUEST_SEND, so the result reaches
 * onActivityResult through the host activity, which reloads on RESULT_OK. Every reload goes
 * through viewModel.getTimeLines and the single itemsLiveData observer.
 */
package com.lorratec.study.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.TimeLineAdapter
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.ui.activity.SendTimelineActivity
import com.lorratec.study.ui.activity.VideoPlayerActivity
import com.lorratec.study.ui.dialog.SentTypeDialog
import com.lorratec.study.vm.DiscoverViewModel
import com.lorratec.study.vo.ImageTextMenu
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.torlavia.base.BaseFragment
import com.torlavia.base.view.MultiImageLayout
import com.torlavia.base.vo.Resource
import com.torlavia.base.widget.PhotoViewDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 动态：所有人的动态列表，下拉刷新；“发表”选拍摄 / 相册 / 文字后进入发表页，发表成功后刷新。
 */
@AndroidEntryPoint
class DiscoverFragment : BaseFragment() {
    @Inject
    lateinit var mAdapter: TimeLineAdapter
    private lateinit var binding: ActivityListBinding
    private val viewModel: DiscoverViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.navigationIcon = null
        binding.tvTitle.text = "动态"
        binding.tvMenu.text = "发表"
        binding.tvMenu.visibility = View.VISIBLE
        binding.tvMenu.setOnClickListener {
            // childFragmentManager ties the type picker to this fragment, so it goes away with it.
            SentTypeDialog.showDialog(childFragmentManager, object : SentTypeDialog.OnTypeSelectedListener {
                override fun onTypeSelected(menu: ImageTextMenu) {
                    // Menu id 0 opens the camera for images only, 1 opens the system gallery for
                    // any media type, and 2 skips media and opens the text-only post screen; any
                    // other id does nothing.
                    when (menu.id) {
                        0 -> PictureSelector.create(this@DiscoverFragment)
                            .openCamera(SelectMimeType.ofImage())
                            .forResult(mediaCallback)
                        1 -> PictureSelector.create(this@DiscoverFragment)
                            .openSystemGallery(SelectMimeType.ofAll())
                            .forSystemResult(mediaCallback)
                        2 -> SendTimelineActivity.startActivityForResult(requireActivity(), 2, REQUEST_SEND)
                    }
                }
            })
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = mAdapter
        // onPhotoPreview returns the tapped view for every index, so whichever photo is on screen,
        // the dialog is pointed back at the thumbnail that opened it.
        mAdapter.setOnPhotoClickListener(MultiImageLayout.OnPhotoClickListener { imageView, imageUrls, position ->
            val dialog = PhotoViewDialog.newInstance(imageUrls, position)
            dialog.setTargetView(imageView)
            dialog.setOnPhotoPreviewListener(object : PhotoViewDialog.OnPhotoPreviewListener {
                override fun onPhotoPreview(index: Int): View {
                    return imageView
                }
            })
            dialog.show(childFragmentManager, null)
        })
        // Posts of type 3 carry a course; tapping its card opens the player.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            // Both checks are needed: other child views of a course post, and the same view id in
            // other post types, are ignored.
            if (item.itemType == TimeLineAdapter.TYPE_CLASS && view.id == R.id.layout_class) {
                VideoPlayerActivity.startActivity(mContext, item.videoId)
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getTimeLines()
        }

        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    mAdapter.setNewData(it.data.toMutableList())
                    // finishRefresh runs only while a pull is in progress. The first load and the
                    // reload after posting arrive without one, so the header is left alone.
                    if (binding.refreshLayout.state == RefreshState.Refreshing) {
                        binding.refreshLayout.finishRefresh(true)
                    }
                }
                is Resource.Error -> {
                    // On error the previous list stays and only the message is shown.
                    toast(it.exception.message)
                    if (binding.refreshLayout.state == RefreshState.Refreshing) {
                        binding.refreshLayout.finishRefresh(false)
                    }
                }
                else -> {
                }
            }
        }
        // Runs on every view creation, so a recreated view fetches the list again.
        viewModel.getTimeLines()
    }

    private val mediaCallback = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            // An empty result starts nothing; otherwise the picked media go to the post screen as
            // type 1.
            if (result.isNotEmpty()) {
                SendTimelineActivity.startActivityForResult(requireActivity(), 1, result, REQUEST_SEND)
            }
        }

        // Backing out of the camera or gallery leaves the list as it is.
        override fun onCancel() {
        }
    }

    /**
     * MainActivity hands on the result of the post screen (request 1001).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled post, leaves the list unchanged.
        if (requestCode == REQUEST_SEND && resultCode == Activity.RESULT_OK) {
            viewModel.getTimeLines()
        }
    }

    companion object {
        const val REQUEST_SEND = 1001
    }
}
