/*
 * Shows a plain dialog from the DialogNormalBinding layout, with no window styling, arguments or
 * click handling of its own. showDialog in the companion creates a fresh instance and shows it
 * under the "normal" tag.
 */
package com.lorratec.study.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorratec.study.databinding.DialogNormalBinding

class VideoProgressDialog : DialogFragment() {

    private lateinit var binding: DialogNormalBinding
    private lateinit var mContext: Context

    companion object {
        /**
         * Each call creates a new instance, so two calls show two dialogs that share the same tag.
         */
        fun showDialog(manager: FragmentManager) {
            val dialog = VideoProgressDialog()
            dialog.show(manager, "normal")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment system adds the returned root
        // itself.
        binding = DialogNormalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }
}
