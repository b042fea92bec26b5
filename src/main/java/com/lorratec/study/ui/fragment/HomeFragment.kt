/*
 * Builds the home screen. It inflates the layout and wires a banner carousel and several
 * RecyclerView sections to injected adapters, then observes LiveData on the activity-scoped
 * HomeFragmentViewModel and fills each section when its Resource succeeds. Every request is fired
 * at the end of onActivityCreated, after all observers are registered. When a banner is selected,
 * its color goes into viewModel.changeBannerColor, and bannerColorLiveData hands it back to paint
 * the header. Two flags, configHandled and weeklyRequested, survive recreation through the
 * saved-instance bundle, so the config dialogs act once and the weekly list opens only after a
 * tap.
 */
package com.lorratec.study.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorratec.study.R
import com.lorratec.study.adapter.HomeFreeAdapter
import com.lorratec.study.adapter.HomeSortAdapter
import com.lorratec.study.adapter.HomeSubjectAdapter
import com.lorratec.study.adapter.SimpleBannerAdapter
import com.lorratec.study.adapter.VideoClassAdapter
import com.lorratec.study.databinding.FragmentHomeBinding
import com.lorratec.study.ui.activity.ShopActivity
import com.lorratec.study.ui.activity.SortActivity
import com.lorratec.study.ui.activity.SortDetailActivity
import com.lorratec.study.ui.activity.SubjectActivity
import com.lorratec.study.ui.activity.SubjectDetailActivity
import com.lorratec.study.ui.activity.VideoListActivity
import com.lorratec.study.ui.activity.VideoPlayerActivity
import com.lorratec.study.ui.dialog.AdDialog
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.ui.dialog.UpgradeDialog
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.utils.SPUtil
import com.lorratec.study.view.decoration.GridSpacingItemDecoration
import com.lorratec.study.view.decoration.LinearSpacingItemDecoration
import com.lorratec.study.vm.HomeFragmentViewModel
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vo.BannerItem
import com.lorratec.study.vo.ImageTextMenu
import com.lorratec.study.vo.SortItem
import com.lorratec.study.vo.VideoClass
import com.torlavia.base.BaseFragment
import com.torlavia.base.vo.Resource
import com.torlavia.base.vo.Status
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

import dagger.hilt.android.AndroidEntryPoint

import androidx.palette.graphics.Palette

import javax.inject.Inject

@AndroidEntryPoint
class HomeFragment : BaseFragment() {

    private val TAG = "HomeFragment"

    /**
     * Assigned in onCreateView; every later access depends on that call having run first.
     */
    private lateinit var binding: FragmentHomeBinding

    /**
     * Scoped to the host activity, so the same instance and its already-delivered LiveData values
     * outlive this fragment's view; the one-shot flags below guard against that redelivery.
     */
    private val viewModel: HomeFragmentViewModel by activityViewModels()

    /**
     * Scoped to this fragment only; used here just to refresh user info after an upgrade result.
     */
    private val userViewModel: UserViewModel by viewModels()

    @Inject
    lateinit var spUtil: SPUtil

    @Inject
    lateinit var sortAdapter: HomeSortAdapter

    @Inject
    lateinit var freeAdapter: HomeFreeAdapter

    @Inject
    lateinit var guessAdapter: VideoClassAdapter

    @Inject
    lateinit var gainAdapter: VideoClassAdapter

    @Inject
    lateinit var subjectAdapter: HomeSubjectAdapter

    @Inject
    lateinit var bigAdapter: VideoClassAdapter

    @Inject
    lateinit var loadingDialog: LoadingDialog

    /**
     * Created on first access and then reused, so the same dialog object receives new arguments
     * each time it is shown.
     */
    private val upgradeDialog: UpgradeDialog by lazy { UpgradeDialog() }

    private val adDialog: AdDialog by lazy { AdDialog() }

    /**
     * Set on the first successful config so the ad and upgrade dialogs are not shown again when
     * the LiveData redelivers to a new view observer.
     */
    private var configHandled = false

