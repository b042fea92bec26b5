/*
 * Shows a swipeable banner of invitation posters over a blurred background and lets the user share
 * the visible poster as an image to a WeChat chat or to Moments. The view model loads one of two
 * poster sets, chosen by the "is365" extra, and publishes it through posterItemLiveData. Each
 * successful result builds the banner adapter, and the first poster's bgImg becomes the blurred
 * background. Share requests read the adapter's view holders, so they only produce output after
 * posters have been loaded and rendered.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.drawToBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorratec.study.R
import com.lorratec.study.adapter.ImageBannerAdapter
import com.lorratec.study.databinding.ActivityInvitePosterBinding
import com.lorratec.study.ui.dialog.ShareDialog
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.utils.GlideBlurTransformation
import com.lorratec.study.utils.WxUtil
import com.lorratec.study.vm.InviteViewModel
import com.lorratec.study.vo.ImageTextMenu
import com.lorratec.study.vo.PosterEntity
import com.torlavia.base.BaseListDialogFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.youth.banner.listener.OnPageChangeListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class InvitePosterActivity: Hilt_InvitePosterActivity() {
    /**
     * Supplies posterItemLiveData and the two fetch methods that fill it.
     */
    private val viewModel by viewModels<InviteViewModel>()
    lateinit var binding: ActivityInvitePosterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvitePosterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Defaults to false, so a launch without the extra loads the 99 posters.
        val is365 = intent.getBooleanExtra("is365", false)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        StatusBarUtils.darkMode(this, false)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.tvTitle.text = "海报邀请"
        // The two menu rows are built on each click, so the dialog list always has exactly these
        // entries in this order.
        binding.tvShare.setOnClickListener {
            val shareList = arrayListOf<ImageTextMenu>()
            shareList.add(
                ImageTextMenu(1, "微信好友", R.mipmap.ic_share_friend)
            )
            shareList.add(
                ImageTextMenu(2, "朋友圈", R.mipmap.ic_share_timeline)
            )
            ShareDialog.showDialog(
                supportFragmentManager,
                shareList,
                object : BaseListDialogFragment.OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        // Stays -1 for any row other than the first two, which skips the share
                        // call.
                        var share = -1
                        var bm: Bitmap? = null
                        // Converts the banner's current item index into a data index, which is the
                        // key the adapter's viewHolderMap is read with.
                        val i: Int =
                            binding.banner.adapter.getRealPosition(binding.banner.getCurrentItem())
                        // If no holder is stored for that index, bm stays null and the click does
                        // nothing.
                        mAdapter?.viewHolderMap?.get(i)?.let {
                             // Captures the poster view exactly as drawn on screen, so the shared
                             // image matches what the user sees.
                             bm = it.itemView.drawToBitmap()
                        }
                        bm?.let {
                            // position is the row index in shareList, not the ImageTextMenu id, so
                            // row 0 maps to a chat and row 1 to Moments.
                            when (position) {
                                0 -> share = SendMessageToWX.Req.WXSceneSession
                                1 -> share = SendMessageToWX.Req.WXSceneTimeline
                            }
                            if (share != -1) {
                                WxUtil.getInstance(mContext).shareImage(
                                    "YOUR_WECHAT_APP_ID",
                                    share, it,
                                    object : WxUtil.ShareCallBack {
                                        override fun onSendResp(resp: SendMessageToWX.Resp?) {
                                            // A null response has a null errCode and falls through
                                            // to the else branch.
                                            when (resp?.errCode) {
                                                BaseResp.ErrCode.ERR_OK -> toast("分享成功")
                                                BaseResp.ErrCode.ERR_USER_CANCEL -> toast("分享已取消")
                                                BaseResp.ErrCode.ERR_AUTH_DENIED -> toast("分享被拒绝")
                                                BaseResp.ErrCode.ERR_UNSUPPORT -> toast("不支持的错误")
                                                else -> toast("分享返回")
                                            }
                                        }
                                    })
                            }
                        }
                    }
                })
        }
        // Error and Loading are ignored; only a Success with non-null data rebuilds the banner.
        viewModel.posterItemLiveData.observe(this) {
            when (it) {
                is Resource.Error -> {
                }
                is Resource.Loading -> {
                }
                is Resource.Success -> {
                    it.data?.let { list ->
                        initAdapter(list)
                        // An empty list still installs an empty adapter but leaves the background
                        // unchanged.
                        if(list.isNotEmpty()) {
                            val url = list.get(0).bgImg
                            Glide
                                .with(mContext)
                                .asDrawable()
                                .load(url)
                                .apply(
                                    RequestOptions()
                                        .transform(
                                            GlideBlurTransformation(mContext)
                                        )
                                )
                                .into(binding.bg)
                        }
                    }
                }
            }
        }
        // Called after the observer is attached so the loaded result reaches it.
        if(is365) {
            viewModel.get365Posters()
        } else {
            viewModel.get99Posters()
        }
    }

    /**
     * Null until the first Success, so a share tap before loading finds no holder.
     */
    var mAdapter: ImageBannerAdapter? = null
    private fun initAdapter(dataList: List<PosterEntity>) {
        mAdapter = ImageBannerAdapter(dataList)
        val banner = binding.banner
        val width = DeviceUtil.getScreenWidth(mContext)
        // Integer math, for example a width of 1080 with 64dp equal to 192 px gives 888 * 1440 /
        // 870 = 1469.
        var height = (width - DeviceUtil.dip2px(mContext, 64f)) * 1440 / 870
        Log.d("banner", "onCreate: width:$width,height:$height")
        val lp = LinearLayout.LayoutParams(width, height)
        banner.layoutParams = lp
        // Lets the banner follow this activity's lifecycle.
        banner.addBannerLifecycleObserver(this);//添加生命周期观察者
        banner.setAdapter(mAdapter)
        // Item size is computed the same way as the banner height, so each poster fills the banner
        // vertically.
        mAdapter?.setLayoutParams(
            width - DeviceUtil.dip2px(mContext, 64f),
            (width - DeviceUtil.dip2px(mContext, 64f)) * 1440 / 870
        )
        // With looping off and a 16/16 gallery effect, neighbouring posters peek in at both sides.
        banner.isAutoLoop(false)
        banner.setBannerGalleryEffect(16, 16)
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the blurred background in step with the selected poster.
            override fun onPageSelected(position: Int) {
                val url = mAdapter?.getData(position)?.bgImg
                Glide
                    .with(mContext)
                    .asDrawable()
                    .load(url)
                    .apply(
                        RequestOptions()
                            .transform(
                                GlideBlurTransformation(mContext)
                            )
                    )
                    .into(binding.bg)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    companion object {
        /**
         * Builds the launch intent; is365 picks the poster set that onCreate requests.
         */
        fun startActivity(
            context: Context,
            is365: Boolean = false,
            qrCodeImgUrl: String? = null
        ) {
            val starter =
                Intent(context, InvitePosterActivity::class.java)
            starter.putExtra("is365", is365)
            starter.putExtra("qrCode", qrCodeImgUrl)
            context.startActivity(starter)
        }
    }
}
