/*
 * Plays a course's lessons, gates paid content behind purchase or VIP upgrade, and handles
 * sharing, collecting, commenting, downloading and payment for it. onCreate wires the click
 * handlers and LiveData observers, then loadVideoDetail starts the flow: the detail result fills
 * the header and bottom buttons, marks the lesson to play and hands the lessons to the view model,
 * and the playlist observer then builds the player through initPlayer. viewModel.detail is the
 * shared state that the buy, share, trial-limit and user observers all read, so most actions do
 * nothing until the detail has loaded. A one-second handler loop counts playing time for the
 * sign-in reward, and onDestroy queues a worker that saves the current lesson position.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.bumptech.glide.Glide
import com.lorratec.study.R
import com.lorratec.study.adapter.VideoIndicatorAdapter
import com.lorratec.study.databinding.ActivityVideoBinding
import com.lorratec.study.ui.dialog.DownloadVideoDialog
import com.lorratec.study.ui.dialog.LoadingDialog
import com.lorratec.study.ui.dialog.PayDialog
import com.lorratec.study.ui.dialog.SendCommentDialog
import com.lorratec.study.ui.dialog.ShareDialog
import com.lorratec.study.ui.dialog.SignDialog
import com.lorratec.study.utils.DeviceUtil
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.utils.ImageUtil
import com.lorratec.study.utils.SPUtil
import com.lorratec.study.utils.TextUtil
import com.lorratec.study.utils.WxUtil
import com.lorratec.study.view.PosterView
import com.lorratec.study.vm.UserViewModel
import com.lorratec.study.vm.VideoViewModel
import com.lorratec.study.vo.ImageTextMenu
import com.lorratec.study.vo.IndicatorMenu
import com.lorratec.study.vo.PayMethodItem
import com.lorratec.study.vo.PosterEntity
import com.lorratec.study.vo.VideoClass
import com.lorratec.study.vo.video.Lesson
import com.lorratec.study.wm.VideoProgressWorker
import com.torlavia.base.BaseListDialogFragment
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.slidebar.ColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseActivity::class)
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {
    /**
     * Created in onCreate before any view access; saveVideoProgress still reads it from onDestroy.
     */
    private lateinit var binding: ActivityVideoBinding

    /**
     * Rotation follows only the fullscreen button, because automatic orientation handling is
     * switched off right after creation.
     */
    private lateinit var orientationUtils: OrientationUtils

    private var isPlay: Boolean = false

    private var isPause: Boolean = true

    @Inject
    lateinit var loadingDialog: LoadingDialog

    /**
     * Holds the loaded course detail, the playlist and every request result observed below.
     */
    val viewModel: VideoViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    private val downloadVideoDialog: DownloadVideoDialog by lazy { DownloadVideoDialog() }

    /**
     * Updated only by the user observer; it decides the bottom button style and whether the VIP
     * trial limit applies.
     */
    private var isVIP: Boolean = false
    /**
     * Seconds actually spent playing, counted by the runnable; it is never reset, so the sign
     * request fires once per screen.
     */
    private var seconds: Int = 0
    private val handler = Handler()
    /**
     * Runs every second; once 300 counted seconds are reached it calls sign and stops
     * rescheduling, otherwise it adds a second only while the player is in a playing state. A
     * paused video therefore delays the reward rather than stopping the loop.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (seconds >= 5 * 60) {
                viewModel.sign()


                handler.removeCallbacks(this)
            } else {
                //计算观看时长
                if (binding.detailPlayer.isInPlayingState)
                    seconds++;
                handler.postDelayed(this, 1000)
            }
        }
    }

    companion object {
        const val REQUEST_VIP_UPGRADE = 1001

        /**
         * lessonId is only added when given; the reader falls back to -1, which matches no lesson,
         * so the first lesson plays.
         */
        fun startActivity(mContext: Context, id: String, lessonId: Int? = null) {
            val intent = Intent(mContext, VideoPlayerActivity::class.java).apply {
                putExtra("id", id)
                if (lessonId != null) {
                    putExtra("lessonId", lessonId)
                }
            }
            mContext.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        orientationUtils = OrientationUtils(this, binding.detailPlayer)
        orientationUtils.isEnable = false
        StatusBarUtils.setPaddingSmart(mContext, binding.bar)
        StatusBarUtils.darkMode(this, false)

        val width = DeviceUtil.getScreenWidth(mContext)
        // Keeps a 16:9 frame with integer math, for example a width of 1080 gives 9720 / 16 = 607
        // pixels high.
        val height = 9 * width / 16
        binding.tryToSeeVideo.layoutParams = LinearLayout.LayoutParams(width, height)
        binding.detailPlayer.layoutParams = LinearLayout.LayoutParams(width, height)

        binding.viewpagerIndicator.setScrollBar(ColorBar(mContext, Color.BLUE, 4))
        binding.viewpagerIndicator.setOnTransitionListener(
            OnTransitionTextListener()
                .setColor(Color.BLUE, Color.GRAY)
        )

        indicatorAdapter = VideoIndicatorAdapter(mContext, supportFragmentManager)

        // Ignored until the detail is loaded; isFees 1 opens the payment dialog, 3 opens the VIP
        // upgrade, and any other value does nothing.
        binding.tvBuy.setOnClickListener {
            val videoClass = viewModel.detail ?: return@setOnClickListener
            when (videoClass.isFees) {
                1 -> pay()

                3 -> intent2UpgradeVIP()
            }
        }

        // Tab index 2 is the comment tab, the only page on which the comment input bar is shown.
        indicatorViewPager = IndicatorViewPager(binding.viewpagerIndicator, binding.viewpager).apply {
            setOnIndicatorPageChangeListener { preItem, currentItem ->
                if (currentItem == 2) {
                    binding.layoutComment.visibility = View.VISIBLE
                } else {
                    binding.layoutComment.visibility = View.GONE
                }
            }

            setAdapter(indicatorAdapter)
        }

        //下载
        binding.ivSave.setOnClickListener {
            // Passes a fresh copy of the playlist so the dialog never holds the LiveData list; a
            // missing playlist gives an empty list.
            downloadVideoDialog.showDialog(
                supportFragmentManager,
                viewModel.playlist.value?.let { arrayListOf<Lesson>().apply { addAll(it) } } ?: arrayListOf()
            )
        }

        binding.ivCollect.setOnClickListener {
            viewModel.collectVideo()
        }

        binding.layoutComment.setOnClickListener {
            SendCommentDialog.showDialog(supportFragmentManager, object : SendCommentDialog.InputFinishListener {
                override fun inputFinish(content: String) {
                    viewModel.commentVideo(content)
                }
            })
        }

        binding.tvService.setOnClickListener{
            SuggestActivity.startActivity(mContext)
        }

        binding.ivShare.setOnClickListener {
            val shareImageTextMenuList = arrayListOf(
                ImageTextMenu(1, "微信好友", R.mipmap.ic_share_friend),
                ImageTextMenu(1, "朋友圈", R.mipmap.ic_share_timeline),
                ImageTextMenu(1, "生成海报", R.mipmap.ic_share_poster),
                ImageTextMenu(1, "示例动态", R.mipmap.ic_share_hm)
            )
            // Every share option needs a configured share background and a successful user info
            // result; without either the user only gets a toast.
            ShareDialog.showDialog(supportFragmentManager, shareImageTextMenuList, object :
                BaseListDialogFragment.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val videoClass = viewModel.detail
                    val shareBg = videoClass?.shareBg
                    // Only a Resource.Success counts as logged in; loading and error states are
                    // treated as no user.
                    val userInfo = userViewModel.userInfoResult.value?.let { if (it is Resource.Success) it.data else null }
                    if (shareBg.isNullOrEmpty()) {
                        toast("分享背景未设置，请联系客服")
                        return
                    }
                    if (userInfo == null) {
                        toast("请先登录")
                        return
                    }

                    // When the username is just the mobile number, characters 3 to 6 are masked,
                    // so an 11-character number keeps its first three and last four characters
                    // around four asterisks.
                    val nickname = if (TextUtils.equals(userInfo.username, userInfo.mobile)) {
                        userInfo.mobile.replaceRange(3, 7, "****")
                    } else {
                        userInfo.username
                    }
                    when (position) {
                        // Options 0 and 1 differ only in the WeChat scene: session for friends,
                        // timeline for moments.
                        0, 1 -> {
                            val scene = when (position) {
                                0 -> SendMessageToWX.Req.WXSceneSession
                                1 -> SendMessageToWX.Req.WXSceneTimeline
                                else -> -1
                            }
                            lifecycleScope.launch {
                                val contentName = viewModel.detail?.name ?: ""
                                // Any failure while building the poster, including a failed image
                                // load, becomes a toast and ends the coroutine without sharing.
                                val sharePoster = runCatching { getSharePoster(shareBg, userInfo.shareImgUrl, nickname, contentName) }.getOrNull()
                                    ?: run { toast("图片获取失败"); return@launch }
                                val bitmap = sharePoster.drawToBitmap()
                                // The -1 fallback cannot be reached for positions 0 and 1, but the
                                // check keeps an unknown scene from being sent.
                                if (scene != -1) {
                                    WxUtil.getInstance(mContext).shareImage("YOUR_WX_APP_ID", scene, bitmap, object : WxUtil.ShareCallBack {
                                        override fun onSendResp(resp: SendMessageToWX.Resp?) {
                                            // A null response has no error code and falls to the
                                            // generic branch.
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
                        // Option 2 renders the same poster but saves it as a PNG named from
                        // FileUtil.getFileName instead of sharing it.
                        2 -> {
                            lifecycleScope.launch {
                                val contentName = viewModel.detail?.name ?: ""
                                val sharePoster = runCatching { getSharePoster(shareBg, userInfo.shareImgUrl, nickname, contentName) }.getOrNull()
                                    ?: run { toast("图片获取失败"); return@launch }
                                val bitmap = sharePoster.drawToBitmap()
                                ImageUtil.savePicture(mContext, bitmap, FileUtil.getFileName() + ".png")
                                toast("已保存到相册")
                            }
                        }
                        // Option 3 needs no poster; its result arrives through
                        // shareResultLiveData.
                        3 -> viewModel.shareVideoByHM()
                    }
                }
            })
        }

        val menuList = arrayListOf<IndicatorMenu>().apply {
            add(IndicatorMenu(0, "简介"))
            add(IndicatorMenu(1, "目录"))
            add(IndicatorMenu(2, "评论"))
        }

        indicatorAdapter.setTabs(menuList)
        // Opens on the catalog tab without animation, so the comment bar stays hidden at start.
        indicatorViewPager.setCurrentItem(1, false)
        // Without an id extra nothing below runs: no observers are registered and no detail is
        // loaded.
        val videoId = intent.getStringExtra("id") ?: return
        val lessonId = intent.getIntExtra("lessonId", -1)
        // Either the user or the detail may arrive first, so both observers call initBottomButtons
        // and whichever comes later draws the final state.
        userViewModel.userLiveData.observe(this) { user ->
            if (user != null){
                isVIP = user.isVip()
                val videoClass = viewModel.detail
                videoClass?.let { initBottomButtons(it) }
            }
        }
        userViewModel.getUser()
        // Loading shows the dialog and both outcomes close it; an error shows no message here.
        viewModel.videoDetailLiveData.observe(this, { resource ->
            if (resource is Resource.Loading) {
                loadingDialog.show(supportFragmentManager)
            } else if (resource is Resource.Error) {
                loadingDialog.cancel()
            } else if (resource is Resource.Success) {
                loadingDialog.cancel()
                val videoDetailResponse = resource.data
                binding.tvLessonTitle.text = videoDetailResponse.detail.name
                //课时  观看
                binding.tvHourAndWatch.text =
                    String.format(getString(R.string.class_and_watch_times), videoDetailResponse.detail.classCount, videoDetailResponse.detail.watchCount)

                initBottomButtons(videoDetailResponse.detail)

                // Marks the requested lesson as playing; when none matches, including the -1
                // default, the first lesson is chosen, and an empty list marks nothing.
                val lessons = videoDetailResponse.lessons
                lessons.forEach {
                    if (it.id == lessonId) it.isPlay = true
                }
                if (lessons.none { it.isPlay } && lessons.isNotEmpty()) {
                    lessons[0].isPlay = true
                }

                // The playlist observer registered below picks the lesson marked here to start the
                // player.
                viewModel.setPlaylist(lessons)

                val imgView = ImageView(mContext)
                Glide.with(imgView).load(videoDetailResponse.detail.thumb).into(imgView)
                binding.detailPlayer.thumbImageView = imgView

                binding.ivCollect.setImageResource(if (videoDetailResponse.detail.isCollected) R.mipmap.ic_video_collected else R.mipmap.ic_video_no_collect)

                // Stored last, after the buttons are drawn; from here on the buy, share and
                // trial-limit handlers can act.
                viewModel.setDetail(videoDetailResponse.detail)
            }
        })
        viewModel.playlist.observe(this, { playlist ->
            if (playlist.isNullOrEmpty())
                return@observe

            // The fallback to the first lesson covers a list where no lesson is marked as playing.
            val playLesson = playlist.firstOrNull { it.isPlay } ?: playlist.first()
            initPlayer(playLesson)
        })

        viewModel.loadVideoDetail(videoId)

        viewModel.collectResultLiveData.observe(this, { resource ->
            if (resource is Resource.Success) {
                // The returned code is the new state: 0 shows the uncollected icon, 1 the
                // collected one; other codes leave the icon unchanged.
                when (resource.data.code) {
                    0 -> {
                        binding.ivCollect.setImageResource(R.mipmap.ic_video_no_collect)
                    }
                    1 -> {
                        binding.ivCollect.setImageResource(R.mipmap.ic_video_collected)
                    }
                }
            }
        })

        viewModel.shareResultLiveData.observe(this, { resource ->
            if (resource is Resource.Success) {
                toast("分享成功")
            } else if (resource is Resource.Error) {
                toast("分享失败")
            }
        })

        viewModel.commentResultLiveData.observe(this, { resource ->
            if (resource is Resource.Loading) {

            } else if (resource is Resource.Success) {
                // Reloads comments so the new one appears in the comment tab.
                viewModel.refreshComments()
                toast("发送成功")
            } else if (resource is Resource.Error) {
                toast("发送失败，请重试")
            }
        })

        viewModel.signResultLiveData.observe(this, { resource ->
            if (resource is Resource.Success) {
                // Shown after the sign request started by the watch-time runnable succeeds.
                val signDialog = SignDialog()
                signDialog.show(supportFragmentManager)
            }
        })

        // Results are ignored when no payment method is recorded; method 1 needs no external step
        // and reloads the detail directly, while methods 2 and 3 request payment parameters
        // through viewModel.pay.
        viewModel.orderSnLiveData.observe(this, Observer { result ->
            val paymentMode = viewModel.methodId ?: return@Observer
            if (result is Resource.Success) {
                when (paymentMode) {
                    1 -> {
                        toast("支付成功")
                        viewModel.loadVideoDetail(videoId)
                    }
                    2 -> {
                        viewModel.pay(result.data)
                    }
                    3 -> {
                        viewModel.pay(result.data)
                    }
                }
            } else if(result is Resource.Error){
                toast(result.exception.message)
            }
        })

        // Hands the server-signed order fields to WeChat Pay; only a successful payment reloads
        // the detail so the bought course unlocks.
        viewModel.wxPayResultLiveData.observe(this, { resource ->
            if (resource is Resource.Success) {
                loadingDialog.cancel()
                WxUtil.getInstance(mContext).pay(
                    resource.data.appId,
                    resource.data.partnerId,
                    resource.data.prepayId,
                    resource.data.packageValue,
                    resource.data.nonceStr,
                    resource.data.timestamp.toString(),
                    resource.data.sign,
                    object : WxUtil.PayCallBack {
                        override fun onPayResult(errCode: Int) {
                            // Codes other than cancel, success and the common failure produce no
                            // message.
                            when (errCode) {
                                BaseResp.ErrCode.ERR_USER_CANCEL -> toast("支付已取消")
                                BaseResp.ErrCode.ERR_OK -> {
                                    toast("支付成功")
                                    viewModel.loadVideoDetail(videoId)
                                    return
                                }
                                BaseResp.ErrCode.ERR_COMM -> {
                                    toast("支付失败")
                                    Log.e("error", "onPayResult:")
                                }
                            }
                        }
                    })

            } else if (resource is Resource.Loading) {
                loadingDialog.show(supportFragmentManager)
            } else if(resource is Resource.Error){
                loadingDialog.cancel()
                toast(resource.exception.message)
            }
        })

        // The payment info is passed to the Alipay flow with this activity as host; its outcome
        // arrives through aliPayResultLiveData.
        viewModel.aliPayInfoLiveData.observe(this, { resource ->
            if (resource is Resource.Success) {
                loadingDialog.cancel()
                viewModel.aliPay(this, resource.data)
            } else if (resource is Resource.Loading) {
                loadingDialog.show(supportFragmentManager)
            } else if(resource is Resource.Error){
                loadingDialog.cancel()
                toast(resource.exception.message)
            }
        })

        // Only status 9000 is taken as paid and reloads the detail; 8000 and 6001 just inform the
        // user, and any other status is ignored.
        viewModel.aliPayResultLiveData.observe(this, { resultStatus ->
            if (resultStatus == null) return@observe
            when (resultStatus) {
                "9000" -> {
                    toast("支付成功")
                    viewModel.loadVideoDetail(videoId)
                }
                "8000" -> {
                    toast("支付确认中")
                }
                "6001" -> {
                    toast("支付已取消")
                }
            }
        })

        // Fills userInfoResult, which the share handler reads for the poster and nickname.
        userViewModel.getUserInfo()
    }

    /**
     * Chooses between a visible buy button on a white bar and a hidden buy button on an
     * accent-colored bar. Paid courses always show the price, VIP courses show the upgrade offer
     * only to non-VIP users, and every other fee type is treated as free.
     */
    private fun initBottomButtons(videoClass: VideoClass) {
        when (videoClass.isFees) {
            /**
             * 付费类型
             * 1是购买，3是会员升级
             */
            1 -> {
                binding.tvBuy.visibility = View.VISIBLE
                binding.tvBuy.text = "¥${videoClass.money} 购买"
                binding.tvService.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                binding.ivService.setImageResource(R.drawable.ic_headset_blue)
                binding.layoutButtons.setBackgroundResource(R.color.white)

            }
            3 -> {
                if (isVIP) {
                    binding.tvBuy.visibility = View.GONE
                    binding.tvService.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    binding.ivService.setImageResource(R.drawable.ic_headset_white)
                    binding.layoutButtons.setBackgroundResource(R.color.colorAccent)

                } else {
                    binding.tvBuy.visibility = View.VISIBLE
                    binding.tvBuy.text = "¥365 升级VIP"
                    binding.tvService.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                    binding.ivService.setImageResource(R.drawable.ic_headset_blue)
                    binding.layoutButtons.setBackgroundResource(R.color.white)
                }
            }
            else -> {
                binding.tvBuy.visibility = View.GONE
                binding.tvService.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                binding.ivService.setImageResource(R.drawable.ic_headset_white)
                binding.layoutButtons.setBackgroundResource(R.color.colorAccent)

            }
        }
        // The bar stays hidden until the first call, which needs both layout and detail data.
        binding.layoutButtons.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the player for the given lesson, applies the trial limit through the progress
     * listener, offers to resume from the saved position, and restarts the watch-time loop.
     */
    private fun initPlayer(playLesson: Lesson) {
        val mBackButton = binding.detailPlayer.backButton

        mBackButton.visibility = View.VISIBLE

        //增加全屏
        binding.detailPlayer.fullscreenButton.setOnClickListener {
            orientationUtils.resolveByClick()
            binding.detailPlayer.startWindowFullscreen(mContext, true, true)
        }
        //增加返回
        binding.detailPlayer.backButton.setOnClickListener { onBackPressed() }

        GSYVideoOptionBuilder()
            .setIsTouchWiget(true)
            .setVideoTitle(playLesson.className)
            .setUrl(playLesson.classUrl)
            .setCacheWithPlay(true)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
            })
            .setGSYVideoProgressListener { progress: Int, secProgress: Int, currentPosition: Int, duration: Int ->
                val videoClass = viewModel.detail ?: return@setGSYVideoProgressListener
                when (videoClass.isFees) {
                    1 -> {
                        // The trial length from SPUtil is in minutes and is turned into seconds,
                        // then compared with the position in milliseconds; for example 3 minutes
                        // gives 180 and the limit trips past 180000 ms.
                        val videoTime = SPUtil().getVideoTime() * 60
                        if (currentPosition > videoTime * 1000) {
                            // Pauses, seeks back to the limit and disables touch gestures so the
                            // user cannot drag past the trial before buying.
                            binding.detailPlayer.onVideoPause()
                            binding.detailPlayer.seekTo(videoTime * 1000L)
                            binding.detailPlayer.setIsTouchWiget(false)
                            AlertDialog.Builder(mContext)
                                .setMessage("试看结束，请购买该课程")
                                .setPositiveButton("购买") { dialog: DialogInterface, which: Int ->
                                    pay()
                                }
                                .setNegativeButton("取消") { dialog: DialogInterface, which: Int ->
                                }
                                .show()

                        }
                    }
                    3 -> {
                        // VIP users skip the limit for VIP courses; paid courses have no such
                        // exemption.
                        if (isVIP)
                            return@setGSYVideoProgressListener
                        val videoTime = SPUtil().getVideoTime() * 60
                        if (currentPosition > videoTime * 1000) {
                            binding.detailPlayer.onVideoPause()
                            binding.detailPlayer.seekTo(videoTime * 1000L)
                            binding.detailPlayer.setIsTouchWiget(false)
                            AlertDialog.Builder(mContext)
                                .setMessage("试看结束，请升级VIP会员")
                                .setPositiveButton("升级") { dialog: DialogInterface, which: Int ->
                                    intent2UpgradeVIP()
                                }
                                .setNegativeButton("取消") { dialog: DialogInterface, which: Int ->
                                }
                                .show()

                        }
                    }
                }
            }
            .build(binding.detailPlayer)

        // A playtime that is not a number counts as 0, which starts from the beginning without
        // asking.
        val playtime = playLesson.playtime
        if (!playtime.isNullOrEmpty()) {
            val progress = try {
                playtime.toLong()
            } catch (e: Exception) {
                0L
            }
            if (progress > 0) {
                // Declining still starts playback from the start; accepting seeks to the saved
                // progress first.
                AlertDialog.Builder(mContext)
                    .setMessage("上次观看到" + TextUtil.convertSecToTimeString(progress) + "\n是否继续上次进行播放")
                    .setNegativeButton("取消") { dialog: DialogInterface, which: Int ->
                        binding.detailPlayer.startPlayLogic()
                    }
                    .setPositiveButton("确定") { dialog: DialogInterface, which: Int ->
                        binding.detailPlayer.setSeekOnStart(progress)
                        binding.detailPlayer.startPlayLogic()
                    }
                    .create()
                    .show()
            } else {
                binding.detailPlayer.startPlayLogic()
            }
        } else {
            binding.detailPlayer.startPlayLogic()
        }
        // Removing before posting keeps a single timer chain when the player is rebuilt for
        // another lesson.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 1000)
    }

    override fun onPause() {
        super.onPause()
        // Releases Jzvd players and then pauses the GSY player used on this screen.
        JzvdStd.releaseAllVideos()
        // 调用全局暂停，应在父类Activity的onPause()中或使用Lifecycle监听
        binding.detailPlayer.onVideoPause()
    }

    /**
     * Jzvd gets the back press first; then screen type 0 is handled by clicking the fullscreen
     * button instead of leaving.
     */
    override fun onBackPressed() {
        if( Jzvd.backPress() ){
            return
        }else{
            if (orientationUtils.getScreenType() == 0) {
                binding.detailPlayer.fullscreenButton.performClick()
                return
            }
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // 调用全局恢复，应在父类Activity的onResume()中或使用Lifecycle监听
        binding.detailPlayer.onVideoResume()
        isPause = false
    }

    /**
     * Needs both a loaded detail and a lesson marked as playing, otherwise nothing is saved. The
     * position is read from the player and sent as a string together with both ids to
     * VideoProgressWorker through WorkManager.
     */
    private fun saveVideoProgress() {
        val videoId = viewModel.detail?.id ?: return
        val lesson = viewModel.playlist.value?.firstOrNull { it.isPlay } ?: return
        val data = Data.Builder()
            .put("videoId", videoId)
            .put("lessonId", lesson.id)
            .put("playtime", binding.detailPlayer.currentPositionWhenPlaying.toString())
            .build()

        val request = OneTimeWorkRequest.Builder(VideoProgressWorker::class.java)
            .setInputData(data)
            .build()
        WorkManager.getInstance(mContext).enqueue(request)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saved before the player is released below, while it can still report its position.
        saveVideoProgress()

        // Stops the watch-time loop so it cannot run after the activity is gone.
        handler.removeCallbacks(runnable)
        GSYVideoManager.releaseAllVideos()
        orientationUtils.releaseListener()
    }

    /**
     * Both are assigned in onCreate before the tabs are set.
     */
    private lateinit var indicatorAdapter: VideoIndicatorAdapter
    private lateinit var indicatorViewPager: IndicatorViewPager

    /**
     * Builds the poster view on the IO dispatcher at 870 by 1440, loads the poster data into it,
     * then measures and lays it out so the caller can draw it with drawToBitmap. Any exception
     * thrown here reaches the runCatching in the share handler.
     */
    suspend fun getSharePoster(bg: String, inviteImgUrl: String, username: String, content: String): View {
        return withContext(Dispatchers.IO) {
            val posterView = PosterView(mContext)
            posterView.setWidthAndHeight(870, 1440)
            val poster = PosterEntity(bg, inviteImgUrl, username, content)
            posterView.getBitmap(poster)
            posterView.measure(870, 1440)
            posterView.layout(0, 0, posterView.measuredWidth, posterView.measuredHeight)
            posterView
        }
    }

    /**
     * The chosen method id goes with the order request; the order observer then branches on
     * viewModel.methodId.
     */
    private fun pay() {
        PayDialog.showDialog(supportFragmentManager, object : PayDialog.OnPayMethodSelectedListener {
            override fun onPayMethodSelected(method: PayMethodItem) {
                viewModel.getVideoClassOrderSn(method.id)
            }
        })
    }


    /**
     * Only a RESULT_OK return asks the user view model to update the user; a cancelled upgrade
     * leaves isVIP and the buttons as they were.
     */
    private fun intent2UpgradeVIP() {
        VipUpgradeActivity.startActivityForResult(this) {
            if (it.resultCode == Activity.RESULT_OK) {
                userViewModel.updateUser()
            }
        }
    }
}
