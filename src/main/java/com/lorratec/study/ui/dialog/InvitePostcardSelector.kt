/*
 * Shows a choice between two invite poster kinds and opens InvitePosterActivity for the one
 * picked, passing false from the days row and true from the year row. Every option, cancel
 * included, closes with dismissAllowingStateLoss, which does not throw if the host's state is
 * already saved. showDialog builds a fresh instance on each call and shows it under a fixed tag.
 */
package com.lorratec.study.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.lorratec.study.databinding.DialogFragmentInvitePostcardBinding
import com.lorratec.study.ui.activity.InvitePosterActivity
import com.torlavia.base.BaseDialogFragment

/**
 * @description: 邀请海报选择
 */
class InvitePostcardSelector : BaseDialogFragment() {
    private lateinit var binding: DialogFragmentInvitePostcardBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Done before inflation because the title feature must be requested before the window
        // content exists; the transparent background removes the default frame.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = DialogFragmentInvitePostcardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.layoutDays.setOnClickListener {
            InvitePosterActivity.startActivity(mContext, false)
            dismissAllowingStateLoss()
        }
        binding.layoutYear.setOnClickListener {
            InvitePosterActivity.startActivity(mContext, true)
            dismissAllowingStateLoss()
        }

        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun showDialog(manager: FragmentManager) {
            InvitePostcardSelector().show(manager, "invitePostcard")
        }
    }
}
