/*
 * Shows the recordings for one status, plays any of them through a single shared MediaPlayer, and
 * deletes one after the user confirms. The status travels in the fragment arguments from
 * newInstance, and onActivityCreated reads it back to load the list. The same status is reloaded
 * on pull-to-refresh and after a successful delete. Two LiveData streams from the view model drive
 * the UI: one fills the adapter, the other reports delete progress. Each item's isPlaying flag
 * drives the row's play indicator; the flags are cleared before each new play and when the
 * fragment is hidden, and the player is released on destroy.
 */
package com.lorratec.study.ui.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.RecordingListAdapter
import com.lorratec.study.databinding.FragmentListBinding
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.vm.RecordingListViewModel
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 录音管理列表
 */
@AndroidEntryPoint(com.torlavia.base.BaseFragment::class)
class RecordingListFragment : Hilt_RecordingListFragment() {

    private val viewModel: RecordingListViewModel by viewModels()

    @Inject
    lateinit var loadingDialog: LoadingDialog

    private lateinit var binding: FragmentListBinding

    @Inject
    lateinit var mAdapter: RecordingListAdapter

    /**
     * Created on the first play tap and reused for every later item, so at most one recording
     * plays at a time.
     */
    private var player: MediaPlayer? = null

    companion object {
        private const val STATUS = "status"
        /**
         * Storing the status in arguments rather than a field lets it survive fragment recreation;
         * it is read back when the list is loaded.
         */
        fun newInstance(status: Int): RecordingListFragment {
            return RecordingListFragment().apply {
                arguments = Bundle().apply {
                    putInt(STATUS, status)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Row child clicks are dispatched by view id; ids other than play and delete are ignored.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.iv_play -> {
                    if (player == null) {
                        player = MediaPlayer()
                    }
                    // Clears every flag first, so that only the tapped item can end up marked as
                    // playing.
                    mAdapter.data.forEach { it.isPlaying = false }
                    mAdapter.notifyDataSetChanged()
                    player?.run {
                        try {
                            // Resetting returns the player to its idle state, so a new source can
                            // be set even while another track is loaded or playing.
                            reset()
                            setDataSource(item.url)
                            prepare()
                            setOnPreparedListener {
                                it.start()
                                toast("正在播放")
                                item.isPlaying = true
                                mAdapter.notifyDataSetChanged()
                            }
                            setOnCompletionListener {
                                item.isPlaying = false
                                mAdapter.notifyDataSetChanged()
                            }
                        } catch (e: Exception) {
                            // Catches exceptions from reset, setDataSource and prepare; the flags
                            // were already cleared, so no row is left showing as playing.
                            toast("播放失败")
                            e.printStackTrace()
                        }
                    }
                }
                // Deletion runs only from the positive button and is keyed by item id; its outcome
                // arrives through the delete LiveData observed below.
                R.id.tv_del -> {
                    AlertDialog.Builder(mContext)
                        .setMessage("是否删除该录音？")
                        .setPositiveButton("删除") { _, _ ->
                            viewModel.delRecording(item.id)
                        }
                        .setNegativeButton("取消") { _, _ ->
                        }
                        .create().show()
                }
            }
        }
        // Loading is ignored. Success and Error both end an in-progress refresh with
        // finishRefresh(300), and only Success replaces the list.
        viewModel.getRecordingListLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh(300)
                    }
                    // toMutableList hands the adapter a new list, separate from the one held by
                    // the Resource.
                    mAdapter.setNewData(it.data.toMutableList())
                }
                is Resource.Error -> {
                    if (binding.refreshLayout.isRefreshing) {
                        binding.refreshLayout.finishRefresh(300)
                    }
                }
            }
        }
        // With no arguments the status falls back to 1; newInstance(2) yields 2.
        val status = arguments?.getInt(STATUS) ?: 1
        viewModel.getRecording(status)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getRecording(status)
        }
        // The loading dialog is shown while the delete is in progress and cancelled by each later
        // result. A success reloads the list so the deleted row disappears.
        viewModel.getDelResultLiveData().observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    loadingDialog.show(childFragmentManager)
                }
                is Resource.Success -> {
                    loadingDialog.cancel()
                    toast("删除成功")
                    viewModel.getRecording(status)
                }
                is Resource.ApiError -> {
                    loadingDialog.cancel()
                    toast(it.message)
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                    it.exception.printStackTrace()
                }
            }
        }
    }

    /**
     * Stops playback and clears the flags on hide, so returning to the fragment shows no stale
     * playing indicator.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            player?.stop()
            mAdapter.data.forEach { it.isPlaying = false }
            mAdapter.notifyDataSetChanged()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe calls skip both steps if nothing was ever played.
        player?.stop()
        player?.release()
    }
}
