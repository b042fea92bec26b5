/*
 * Shows a title-less dialog with a transparent background that holds one image loaded by Glide;
 * tapping the image closes it. onAttach keeps the context that onViewCreated later passes to
 * Glide.
 */
package com.lorratec.study.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.lorratec.study.R
import com.lorratec.study.databinding.DialogAdBinding

class SignDialog : DialogFragment() {

    private lateinit var binding: DialogAdBinding
    private lateinit var mContext: Context

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The dialog already exists when onCreateView runs but has no content yet, so a title
        // feature can still be requested here.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = DialogAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(mContext).load(R.mipmap.video_sign_in).into(binding.iv)
        binding.iv.setOnClickListener {
            cancel()
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, "sign")
    }

    /**
     * Allowing state loss lets a tap that arrives after the host has saved its state close the
     * dialog without throwing.
     */
    fun cancel() {
        dismissAllowingStateLoss()
    }
}
