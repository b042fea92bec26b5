/*
 * Shows a four-column grid of share targets supplied by the caller and reports the tapped position
 * to the base class's item-click listener before cancelling. The menu list travels in the fragment
 * arguments under "data", so it is restored with the fragment, while the listener is set on the
 * instance only.
 */
package com.lorratec.study.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.lorratec.study.adapter.ShareAdapter
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vo.ImageTextMenu
import com.torlavia.base.BaseListDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseListDialogFragment::class)
class ShareDialog : Hilt_ShareDialog() {
    @Inject
    lateinit var mAdapter: ShareAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(mContext, 4)
        binding.recyclerView.addItemDecoration(LineItemDecoration(mContext))
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            listener?.onItemClick(position)
            // The position, not the item, is reported, so callers map it back to their own data
            // list.
            dialog?.cancel()
        }
        // The list is stored as Serializable, so it comes back untyped and is cast back to
        // ArrayList of ImageTextMenu; with no arguments the adapter is left empty.
        val array = arguments?.getSerializable("data")
        array?.let { mAdapter.setNewData(array as ArrayList<ImageTextMenu>) }
    }

    companion object {
        fun showDialog(
            manager: FragmentManager,
            data: ArrayList<ImageTextMenu>,
            listener: BaseListDialogFragment.OnItemClickListener
        ) {
            val dialog = ShareDialog()
            dialog.arguments = Bundle().apply { putSerializable("data", data) }
            dialog.setOnItemClickListener(listener)
            dialog.show(manager, "share")
        }
    }
}
