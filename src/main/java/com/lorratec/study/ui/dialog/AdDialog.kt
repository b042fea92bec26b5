/*
 * Shows a full-width, centered ad image dialog: the "ad" argument is loaded by Glide, and an
 * optional "id" argument names the course to open. onAttach stores the context that onViewCreated
 * later uses for sizing, loading and navigation. onCreateView strips the title and background, and
 * onActivityCreated widens the window once it exists. Tapping the image opens the video player and
 * dismisses; the close icon only dismisses.
 */
package com.lorratec.study.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorratec.study.databinding.DialogAdBinding
import com.lorratec.study.ui.activity.VideoPlayerActivity
import com.lorratec.study.utils.DeviceUtil

class AdDialog : DialogFragment() {
    private lateinit var mContext: Context
    private lateinit var binding: DialogAdBinding

    /**
     * Runs after the dialog and its window exist, so the window attributes can be changed here.
     * MATCH_PARENT width plus the transparent background set in onCreateView leaves the visible
     * margins to the layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        val window = dialog?.window
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Window features must be requested before the dialog's content is set, so this runs in
        // onCreateView.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ad = arguments?.getString("ad")
        val courseId = arguments?.getString("id")
        Log.d("TAG", "onViewCreated: $ad")
        // The image is the screen width less 64dp, with a 3:4 width-to-height ratio. For example,
        // a 1080px screen where 64dp converts to 192px gives 888 by 1184, using integer math
        // 888*4/3.
        val screenWidth = DeviceUtil.getScreenWidth(mContext)
        val padding = DeviceUtil.dip2px(mContext, 64F)
        val width = screenWidth - padding
        val height = width * 4 / 3
        binding.iv.layoutParams = LinearLayout.LayoutParams(width, height)
        Glide.with(mContext)
            .asBitmap()
            .load(ad)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.iv.setImageBitmap(resource)
                }

                // Glide calls this when it reclaims the bitmap, so the view must drop its
                // reference here.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.iv.setImageDrawable(placeholder)
                }
            })
        // The course is opened only when an id was passed, but the dialog closes either way.
        binding.iv.setOnClickListener {
            courseId?.let { it1 ->
                VideoPlayerActivity.startActivity(mContext, it1)
            }
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnClickListener {
            cancel()
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, "ad")
    }

    fun cancel() {
        dismissAllowingStateLoss()
    }
}
