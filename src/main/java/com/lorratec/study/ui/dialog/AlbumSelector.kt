/*
 * Lists the user's albums in a list dialog and reports the choice through OnAlbumSelectedListener.
 * onActivityCreated wires the adapter, adds a fixed "create album" header row and observes
 * AlbumViewModel's albums. Only then does it call getAlbums, so the first result is observed. The
 * loading dialog is shown while the Resource is Loading and cancelled on Success or Error. A
 * RESULT_OK activity result triggers another load.
 */
package com.lorratec.study.ui.dialog

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.AlbumSelectorAdapter
import com.lorratec.study.databinding.ItemAlbumSelectorBinding
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vm.AlbumViewModel
import com.lorratec.study.vo.AlbumItem
import com.torlavia.base.BaseListDialogFragment
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AlbumSelector : BaseListDialogFragment() {
    @Inject
    lateinit var mAdapter: AlbumSelectorAdapter

    @Inject
    lateinit var loadingDialog: LoadingDialog
    private val viewModel: AlbumViewModel by viewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(LineItemDecoration(mContext))
            adapter = mAdapter
        }
        binding.tvTitle.text = "选择专辑"
        binding.tvTitle.visibility = View.VISIBLE
        // The header reuses the album item layout for the create entry. Tapping it only notifies
        // the listener and leaves this dialog open.
        ItemAlbumSelectorBinding.inflate(layoutInflater, null, false).run {
            ivAlbum.setImageResource(R.mipmap.ic_add_album)
            tvName.text = "新建专辑"
            root.setOnClickListener {
                onAlbumSelectedListener?.createNewAlbum()
            }
            mAdapter.setHeaderView(root)
        }
        // Selecting an album notifies the listener and then closes the dialog.
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.getItem(position)
            onAlbumSelectedListener?.onAlbumSelected(data)
            dialog?.cancel()
        }
        viewModel.albumsLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    mAdapter.setNewData(it.data.toMutableList())
                    loadingDialog.cancel()
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                }
                is Resource.Loading -> {
                    // Shown through the child fragment manager, so it belongs to this dialog
                    // rather than the host.
                    loadingDialog.show(childFragmentManager)
                }
            }
            if (it is Resource.Success) {
                mAdapter.setNewData(it.data.toMutableList())
            }
        }
        viewModel.getAlbums()
    }

    /**
     * Reloads for any request code whose result is RESULT_OK; other results leave the list
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            viewModel.getAlbums()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val DATA = "data"
        /**
         * The dialog is shown before the listener is set, which works because the listener is only
         * read from click handlers. It lives in a plain field, not in arguments, so after
         * recreation it is null and the safe calls make clicks do nothing.
         */
        fun showDialog(
            manager: FragmentManager,
            listener: (OnAlbumSelectedListener)
        ) {
            val dialog = AlbumSelector()
            dialog.show(manager, "albumSelector")
            dialog.setOnAlbumSelectedListener(listener)
        }
    }

    interface OnAlbumSelectedListener {
        /**
         * 选择专辑的回调
         */
        fun onAlbumSelected(album: AlbumItem)

        /**
         * 点击新建专辑的回调
         */
        fun createNewAlbum()
    }

    private var onAlbumSelectedListener: OnAlbumSelectedListener? = null
    fun setOnAlbumSelectedListener(listener: OnAlbumSelectedListener) {
        onAlbumSelectedListener = listener
    }
}
