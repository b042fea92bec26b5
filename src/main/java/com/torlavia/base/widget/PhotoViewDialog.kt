package com.torlavia.base.widget

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/**
 * 全屏查看图片，左右滑动切换，点击图片关闭；打开和关闭时从对应的缩略图位置缩放
 */
class PhotoViewDialog : DialogFragment() {

    /**
     * Image urls and the start page travel in the arguments, which survive recreation.
     */
    companion object {
        private const val IMAGE_URLS = "imageUrls"
        private const val POSITION = "position"

        /**
         * targetView and the listener are plain fields, so after recreation they are null and the
         * dialog opens and closes without zooming.
         */
        fun newInstance(imageUrls: ArrayList<String>, position: Int): PhotoViewDialog {
            return PhotoViewDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList(IMAGE_URLS, imageUrls)
                    putInt(POSITION, position)
                }
            }
        }
    }

    private var targetView: View? = null

    private var onPhotoPreviewListener: OnPhotoPreviewListener? = null

    private lateinit var viewPager: ViewPager2

    fun setTargetView(view: View) {
        targetView = view
    }

    fun setOnPhotoPreviewListener(listener: OnPhotoPreviewListener) {
        onPhotoPreviewListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This full-screen black theme without a title covers the whole screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments give an empty list and page 0.
        val urls = arguments?.getStringArrayList(IMAGE_URLS) ?: arrayListOf()
        val position = arguments?.getInt(POSITION) ?: 0
        val context = inflater.context
        val root = FrameLayout(context)
        root.setBackgroundColor(Color.BLACK)
        viewPager = ViewPager2(context)
        root.addView(
            viewPager,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        val tvIndex = TextView(context)
        tvIndex.setTextColor(Color.WHITE)
        tvIndex.textSize = 16F
        root.addView(
            tvIndex,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            ).apply { bottomMargin = (32 * context.resources.displayMetrics.density).toInt() }
        )
        viewPager.adapter = PhotoAdapter(urls)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The label is 1-based. For example, page 0 of 5 shows "1/5".
                tvIndex.text = "${position + 1}/${urls.size}"
            }
        })
        viewPager.setCurrentItem(position, false)
        // The start page's label is set here directly as well as in the callback.
        tvIndex.text = "${position + 1}/${urls.size}"
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 从缩略图的位置放大打开
        targetView?.let { target -> zoom(view, target, true, null) }
    }

    /**
     * 缩小回当前页对应的缩略图后关闭，没有缩略图时直接关闭
     */
    private fun close() {
        val root = view
        // The listener's thumbnail for the current page comes first, so after a swipe the image
        // shrinks to the matching thumbnail. Otherwise it falls back to the view it opened from.
        val target = onPhotoPreviewListener?.onPhotoPreview(viewPager.currentItem) ?: targetView
        // view is null once the view has been destroyed, and then the dialog just dismisses.
        if (root == null || target == null) {
            dismissAllowingStateLoss()
            return
        }
        zoom(root, target, false) { dismissAllowingStateLoss() }
    }

    private fun zoom(root: View, target: View, enter: Boolean, end: (() -> Unit)?) {
        val targetLocation = IntArray(2)
        target.getLocationOnScreen(targetLocation)
        val width = root.resources.displayMetrics.widthPixels.toFloat()
        val height = root.resources.displayMetrics.heightPixels.toFloat()
        // The scale is the thumbnail width over the screen width. For example, 270 / 1080 gives
        // 0.25.
        val scale = if (width > 0) target.width / width else 1F
        // A top-left pivot lets the translation place the scaled root's corner exactly at the
        // thumbnail.
        root.pivotX = 0F
        root.pivotY = 0F
        val startX = targetLocation[0].toFloat()
        // This centres the scaled screen on the thumbnail vertically. For example, 1920 * 0.25 =
        // 480 and the thumbnail is 270, so startY is the thumbnail y minus 105.
        val startY = targetLocation[1] - (height * scale - target.height) / 2
        if (enter) {
            root.scaleX = scale
            root.scaleY = scale
            root.translationX = startX
            root.translationY = startY
            // The root starts at thumbnail size and grows to full screen in 250 ms.
            root.animate().scaleX(1F).scaleY(1F).translationX(0F).translationY(0F)
                .setDuration(250).start()
        } else {
            // The close animation reverses the open one, and the end action runs only after the
            // shrink finishes.
            root.animate().scaleX(scale).scaleY(scale).translationX(startX).translationY(startY)
                .setDuration(250).withEndAction { end?.invoke() }.start()
        }
    }

    /**
     * The adapter is inner so that item clicks can call the dialog's close.
     */
    private inner class PhotoAdapter(private val urls: List<String>) :
        RecyclerView.Adapter<PhotoAdapter.PhotoHolder>() {

        inner class PhotoHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            /**
             * A tap on any image closes the dialog.
             */
            imageView.setOnClickListener { close() }
            return PhotoHolder(imageView)
        }

        override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
            // Glide.with(view) ties the load to that view, and into replaces any earlier load on a
            // recycled holder.
            Glide.with(holder.imageView).load(urls[position]).into(holder.imageView)
        }

        override fun getItemCount() = urls.size
    }

    /**
     * The returned view is the zoom target for the image at index when closing.
     */
    interface OnPhotoPreviewListener {
        /**
         * 返回第 index 张图片对应的缩略图，关闭时缩小回它的位置
         */
        fun onPhotoPreview(index: Int): View
    }
}
