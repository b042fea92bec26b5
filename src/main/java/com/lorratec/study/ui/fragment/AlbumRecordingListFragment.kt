/*
 * Lists the recordings of one album whose status matches the status given at creation, so several
 * instances can show one album split by status. newInstance stores the album id and status in the
 * arguments. Once the activity exists, the fragment attaches the injected adapter and observes the
 * view model's album detail. It filters each successful result by status before handing it to the
 * adapter, and only then asks the view model to load the album.
 */
package com.lorratec.study.ui.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.adapter.AlbumRecordingListAdapter
import com.lorratec.study.databinding.FragmentListBinding
import com.lorratec.study.vm.AlbumDetailViewModel
import com.lorratec.study.vo.AlbumRecordingItem
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlbumRecordingListFragment : TAFragmentHasTitle() {


    companion object {

        /**
         * Key for the status argument; onActivityCreated reads it back using the same literal text
         * rather than this constant.
         */
        private const val STATUS = "status"

        fun newInstance(albumId: Int, status: Int): AlbumRecordingListFragment {
            val fragment = AlbumRecordingListFragment()
            val args = Bundle()
            args.putInt("albumId", albumId)
            args.putInt(STATUS, status)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var mAdapter: AlbumRecordingListAdapter

    private lateinit var binding: FragmentListBinding
    private val viewModel: AlbumDetailViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only when the
        // fragment has no arguments at all.
        val status = arguments?.getInt("status") ?: 1
        // Loading results are ignored, and the observer is tied to the view's lifecycle, so
        // results stop arriving once the view is destroyed.
        viewModel.albumDetailLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {

                }
                is Resource.Success -> {
                    // Only show the recordings whose status matches this tab
                    val data = resource.data.list
                    // For example, items with statuses 1, 2 and 1 on a fragment created with
                    // status 1 keep only the first and third.
                    val list: MutableList<AlbumRecordingItem> = data.filter {
                        it.status == status
                    }.toMutableList()
                    mAdapter.setNewData(list)
                }
            }
        }
        // A missing albumId key still yields 0, which is requested; only null arguments skip the
        // load.
        arguments?.getInt("albumId")?.let {
            viewModel.getAlbumDetail(it)
        }
    }


    private var player: MediaPlayer? = null
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            player?.stop()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.stop()
        player?.release()
    }
}
