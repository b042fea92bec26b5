/*
 * Shows one banner page. It inflates an image view, loads the banner's image as a bitmap through
 * the caller's Glide RequestManager, and on tap acts according to the banner's type. The click
 * listener is set up at construction but reads the banner field only when tapped, so taps do
 * nothing until initData has stored a banner. BannerView creates one of these per banner and
 * passes the list to BannerPagerAdapter.
 */
package com.torlavia.banner

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torlavia.banner.databinding.ItemBannerBinding

class BannerChildView(context: Context) : FrameLayout(context) {

    private var banner: Banner? = null
    /**
     * Inflation attaches the item layout to this frame, so the first access, made from init,
     * builds the view tree.
     */
    private val binding: ItemBannerBinding by lazy {
        ItemBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    val data: Banner?
        get() = banner

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        with(binding) {
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            iv.setOnClickListener {
                // Type 1 opens the link with a VIEW intent, skipped when the link is empty. Type 2
                // starts the given action with the link as the "id" extra. Any other type, or no
                // banner yet, ignores the tap.
                when (banner?.type) {
                    1 -> {
                        val link = banner?.link ?: return@setOnClickListener
                        if (link.isNotEmpty()) {
                            val intent = Intent("android.intent.action.VIEW", Uri.parse(link))
                            context.startActivity(intent)
                        }
                    }
                    2 -> {
                        val link = banner?.link ?: return@setOnClickListener
                        context.startActivity(Intent("com.lorratec.video").apply {
                            putExtra("id",link)
                        })
                    }
                }

            }
        }
    }

    fun initData(manager: RequestManager, banner: Banner) {
        with(binding) {
            // Stored before the load starts, so clicks work while the image is still loading.
            this@BannerChildView.banner = banner
            manager.asBitmap()
                .load(banner.imgUrl).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        iv.setImageBitmap(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // When Glide clears the request, the placeholder, possibly null, replaces
                        // the bitmap so a released bitmap is not drawn.
                        iv.setImageDrawable(placeholder)
                    }
                })
        }
    }

    fun getScreenWidth(context: Context?): Int {
        // Returns the full width of the default display in pixels.
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    fun dip2px(context: Context, dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28 px.
        return (dpValue * scale + 0.5f).toInt()
    }
}