    /**
     * True only between a tap on the weekly "more" button and the matching successful result;
     * other deliveries of weeklyClassesData are ignored.
     */
    private var weeklyRequested = false

    /**
     * The banner whose color was most recently requested; getBannerColor compares against it by
     * identity to drop late Palette results.
     */
    private var currentBanner: BannerItem? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the fragment manager adds the returned root.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Restores the one-shot flags after recreation so the dialogs and the weekly list are not
        // triggered again.
        savedInstanceState?.let {
            configHandled = it.getBoolean("configHandled")
            weeklyRequested = it.getBoolean("weeklyRequested")
        }


        //设置banner高度
        val bannerWidth = DeviceUtil.getScreenWidth(mContext) - DeviceUtil.dip2px(mContext, 32f)
        // Keeps a 16:9 ratio with integer math, e.g. a 1080px screen at density 3 gives 1080 - 96
        // = 984 wide and 984 * 9 / 16 = 553 high.
        val bannerHeight = bannerWidth * 9 / 16

        binding.banner.apply {
            layoutParams = LinearLayout.LayoutParams(bannerWidth, bannerHeight)
            // Ties the banner's playback to the view lifecycle rather than the fragment's.
            addBannerLifecycleObserver(viewLifecycleOwner)
            setIndicator(CircleIndicator(mContext))
        }

        //分类导航
        binding.recyclerViewSort.adapter = sortAdapter

        //视频
        binding.recyclerViewGain.apply {
            // Spacing is given as 16dp converted to pixels for the current density.
            addItemDecoration(LinearSpacingItemDecoration(1, DeviceUtil.dip2px(mContext, 16f), true))
            adapter = gainAdapter
        }
        binding.recyclerViewGuess.apply {
            addItemDecoration(LinearSpacingItemDecoration(1, DeviceUtil.dip2px(mContext, 16f), true))
            adapter = guessAdapter
        }

        //科目专题
        binding.tvSubjectMore.setOnClickListener {
            startActivity(Intent(mContext, SubjectActivity::class.java))
        }
        binding.recyclerViewSubject.apply {
            // Subjects scroll sideways, unlike the other lists, which keep their layout defaults.
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(LinearSpacingItemDecoration(0, DeviceUtil.dip2px(mContext, 16f), true))
            adapter = subjectAdapter
        }

        //限时免费
        binding.recyclerViewFree.apply {
            addItemDecoration(GridSpacingItemDecoration(2, DeviceUtil.dip2px(mContext, 16f), true))
            adapter = freeAdapter
        }

        //中间大卡片
        binding.recyclerViewBig.apply {
            addItemDecoration(LinearSpacingItemDecoration(1, DeviceUtil.dip2px(mContext, 16f), true))
            adapter = bigAdapter
        }


        //listeners
        binding.tvFreeMore.setOnClickListener {
            // Copies whatever the free list currently shows into a new ArrayList for
            // VideoListActivity; if nothing has loaded yet the list is empty.
            val vcs = ArrayList<VideoClass>()
            vcs.addAll(freeAdapter.data)
            VideoListActivity.startActivity(mContext, "限时免费", vcs)
        }
        binding.tvGainMore.setOnClickListener {
            val vcs = ArrayList<VideoClass>()
            vcs.addAll(gainAdapter.data)
            VideoListActivity.startActivity(mContext, "限时免费", vcs)
        }
        //加载每周更新全部数据
        binding.tvWeeklyMore.setOnClickListener {
            // Set before requesting so the weeklyClassesData observer knows this result was asked
            // for by the user.
            weeklyRequested = true
            viewModel.getWeeklyClasses()
        }

