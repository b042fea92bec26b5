/*
 * Shows a two-entry list dialog offering camera or album, reports the picked entry's id to the
 * listener given to showDialog, then cancels itself. The companion creates the fragment, shows it
 * and hands over the listener. onActivityCreated then wires the injected adapter into the base
 * class's recycler view, fills the rows and installs the click handler that forwards the id.
 */
package com.lorratec.study.ui.dialog

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.adapter.TextMenuAdapter
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vo.ImageTextMenu
import com.torlavia.base.BaseListDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AvatarSelector : BaseListDialogFragment() {

    @Inject
    lateinit var adapter: TextMenuAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(LineItemDecoration(mContext))
            adapter = this@AvatarSelector.adapter
        }
        // Replaced by the selection listener set below
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            Toast.makeText(mContext, item.text, Toast.LENGTH_SHORT).show()
        }

        val items = arrayListOf(
            ImageTextMenu(CAMERA, "拍照", 0),
            ImageTextMenu(ALBUM, "从相册选择", 0)
        )
        // Rows are set before the final click handler is attached, and a tap reports item.id,
        // which is CAMERA or ALBUM, not the row position.
        adapter.setNewData(items)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            listener?.onItemClick(item.id)
            dialog?.cancel()
        }
    }

    companion object {
        const val CAMERA = 0
        const val ALBUM = 1

        /**
         * The listener is set right after show(), which only commits a fragment transaction, so it
         * is in place before the view callbacks run.
         */
        fun showDialog(manager: FragmentManager, listener: BaseListDialogFragment.OnItemClickListener) {
            AvatarSelector().apply {
                show(manager, "avatarSelector")
                setOnItemClickListener(listener)
            }
        }
    }
}
