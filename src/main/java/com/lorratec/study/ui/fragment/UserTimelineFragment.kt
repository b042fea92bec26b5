/*
 * Shows a user's timeline from the activity-scoped UserInfoViewModel in a RecyclerView backed by
 * an injected TimeLineAdapter. Setup happens in onViewCreated, after onCreateView has inflated the
 * binding. Tapping a photo opens a PhotoViewDialog on that image. Tapping layout_class inside a
 * TYPE_CLASS entry starts VideoPlayerActivity with the entry's videoId. Each successful timeline
 * result replaces the adapter's list, and an error shows its message as a toast.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.TimeLineAdapter
import com.lorratec.study.databinding.FragmentListBinding
import com.lorratec.study.ui.activity.VideoPlayerActivity
import com.lorratec.study.vm.UserInfoViewModel
import com.torlavia.base.BaseFragment
import com.torlavia.base.view.MultiImageLayout
import com.torlavia.base.vo.Resource
import com.torlavia.base.widget.PhotoViewDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class UserTimelineFragment : BaseFragment() {
    @Inject
    lateinit var mAdapter: TimeLineAdapter
    private lateinit var binding: FragmentListBinding

    /**
     * Because the view model belongs to the host activity, this fragment shares its timeline data
     * with anything else the activity hosts.
     */
    private val viewModel: UserInfoViewModel by activityViewModels()

    companion object {
        fun newInstance() = UserTimelineFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root to the fragment manager, which adds the returned
        // view itself.
        binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mAdapter.setOnPhotoClickListener(
            MultiImageLayout.OnPhotoClickListener { imageView, imageUrls, position ->
                val dialog = PhotoViewDialog.newInstance(imageUrls, position)
                // Every onPhotoPreview index returns the one thumbnail that was tapped, even when
                // the dialog pages to another image.
                dialog.setTargetView(imageView)
                dialog.setOnPhotoPreviewListener(object :
                    PhotoViewDialog.OnPhotoPreviewListener {
                    override fun onPhotoPreview(index: Int): View {
                        return imageView
                    }
                })
                // The child fragment manager ties the dialog to this fragment, and it is shown
                // with no tag.
                dialog.show(childFragmentManager, null)
            })
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            // Any other item type, or any other child view in a TYPE_CLASS item, falls into an
            // empty branch and does nothing.
            when (item.itemType) {
                // timeline entries of type 3 carry a video
                TimeLineAdapter.TYPE_CLASS -> when (view.id) {
                    R.id.layout_class -> VideoPlayerActivity.startActivity(mContext, item.videoId)
                    else -> {
                    }
                }
                else -> {
                }
            }
        }

        // Observing with viewLifecycleOwner ends the observer when the view is destroyed, so a
        // recreated view doesn't add a second observer. Any other Resource state, such as Loading,
        // is ignored.
        viewModel.timelineLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // The whole list is replaced, with a mutable copy made from the result.
                    mAdapter.setNewData(it.data.toMutableList())
                }
                is Resource.Error -> {
                    toast(it.exception.message)
                }
            }
        }
    }
}