        // Ids -1 and -2 are the fixed entries appended in initSortData; id 0 does nothing; any
        // other id opens the detail page with the id passed as a string extra.
        sortAdapter.setOnItemClickListener { adapter, view, position ->
            when (sortAdapter.data[position].id) {
                0 -> {
                }
                -1 -> {
                    startActivity(Intent(mContext, ShopActivity::class.java))
                }
                -2 -> {
                    startActivity(Intent(mContext, SortActivity::class.java))
                }
                else -> {
                    val sort = sortAdapter.getItem(position)
                    val intent = Intent(mContext, SortDetailActivity::class.java)
                    intent.putExtra("id", sort.id.toString())
                    startActivity(intent)
                }
            }
        }
        gainAdapter.setOnItemClickListener { adapter, view, position ->
            val vc = (gainAdapter.data[position])
            // Video ids are passed as strings with no extra argument.
            VideoPlayerActivity.startActivity(mContext, vc.id.toString(), null)
        }
        guessAdapter.setOnItemClickListener { adapter, view, position ->
            val vc = guessAdapter.getItem(position)
            VideoPlayerActivity.startActivity(mContext, vc.id.toString(), null)
        }
        subjectAdapter.setOnItemClickListener { adapter, view, position ->
            val subject = subjectAdapter.data[position]
            SubjectDetailActivity.startActivity(mContext, subject.name, subject.id.toString())
        }
        freeAdapter.setOnItemClickListener { adapter, view, position ->
            val vc = freeAdapter.getItem(position)
            VideoPlayerActivity.startActivity(mContext, vc.id.toString(), null)
        }


