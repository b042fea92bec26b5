/*
 * Runs a banner carousel: a ViewPager with an indicator, paged by a coroutine timer, that reports
 * each shown banner's color to a listener. initData builds one BannerChildView per banner, hands
 * them to the adapter and reports the first banner's color. onPageSelected records each newly
 * selected index, which the start loop advances from, and reports that page's color. The touch
 * listener sets isMoving during a drag so the loop skips its advance, and colors are extracted
 * once with Palette and then cached on the Banner.
 */
package com.torlavia.banner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.palette.graphics.Palette
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torlavia.banner.databinding.LayoutBannerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BannerView : FrameLayout, ViewPager.OnPageChangeListener {

    private var mContext: Context
    private val binding: LayoutBannerBinding by lazy {
        LayoutBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private lateinit var adapter: BannerPagerAdapter
    private val bannerChildViews = ArrayList<BannerChildView>()
    /**
     * Uses the main dispatcher so the loop can touch the pager; stop cancels only the loop's job,
     * not this scope.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    private var job: Job? = null
    private var isMoving = false
    private var mCurrentItem = 0
    var listener: OnBannerColorChangedListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView(context)
    }

    private fun initView(context: Context?) {
        adapter = BannerPagerAdapter()
        binding.viewpager.adapter = adapter
        binding.indicator.bindViewPager(binding.viewpager)
        binding.viewpager.addOnPageChangeListener(this)
        // Returning false leaves the event to the pager so swiping still works; the flag only
        // tracks the gesture.
        binding.viewpager.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    isMoving = true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isMoving = false
                }
            }
            false
        }
    }

    fun initData(manager: RequestManager, banners: List<Banner>) {
        // Old child views are dropped, and the adapter's POSITION_NONE makes the pager drop their
        // pages as well.
        bannerChildViews.clear()
        for (banner in banners) {
            val view = BannerChildView(mContext)
            view.initData(manager, banner)
            bannerChildViews.add(view)
        }
        if (banners.isNotEmpty()){
            // ViewPager does not call onPageSelected for the initial page, so its color is
            // reported here.
            getBannerColor(banners[0])
        }
        adapter.setData(bannerChildViews)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        mCurrentItem = position
        adapter.getItem(position)?.data?.let {
            getBannerColor(it)
        }
    }

    fun getBannerColor(banner: Banner) {
        val color = banner.color
        // The cached color is reported at once, even when it is 0, and is reported again once
        // extraction finishes.
        listener?.onBannerColorChanged(color)
        if (color == 0) {
            Glide.with(this)
                .asBitmap()
                .load(banner.imgUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Palette generates off the main thread and calls back on it. The dominant
                        // swatch's RGB is cached, or 0 when there is none, so the next selection
                        // of this banner extracts again.
                        Palette.from(resource).maximumColorCount(10).generate {
                            val swatch = it?.dominantSwatch
                            banner.color = swatch?.rgb ?: 0
                            listener?.onBannerColorChanged(banner.color)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * The first advance comes after 3 s, then one every 3 s, wrapping round; with 3 pages the
     * order is 0, 1, 2, 0, going on from a page picked by hand. With fewer than two pages, or
     * while a finger drags the pager, the loop only waits.
     */
    fun start() {
        // Cancelling first keeps repeated start calls from running two loops at once.
        job?.cancel()
        job = scope.launch {
            delay(3000)
            while (true) {
                if (bannerChildViews.size >= 2 && !isMoving) {
                    mCurrentItem = (mCurrentItem + 1) % bannerChildViews.size
                    // This fires onPageSelected, which stores the same index and reports the
                    // page's color.
                    binding.viewpager.setCurrentItem(mCurrentItem)
                }
                delay(3000)
            }
        }
    }

    fun stop() {
        // start can relaunch the loop later, and the 3 s wait then begins anew.
        job?.cancel()
    }

    interface OnBannerColorChangedListener {
        fun onBannerColorChanged(color: Int)
    }

    fun setOnBannerColorChangeListener(listener: OnBannerColorChangedListener) {
        this.listener = listener
    }
}
