/*
 * Lists media items from a StationDetailViewModel in a list dialog, with an optional text header,
 * and reports the tapped row position to the listener property the base class holds. showDialog
 * passes the title through the fragment arguments, shows the dialog and then registers the
 * listener. In onActivityCreated the recycler view gets the injected adapter. A header TextView is
 * built only when the title is not empty. The observed mediaItems are mapped to menu rows each
 * time they change. A tap forwards the position and cancels the dialog.
 */
package com.lorratec.study.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.TextMenuAdapter
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.LineItemDecoration
import com.lorratec.study.vm.StationDetailViewModel
import com.lorratec.study.vo.ImageTextMenu
import com.torlavia.base.BaseListDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseListDialogFragment::class)
class PlayListSelector @Inject constructor() : Hilt_PlayListSelector() {

    private val viewModel: StationDetailViewModel by viewModels()

    @Inject
    lateinit var adapter: TextMenuAdapter


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(mContext)
            val bottomLine = LineItemDecoration(mContext)
            addItemDecoration(bottomLine)
            adapter = this@PlayListSelector.adapter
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
            // both run through DeviceUtil.dip2px with mContext.
            header.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 48f)
            )
            header.setPaddingRelative(DeviceUtil.dip2px(mContext, 16f), 0, 0, 0)
            header.gravity = Gravity.CENTER_VERTICAL
            adapter.setHeaderView(header, 0)
        }
        // Observing through viewLifecycleOwner ends updates once the view is destroyed. Each
        // emission replaces the whole list. mediaId goes through toInt to become the row id, title
        // becomes the text, and 0 is the third value.
        viewModel.mediaItems.observe(viewLifecycleOwner) {
            val items = ArrayList<ImageTextMenu>()
            items.addAll(it.map { data -> ImageTextMenu(data.mediaId.toInt(), data.title, 0) })
            adapter.setNewData(items)
        }
        adapter.setOnItemClickListener { _, _, position ->
            listener?.onItemClick(position)
            // cancel, rather than dismiss, also runs any cancel listener registered on the dialog.
            dialog?.cancel()
        }
    }

    companion object {

        /**
         * The title goes into the arguments so it is restored if the fragment is recreated. The
         * listener is attached after show and is never put in the bundle.
         */
        fun showDialog(
            manager: FragmentManager, title: String,
            listener: BaseListDialogFragment.OnItemClickListener
        ) {
            val selector = PlayListSelector()

            val arguments = Bundle()
            arguments.putString("title", title)
            selector.arguments = arguments
            selector.show(manager, "avatarSelector")
            selector.setOnItemClickListener(listener)
        }
    }
}
