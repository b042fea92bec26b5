/*
 * Shows a full-width text-entry dialog pinned to the bottom of the screen and opens the soft
 * keyboard on its field as soon as the view exists. Tapping tvSend hands the typed text to
 * InputFinishListener, clears the field and cancels the dialog. showDialog builds each instance,
 * attaches the listener and adds the dialog synchronously under a fixed tag, so repeated calls
 * cannot stack dialogs.
 */
package com.lorratec.study.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import com.lorratec.study.adapter.TextMenuAdapter
import com.lorratec.study.databinding.DialogSendCommentBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A bottom text-entry dialog.
 */
@AndroidEntryPoint(androidx.fragment.app.DialogFragment::class)
class SendCommentDialog : Hilt_SendCommentDialog() {

    @Inject
    lateinit var adapter: TextMenuAdapter
    private lateinit var binding: DialogSendCommentBinding

    private lateinit var listener: InputFinishListener

    /**
     * Kept from onAttach so onViewCreated can look up the input method service.
     */
    private lateinit var mContext: Context


    interface InputFinishListener {
        fun inputFinish(content: String)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        }
        binding = DialogSendCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gravity and width go on the window's own attributes, since the inflated root alone would
        // not anchor the dialog to the bottom or stretch it across the screen.
        dialog?.window?.apply {
            val params = dialog?.window?.attributes
            params?.gravity = Gravity.BOTTOM
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
        }
        binding.apply {
            tvSend.setOnClickListener {
                // A dialog recreated by the system has no listener, so the text is then discarded,
                // but the field is still cleared and the dialog closed.
                if (::listener.isInitialized) listener.inputFinish(et.text.toString())
                et.text.clear()
                dialog?.cancel()
            }
        }

        // The field takes focus first, because showSoftInput with SHOW_IMPLICIT targets the
        // focused view.
        binding.et.requestFocus()
        //弹出输入键盘
        val inputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.et, InputMethodManager.SHOW_IMPLICIT)
    }


    fun setInputFinishListener(listener: InputFinishListener) {
        this.listener = listener

    }

    companion object {
        fun showDialog(
            manager: FragmentManager,
            listener: InputFinishListener
        ) {
            // A new instance each time, so no dialog outlives its activity. While one is added,
            // further calls are ignored, including their listener.
            if (manager.findFragmentByTag("avatarSelector") == null) {
                val dialog = SendCommentDialog()
                dialog.setInputFinishListener(listener)
                // showNow adds the fragment at once, so a second call that follows right away
                // already finds the tag and returns.
                dialog.showNow(manager, "avatarSelector")
            }
        }


    }
}
