/*
 * Shows a bottom menu that shares one image, given by URL, to a chat friend or feed through
 * WxUtil, or to QQ through the Tencent SDK. The companion show puts the URL into the arguments,
 * and onActivityCreated reads it back, fills ShareAdapter and wires the item clicks. Each click
 * loads the image into a Bitmap with Glide on the IO dispatcher, then hands it to the chosen SDK.
 * QQ results come back through onActivityResult into the shared iUiListener. WxUtil results come
 * back through a callback made per click.
 */
package com.lorratec.study.ui.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.lorratec.study.R
import com.lorratec.study.adapter.ShareAdapter
import com.lorratec.study.databinding.DialogFragmentShareBinding
import com.lorratec.study.utils.FileUtil
import com.lorratec.study.utils.ImageUtil
import com.lorratec.study.utils.WxUtil
import com.lorratec.study.vo.ImageTextMenu
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(com.torlavia.base.BaseDialogFragment::class)
class InviteShareDialog : Hilt_InviteShareDialog() {

    companion object {
        /**
         * A new instance each time, so no dialog outlives its activity. While one is added,
         * further calls are ignored.
         */
        fun show(manager: FragmentManager, imageUrl: String) {
            if (manager.findFragmentByTag("share") != null) return
            // The URL travels in the arguments Bundle rather than a field, so the FragmentManager
            // restores it when it recreates the dialog, and onActivityCreated reads it back.
            InviteShareDialog().apply {
                arguments = Bundle().apply {
                    putString("imageUrl", imageUrl)
                }
            }.show(manager, "share")
        }
    }

    /**
     * Set in onCreateView, so it is ready by onActivityCreated; any earlier access throws because
     * it is lateinit.
     */
    private lateinit var binding: DialogFragmentShareBinding

    /**
     * Holds the "imageUrl" argument once onActivityCreated has run, and null if that argument is
     * absent.
     */
    var imageUrl: String? = null

    /**
     * Created on the first click of an id other than 0 or 1, and reused on later clicks.
     */
    var mTencent: Tencent? = null

    /**
     * Filled by Hilt field injection, so it is ready before onActivityCreated sets it on the
     * RecyclerView.
     */
    @Inject
    lateinit var shareAdapter: ShareAdapter

    /**
     * Lazy, so the same object is passed to shareToQQ and to Tencent.onActivityResultData, and the
     * SDK can route the result to it.
     */
    internal val iUiListener: IUiListener by lazy {
        object : IUiListener {
            override fun onComplete(p0: Any?) {
                toast("分享成功")
            }

            override fun onError(p0: UiError?) {
                toast("分享失败")
            }

            override fun onCancel() {
                toast("分享已取消")
            }
        }
    }

