/*
 * Shows a one-column text menu built from the list passed to showDialog. It reports the tapped
 * row's position, not an item id, to the listener and then closes. The list travels in the
 * arguments bundle, so it is read back in onActivityCreated and is available again when the
 * fragment is recreated.
 */
package com.lorratec.study.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.adapter.TextMenuAdapter
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vo.ImageTextMenu
import com.torlavia.base.BaseListDialogFragment

/**
 * 文字菜单，点击后把所在行的位置交给监听并关闭
 */
class MenuSelector : BaseListDialogFragment() {

    private val adapter = TextMenuAdapter()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(LineItemDecoration(mContext))
            adapter = this@MenuSelector.adapter
        }
        @Suppress("UNCHECKED_CAST")
        val data = arguments?.getSerializable(DATA) as ArrayList<ImageTextMenu>?
        adapter.setNewData(data)
        adapter.setOnItemClickListener { _, _, position ->
            listener?.onItemClick(position)
            dialog?.cancel()
        }
    }

    companion object {
        private const val DATA = "data"

        fun showDialog(
            manager: FragmentManager,
            data: ArrayList<ImageTextMenu>,
            listener: BaseListDialogFragment.OnItemClickListener
        ) {
            MenuSelector().apply {
                arguments = Bundle().apply { putSerializable(DATA, data) }
                // The listener is assigned right after show returns, while the transaction is
                // still pending, so it is set before any row can be tapped.
                show(manager, "menuSelector")
                setOnItemClickListener(listener)
            }
        }
    }
}
