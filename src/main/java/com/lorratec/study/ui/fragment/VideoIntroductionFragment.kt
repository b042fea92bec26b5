/*
 * Shows the images of the current video's detail in a RecyclerView. onCreateView inflates the
 * binding, and onActivityCreated attaches the injected adapter and observes the detail LiveData of
 * the VideoViewModel shared with the host activity. Each successful result replaces the adapter's
 * data with that detail's images.
 */
package com.lorratec.study.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.lorratec.study.adapter.ImageAdapter
import com.lorratec.study.databinding.FragmentVideoIntroductionBinding
import com.lorratec.study.vm.VideoViewModel
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(com.torlavia.base.BaseFragment::class)
class VideoIntroductionFragment : Hilt_VideoIntroductionFragment() {

    private lateinit var binding: FragmentVideoIntroductionBinding

    /**
     * Being scoped to the activity, this is the same VideoViewModel instance that other fragments
     * of the activity obtain with activityViewModels.
     */
    private val viewModel: VideoViewModel by activityViewModels()

    @Inject
    lateinit var adapter: ImageAdapter

    companion object {
        fun newInstance() = VideoIntroductionFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here, because onActivityCreated reads it right after the
        // view exists.
        binding = FragmentVideoIntroductionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.adapter = adapter
        // Tying the observer to viewLifecycleOwner drops it when the view is destroyed, so a
        // recreated view never receives updates twice.
        viewModel.videoDetailLiveData.observe(viewLifecycleOwner, {
            // Any non-success result leaves the images already shown in place.
            if (it is Resource.Success) {
                val images = it.data.detail.images
                adapter.setNewData(images.toMutableList())
            }
        })
    }

}
