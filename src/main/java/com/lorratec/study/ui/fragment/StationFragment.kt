/*
 * Shows a station screen with a banner carousel, a category grid and a course grid, each filled
 * from a StationViewModel LiveData stream. The three streams are requested once per
 * onActivityCreated, and their observers replace the adapter data. Tapping a category or course
 * opens its detail activity. Auth results published by UserViewModel decide whether the user may
 * start RecordVoiceActivity or sees a dialog instead. The bannerStopped flag coordinates the
 * banner's autoplay with the Success handler, onPause and onResume.
 */
package com.lorratec.study.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.lorratec.study.adapter.HomeSortAdapter
import com.lorratec.study.adapter.StationCourseAdapter
import com.lorratec.study.databinding.FragmentStationBinding
import com.lorratec.study.ui.activity.AuthActivity
import com.lorratec.study.ui.activity.RecordVoiceActivity
import com.lorratec.study.ui.activity.StationDetailActivity
import com.lorratec.study.ui.activity.StationSortDetailActivity
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.view.decoration.GridSpacingItemDecoration
import com.lorratec.study.vm.StationViewModel
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vo.ImageTextMenu
import com.torlavia.banner.Banner
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(com.torlavia.base.BaseFragment::class)
class StationFragment :Hilt_StationFragment(){
    private val viewModel : StationViewModel by viewModels()
    private val userViewModel : UserViewModel by viewModels()
    private lateinit var binding : FragmentStationBinding

    @Inject
    lateinit var courseAdapter : StationCourseAdapter
    @Inject
    lateinit var sortAdapter : HomeSortAdapter
    @Inject
    lateinit var loadingDialog : LoadingDialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStationBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtils.darkMode(activity,true)

        // The banner fills the screen width minus 32dp of side margins and keeps a 16:9 ratio with
        // integer division. For example, with a 1080px screen and 96px for 32dp, the width is 984
        // and the height is 984*9/16 = 553.
        val width = DeviceUtil.getScreenWidth(mContext)-DeviceUtil.dip2px(mContext,32f)
        binding.bannerView.layoutParams = FrameLayout.LayoutParams(width,width*9/16).also {p->
            p.setMargins(DeviceUtil.dip2px(mContext,16f),0,
                DeviceUtil.dip2px(mContext,16f),DeviceUtil.dip2px(mContext,16f))
        }

        binding.recyclerViewSort.adapter = sortAdapter

        // Each sort item is an ImageTextMenu built by the sorts observer, so its id and text are
        // the category's id and name.
        sortAdapter.setOnItemClickListener { _, _, position ->
            val item = sortAdapter.data[position]
            StationSortDetailActivity.startActivity(mContext,item.id,item.text)
        }

        binding.recyclerViewGuess.run {
            adapter = courseAdapter
            addItemDecoration(GridSpacingItemDecoration(3, DeviceUtil.dip2px(mContext,16f),true))
        }
        // Opens the detail screen keyed by the course's albumid.
        courseAdapter.setOnItemClickListener { _, _, position ->
            val item = courseAdapter.getItem(position)
            StationDetailActivity.startActivity(mContext,item.albumid)
        }

        initData()
    }

    private fun initData() {
        // On Success the banner list is rebuilt from each banner's thumb and autoplay starts.
        // Error and Loading leave any banner already shown as it is.
        viewModel.bannersLiveData.observe(viewLifecycleOwner){
            when(it){
                is Resource.Success -> {
                    binding.bannerView.initData(
                        Glide.with(this@StationFragment),
                        it.data.map { b-> Banner(b.thumb,"") }.toMutableList()
                    )
                    binding.bannerView.start()
                    // Clearing the flag here means a following onResume does not start the banner
                    // a second time.
                    bannerStopped = false
                }
                is Resource.Error -> {

                }
                is Resource.Loading -> {

                }
            }
        }
        viewModel.sortsLiveData.observe(viewLifecycleOwner){
            when(it){
                is Resource.Success -> {
                    // Replaces the whole category list, so repeated Success values never pile up
                    // items.
                    sortAdapter.setNewData(it.data.map { item->
                        ImageTextMenu(item.id,item.name,item.thumb)
                    }.toMutableList())
                }
                is Resource.Error -> {

                }
                is Resource.Loading -> {

                }
            }
        }
        // Course results go straight into the adapter, replacing the previous list.
        viewModel.classesLiveData.observe(viewLifecycleOwner){
            when(it){
                is Resource.Success -> {
                    courseAdapter.setNewData(it.data.toMutableList())
                }
                is Resource.Error -> {

                }
                is Resource.Loading -> {

                }
            }
        }

        // The loading dialog is shown only for Loading and is cancelled on both Success and Error,
        // so it never outlives a finished request.
        userViewModel.getAuthResultLiveData().observe(viewLifecycleOwner){
            when(it){
                is Resource.Loading -> loadingDialog.show(childFragmentManager)
                is Resource.Success -> {
                    loadingDialog.cancel()
                    // -1: not yet verified, 0: under review, 1: verified, 2: rejected
                    when(it.data.status){
                        -1 -> AlertDialog.Builder(mContext)
                            .setMessage("您还没有进行身份认证，\n请先进行认证")
                            .setPositiveButton("认证") { _, _ ->
                                AuthActivity.startActivity(mContext)
                            }
                            .setNegativeButton("取消",null).show()
                        0 -> AlertDialog.Builder(mContext)
                            .setMessage("身份认证审核中")
                            .setPositiveButton("确定",null).show()
                        // Only status 1 reaches the recording screen. Any status other than -1, 0,
                        // 1 or 2 just closes the loading dialog.
                        1 -> startActivity(Intent(mContext, RecordVoiceActivity::class.java))
                        2 -> AlertDialog.Builder(mContext)
                            .setMessage("您的身份认证未通过，\n请重新认证")
                            .setPositiveButton("认证") { _, _ ->
                                AuthActivity.startActivity(mContext)
                            }
                            .setNegativeButton("取消",null).show()
                    }
                }
                is Resource.Error -> {
                    loadingDialog.cancel()
                    toast(it.exception.message)
                }
            }
        }

        // These three requests answer through the observers above, which are tied to
        // viewLifecycleOwner and update views only while that view lifecycle is active.
        viewModel.getBanners()
        viewModel.getSorts()
        viewModel.getLikeCourses()
    }

    /**
     * True between onPause and the next onResume or banner Success. It records that autoplay was
     * halted by the lifecycle, not that banners are missing.
     */
    private var bannerStopped = false

    override fun onResume() {
        super.onResume()
        // The banner restarts only if it was paused and banner data is already a Success. If it
        // was paused before any data arrived, the Success handler starts it instead.
        if (bannerStopped && viewModel.bannersLiveData.value is Resource.Success) {
            binding.bannerView.start()
        }
        // Reset on every resume so a later resume without a pause never restarts the banner.
        bannerStopped = false
    }

    override fun onPause() {
        super.onPause()
        // The banner is restarted in onResume once banner data has arrived.
        binding.bannerView.stop()
        bannerStopped = true
    }

    companion object {
        /**
         * The flag is stored in the arguments Bundle under the key "show" and defaults to true.
         */
        fun newInstance(showIcon : Boolean = true) =
            StationFragment().apply {
                arguments = Bundle().also {
                    it.putBoolean("show", showIcon)
                }
            }
    }
}