        // Only SUCCESS replaces the list; loading and error states leave the previous contents in
        // place.
        viewModel.responseFreeVideoData.observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    freeAdapter.setNewData(res.data?.toMutableList())
                }
                else -> {
                }
            }
        }
        viewModel.responseGainVideoData.observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    gainAdapter.setNewData(res.data?.toMutableList())
                }
                else -> {
                }
            }
        }
        viewModel.responseGuessVideoData.observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    guessAdapter.setNewData(res.data?.toMutableList())
                }
                else -> {
                }
            }
        }
        viewModel.responseSubjectData.observe(viewLifecycleOwner) { res ->
            when (res.status) {
                Status.SUCCESS -> {
                    subjectAdapter.setNewData(res.data?.toMutableList())
                }
                else -> {
                }
            }
        }

        // The first video fills the large card and the rest go to bigAdapter, e.g. 4 videos give
        // item 0 in the card and items 1 to 3 in the list; with 1 video subList(1, 1) is empty. An
        // empty result hides the whole block.
        viewModel.bigVideoData.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    val vcs = res.data
                    if (vcs.isNotEmpty()) {
                        binding.layoutBig.visibility = View.VISIBLE
                        val vc = vcs[0]

                        binding.ivBigVideoThumb.apply {
                            val bigWidth = DeviceUtil.getScreenWidth(mContext).minus(DeviceUtil.dip2px(mContext, 32f))
                            // Same 16:9 rule as the banner but through a double, so 984 * 9 / 16.0
                            // = 553.5 truncates to 553.
                            val bigHeight = bigWidth.times(9).div(16.0).toInt()
                            Log.d(TAG, "onActivityCreated: $bigWidth,   $bigHeight")
                            layoutParams = LinearLayout.LayoutParams(bigWidth, bigHeight)
                            Glide.with(mContext).load(vc.thumb).into(this)
                        }
                        binding.tvBigVideoTitle.text = vc.name
                        binding.tvBigVideoLectureName.text = vc.lecturerName
                        binding.tvBigVideoWatchTimes.text = vc.watchCount + "人看过"
                        // The listener captures this result's first video, so each new result
                        // replaces the target.
                        binding.layoutBig.setOnClickListener {
                            VideoPlayerActivity.startActivity(mContext, vc.id.toString(), null)
                        }

                        val bigData = vcs.subList(1, vcs.size)
                        bigAdapter.setNewData(bigData.toMutableList())
                    } else {
                        binding.layoutBig.visibility = View.GONE
                    }
                }
                else -> {
                }
            }
        }

        // Any non-success state hides the card and swaps in an empty click listener, so a stale
        // video cannot be opened from the hidden layout.
        viewModel.weeklyVideoData.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    val data = res.data
                    //设置每周更新
                    val builder = Glide.with(mContext).load(data.thumb)
                    builder.into(binding.ivWeeklyUpdate)
                    binding.tvWeeklyUpdateTitle.text = data.name
                    binding.tvWeeklyUpdateWatchTimes.text = data.watchCount + "人看过"
                    binding.tvWeeklyUpdateTeacher.text = "主讲人：${data.lecturerName}"
                    binding.tvWeeklyUpdateDesc.text = data.desc

                    //设置点击事件
                    binding.layoutWeeklyUpdate.visibility = View.VISIBLE
                    binding.layoutWeeklyUpdate.setOnClickListener {
                        VideoPlayerActivity.startActivity(mContext, data.id, null)
                    }
                }
                else -> {
                    binding.layoutWeeklyUpdate.visibility = View.GONE
                    binding.layoutWeeklyUpdate.setOnClickListener { }
                }
            }
        }
        viewModel.appConfigLiveData.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    // The flag is checked and set before any dialog work, so later deliveries of
                    // the same config do nothing.
                    if (configHandled) return@observe
                    configHandled = true
                    val config = res.data
                    val ad = config.appAdv
                    // The ad dialog is shown only when the config carries a non-empty ad; the
                    // upgrade check below runs regardless, so both dialogs can appear.
                    if (ad.isNotEmpty()) {
                        val bundle = Bundle()
                        bundle.putString("ad", ad)
                        bundle.putString("id", config.appAdvId)
                        adDialog.arguments = bundle
                        adDialog.show(childFragmentManager)
                    }
                    val version = config.getVersionCode()
                    // Upgrade is offered only when the config's version is strictly greater than
                    // the installed one; equal versions show nothing.
                    if (version > DeviceUtil.getVersionCode()) {
                        //显示更新升级
                        val bundle = Bundle()
                        bundle.putString("url", config.apkDownloadUrl)
                        upgradeDialog.arguments = bundle
                        upgradeDialog.show(childFragmentManager)
                    }
                }
                else -> {
                }
            }
        }

        viewModel.bannersLiveData.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Resource.Success -> {
                    //加载banner
                    val banners = res.data
                    initBanners(banners)
                }
                else -> {
                }
            }
        }
        // Null colors are skipped; a color of 0 still reaches setHeaderBackgroundColor, which maps
        // it to the gray fallback.
        viewModel.bannerColorLiveData.observe(viewLifecycleOwner) { color ->
            color?.let {
                setHeaderBackgroundColor(it)
            }
        }
        // The loading dialog follows this LiveData whether or not the user asked, and any
        // non-loading state closes it.
        viewModel.weeklyClassesData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    loadingDialog.show(childFragmentManager)
                }
                is Resource.Success -> {
                    loadingDialog.cancel()
                    // Checked after cancelling so the dialog always closes, even for a result
                    // nobody requested.
                    if (!weeklyRequested) return@observe
                    weeklyRequested = false
                    val data = ArrayList<VideoClass>()
                    data.addAll(resource.data)
                    VideoListActivity.startActivity(mContext, "每周更新", data)
                }
                else -> {
                    loadingDialog.cancel()
                }
            }
        }
        viewModel.sortData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    // For example, 5 sorts keep indices 2 to 4, and 2 sorts keep both because
                    // maxOf(-1, 0) is 0.
                    val sorts = resource.data
                    // Only the last three sort items (fewer if the list is shorter) are shown
                    // ahead of the two fixed menu entries.
                    initSortData(sorts.subList(maxOf(sorts.size - 3, 0), sorts.size))
                }
                else -> {
                }
            }
        }

        // Issued only after every observer above is registered.
        viewModel.getHomeBanners()
        viewModel.requestFreeVideoData()
        viewModel.requestGainVideoData()
        viewModel.requestGuessVideoData()
        viewModel.requestSubjectData()
        viewModel.getBigVideoData()
        viewModel.getWeeklyVideoData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for REQUEST_UPGRADE_VIP refreshes the user info; every other
        // request code or result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_UPGRADE_VIP -> {
                    //获取用户信息
                    userViewModel.getUserInfo()
                }
            }
        }
    }

    /**
     * Builds a new banner adapter from the list, colors the header on page changes and routes
     * clicks by banner type.
     */
    private fun initBanners(banners: List<BannerItem>) {
        val mAdapter = SimpleBannerAdapter(banners)
        binding.banner.setAdapter(mAdapter)
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Each newly selected page recomputes the header color from that page's banner.
                getBannerColor(mAdapter.getData(position))
            }
        })
        mAdapter.setOnBannerListener { _, position ->
            val bannerItem = mAdapter.getData(position)
            // Type 1 opens its url in an external viewer, skipping empty urls; type 2 treats the
            // url field as a video id; other types and a missing item do nothing.
            when (bannerItem?.type) {
                1 -> {
                    val url = bannerItem?.url ?: return@setOnBannerListener
                    if (url.isNotEmpty()) {
                        mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                2 -> {
                    val videoId = bannerItem?.url ?: return@setOnBannerListener
                    VideoPlayerActivity.startActivity(mContext, videoId)
                }
            }
        }

        // Colors the header for the first page right away instead of waiting for a page change; an
        // empty list leaves the header as it was.
        if (banners.isNotEmpty()) {
            getBannerColor(banners[0])
        }
    }

    /**
     * Turns sort items into menu entries and appends the two fixed entries whose ids -1 and -2 the
     * click listener handles.
     */
    private fun initSortData(sorts: List<SortItem>) {
        //展示分类
        val menus = ArrayList<ImageTextMenu>()
        sorts.forEach {
            menus.add(ImageTextMenu(it.id, it.name, it.thumb))
        }
        menus.add(ImageTextMenu(-1, "易商购", R.mipmap.ic_sort_shop))
        menus.add(ImageTextMenu(-2, "全部分类", R.mipmap.ic_sort_all_48dp))
        sortAdapter.setNewData(menus)
    }

    private fun setHeaderBackgroundColor(color: Int) {
        // A color of 0 means no color is known yet, so the gray resource is used instead.
        if (color == 0) {
            binding.arcView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_banner_gray))
        } else {
            binding.arcView.setBackgroundColor(color)
        }
    }

    override fun onStart() {
        super.onStart()
        // The banner cycles pages only between onStart and onStop.
        binding.banner.start()
    }

    override fun onStop() {
        super.onStop()
        binding.banner.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("configHandled", configHandled)
        outState.putBoolean("weeklyRequested", weeklyRequested)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.banner.destroy()
    }

    companion object {
        const val REQUEST_UPGRADE_VIP = 1111
    }

    override fun onResume() {
        super.onResume()
        // Requests the badge count each time the fragment becomes visible again.
        viewModel.getBadgeNum()
    }

    /**
     * Publishes the banner's stored color at once (0 falls back to gray in the header), then, if
     * the color is 0, loads the image as a bitmap and takes the dominant color from Palette with
     * at most 10 colors. The result is cached in banner.color so that selecting the banner again
     * skips the extraction, and it is published only if this banner is still current. When Palette
     * finds no dominant swatch the color stays 0.
     */
    fun getBannerColor(banner: BannerItem?) {
        if (banner == null) return
        currentBanner = banner
        val color = banner.color
        viewModel.changeBannerColor(color)
        if (color == 0) {
            // No stored color yet: take the dominant color of the banner image
            Glide.with(this@HomeFragment).asBitmap().load(banner.thumb).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Palette works asynchronously here, so the color is applied only if this
                    // banner is still the current one.
                    Palette.from(resource).maximumColorCount(10).generate {
                        val swatch = it?.dominantSwatch
                        banner.color = swatch?.rgb ?: 0
                        if (currentBanner === banner) {
                            viewModel.changeBannerColor(banner.color)
                        }
                    }
                }

                // Nothing is kept from the bitmap beyond the Palette run, so there is nothing to
                // release here.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }

}
