/*
 * Shows a list of ImageTextMenu rows supplied by the caller in a list dialog with an optional
 * header, then reports the tapped position to a listener and cancels. showDialog puts the list and
 * the title into the fragment arguments, shows the dialog and registers the listener.
 * onActivityCreated reads both values back, builds the header only for a non-empty title and hands
 * the list to the adapter. The rows come only from the arguments, so they stay the same for as
 * long as the dialog lives.
 */
package com.lorratec.study.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.TextMenuAdapter
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vo.ImageTextMenu
import com.torlavia.base.BaseListDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseListDialogFragment::class)
class PlaySpeedSelector @Inject constructor() : Hilt_PlaySpeedSelector() {

    @Inject
    lateinit var adapter: TextMenuAdapter


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(mContext)
            val bottomLine = LineItemDecoration(mContext)
            addItemDecoration(bottomLine)
            adapter = this@PlaySpeedSelector.adapter
        }

        adapter.setOnItemClickListener { _, _, position ->
            Toast.makeText(mContext, adapter.data[position].text, Toast.LENGTH_SHORT).show()
        }

        // The title comes from the bundle that showDialog sets. A null or empty title means no
        // header is added.
        val title = arguments?.getString("title")
        if (!title.isNullOrEmpty()) {
            val header = TextView(mContext)
            header.text = title
            header.textSize = 16f
            header.setTextColor(ContextCompat.getColor(mContext, R.color.text_black_active))
            // The header spans the full width and has a height of 48 and a start padding of 16,
            // both converted through DeviceUtil.dip2px.
            header.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 48f)
            )
            header.setPaddingRelative(DeviceUtil.dip2px(mContext, 16f), 0, 0, 0)
            header.gravity = Gravity.CENTER_VERTICAL
            adapter.setHeaderView(header, 0)
        }
        // The list is read back as a Serializable and cast to a nullable list. If the key is
        // missing, the cast gives null, and that null is passed straight to setNewData.
        val items = arguments?.getSerializable("data") as ArrayList<ImageTextMenu>?
        adapter.setNewData(items)
        // Forwards the tapped position to the listener held by the base class, then cancels the
        // dialog.
        adapter.setOnItemClickListener { adapter, view, position ->
            listener?.onItemClick(position)
            dialog?.cancel()
        }
    }

    companion object {


        const val CAMERA = 0
        const val ALBUM = 1

        /**
         * The rows and the title both go into the arguments bundle, so they are restored with the
         * fragment. The listener is set only after show.
         */
        fun showDialog(manager: FragmentManager, title: String, data: ArrayList<ImageTextMenu>,
            listener: BaseListDialogFragment.OnItemClickListener
        ) {
            val selector = PlaySpeedSelector()

            val arguments = Bundle()
            arguments.putSerializable("data", data)
            arguments.putString("title", title)

            selector.arguments = arguments
            selector.show(manager, "avatarSelector")
            selector.setOnItemClickListener(listener)
        }
    }
}