    /**
     * The title feature is requested before the dialog's content is set, and the window background
     * is made transparent so only the layout's own background shows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return DialogFragmentShareBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing again while this instance is still in the manager does nothing, and it is
        // added at once, so repeated calls never add the fragment twice.
        if (!manager.fragments.contains(this)) {
            showNow(manager, tag)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read here rather than in onCreateView, so it is set before any click handler can run.
        imageUrl = arguments?.getString("imageUrl")
        binding.recyclerView.adapter = shareAdapter
        // The ids, not the list positions, pick the branch in the click handler below.
        val list = arrayListOf(
                ImageTextMenu(0, "微信好友", R.mipmap.ic_share_friend),
                ImageTextMenu(1, "朋友圈", R.mipmap.ic_share_timeline),
        )
        shareAdapter.setNewData(list)
        shareAdapter.setOnItemClickListener { _, _, position ->
            when (shareAdapter.getItem(position).id) {
                0 -> {
                    // With no URL the click does nothing, and no message is shown.
                    if (imageUrl.isNullOrEmpty()) return@setOnItemClickListener
                    // lifecycleScope cancels this coroutine if the fragment is destroyed while the
                    // image is still loading.
                    lifecycleScope.launch {
                        val bitmap = withContext(Dispatchers.IO) {
                            // submit().get() blocks until Glide finishes, so it runs on IO;
                            // runCatching turns any load failure or exception into null, which is
                            // reported by the toast below.
                            runCatching { Glide.with(mContext).asBitmap().load(imageUrl).submit().get() }.getOrNull()
                        }
                        if (bitmap == null) {
                            toast("图片获取失败")
                            return@launch
                        }
                        // This branch and branch 1 differ only in the second argument, 0 here and
                        // 1 there.
                        WxUtil.getInstance(mContext).shareImage("YOUR_WECHAT_APP_ID", 0, bitmap, object : WxUtil.ShareCallBack {
                            override fun onSendResp(resp: SendMessageToWX.Resp?) {
                                // A null resp gives a null errCode, which matches no constant and
                                // falls to else.
                                when (resp?.errCode) {
                                    BaseResp.ErrCode.ERR_OK -> {
                                        toast("分享成功")
                                    }
                                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                                        toast("分享已取消")
                                    }
                                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                                        toast("分享被拒绝")
                                    }
                                    BaseResp.ErrCode.ERR_UNSUPPORT -> {
                                        toast("不支持的错误")
                                    }
                                    else -> {
                                        toast("分享返回")
                                    }
                                }
                            }
                        })
                    }
                }
                // Same as branch 0 except that shareImage gets 1 as its second argument.
                1 -> {
                    if (imageUrl.isNullOrEmpty()) return@setOnItemClickListener
                    lifecycleScope.launch {
                        val bitmap = withContext(Dispatchers.IO) {
                            runCatching { Glide.with(mContext).asBitmap().load(imageUrl).submit().get() }.getOrNull()
                        }
                        if (bitmap == null) {
                            toast("图片获取失败")
                            return@launch
                        }
                        WxUtil.getInstance(mContext).shareImage("YOUR_WECHAT_APP_ID", 1, bitmap, object : WxUtil.ShareCallBack {
                            override fun onSendResp(resp: SendMessageToWX.Resp?) {
                                when (resp?.errCode) {
                                    BaseResp.ErrCode.ERR_OK -> {
                                        toast("分享成功")
                                    }
                                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                                        toast("分享已取消")
                                    }
                                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                                        toast("分享被拒绝")
                                    }
                                    BaseResp.ErrCode.ERR_UNSUPPORT -> {
                                        toast("不支持的错误")
                                    }
                                    else -> {
                                        toast("分享返回")
                                    }
                                }
                            }
                        })
                    }
                }
                else -> {
                    // The check keeps one Tencent instance for this dialog instead of creating one
                    // on every click.
                    if (mTencent == null) {
                        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext.applicationContext, "com.hmjy41319.hmjy.FileProvider")
                    }
                    lifecycleScope.launch {
                        val bitmap = withContext(Dispatchers.IO) {
                            runCatching { Glide.with(mContext).asBitmap().load(imageUrl).submit().get() }.getOrNull()
                        }
                        if (bitmap == null) {
                            toast("图片获取失败")
                            return@launch
                        }
                        // The QQ request takes a local file path, so the Bitmap is saved to a file
                        // first; if the save gives a null path, the share stops with the same
                        // failure toast as a failed load.
                        val path = ImageUtil.savePicture(mContext, bitmap, FileUtil.getFileName() + ".jpg")
                        Log.d("TAG", "onActivityCreated: $path")
                        if (path == null) {
                            toast("图片获取失败")
                            return@launch
                        }
                        // Share a local image to QQ
                        val bundle = Bundle()
                        bundle.putInt("req_type", 5)
                        bundle.putString("imageLocalUrl", path)
                        bundle.putString("appName", getString(R.string.app_name))
                        bundle.putInt("cflag", 2)
                        // The result does not come back here; it arrives later through
                        // onActivityResult, which passes it to iUiListener. The safe call skips
                        // sharing if mTencent is null.
                        mTencent?.shareToQQ(activity, bundle, iUiListener)
                    }
                }
            }
        }
        // cancel() runs the dialog's cancel listener before dismissing it, unlike dismiss().
        binding.tvCancel.setOnClickListener {
            dialog?.cancel()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the activity result to the Tencent SDK first, so it can call iUiListener's
        // onComplete, onError or onCancel before the base class handles the result.
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener)
        super.onActivityResult(requestCode, resultCode, data)
    }

}
