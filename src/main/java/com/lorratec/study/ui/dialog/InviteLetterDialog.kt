/*
 * Shows a dialog where the user picks one invite letter from a grid and shares it to a WeChat
 * chat, the WeChat timeline or QQ. The view model fills letterAdapter with the letter list, and
 * each letter tap makes the view model load that letter's thumbnail bitmap. The share buttons in
 * shareAdapter then read the checked letter and that bitmap. QQ shares go through a Tencent
 * instance created on first use, and their outcome comes back via onActivityResult to iUiListener.
 * WeChat outcomes arrive through the WxUtil callback, and both paths report only by toast.
 */
package com.lorratec.study.ui.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lorratec.study.R
import com.lorratec.study.adapter.InviteLetterAdapter
import com.lorratec.study.adapter.ShareAdapter
import com.lorratec.study.databinding.DialogFragmentInviteLetterBinding
import com.lorratec.study.utils.WxUtil
import com.lorratec.study.vm.InviteViewModel
import com.lorratec.study.vo.ImageTextMenu
import com.torlavia.base.BaseDialogFragment
import com.torlavia.base.vo.Resource
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * @description: 分享邀请信
 */
@AndroidEntryPoint
class InviteLetterDialog : BaseDialogFragment() {
    private lateinit var binding: DialogFragmentInviteLetterBinding
    @Inject
    lateinit var letterAdapter: InviteLetterAdapter
    @Inject
    lateinit var shareAdapter: ShareAdapter

    /**
     * Scoped to this fragment, so the letter list and the last loaded bitmap are shared between
     * the letter click handler and the share click handler.
     */
    private val viewModel by viewModels<InviteViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation because the no-title feature has to be requested before the
        // dialog's window content is set; the transparent background removes the default frame
        // behind the layout.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        binding = DialogFragmentInviteLetterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Skips the show when this instance is already among the manager's fragments, because adding
     * the same fragment twice throws. It is added at once, so a second quick call finds it.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!manager.fragments.contains(this)) {
            showNow(manager, tag)
        }
    }

    /**
     * Created on the first QQ share and reused for later ones; it stays null if QQ is never
     * chosen.
     */
    private var mTencent: Tencent? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerViewLetter.adapter = letterAdapter
        // Six columns with a default span of 2 give three letters per row; only a trailing partial
        // row is widened.
        binding.recyclerViewLetter.layoutManager = GridLayoutManager(mContext, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val span = 3
                    // With 7 letters spanRem is 1, so only position 6 (7-6=1) gets 6/1=6 and fills
                    // its row. With 8 letters, positions 6 and 7 get 3 each. With 6 letters
                    // spanRem is 0, so size-position <= 0 never holds and 6/0 is never reached.
                    val spanRem = letterAdapter.data.size % span
                    // Items in the incomplete last row share its full width
                    return if (letterAdapter.data.size - position <= spanRem) 6 / spanRem else 2
                }
            }
        }

        binding.recyclerView.adapter = shareAdapter
        // Item ids, not positions, choose the share target below: 0 and 1 pick WeChat scenes, and
        // any other id goes to QQ.
        shareAdapter.setNewData(
            arrayListOf(
                ImageTextMenu(0, "微信好友", R.mipmap.ic_share_friend),
                ImageTextMenu(1, "朋友圈", R.mipmap.ic_share_timeline),
                ImageTextMenu(2, "QQ", R.mipmap.ic_share_qq)
            )
        )
        shareAdapter.setOnItemClickListener { _, _, position ->
            val item = shareAdapter.getItem(position)
            // The first checked letter is shared; if none is checked, the user gets the prompt
            // toast instead of a share.
            val letter = letterAdapter.data.firstOrNull { it.isChecked }
            if (letter != null) {
                val wxSendType = when (item.id) {
                    0 -> SendMessageToWX.Req.WXSceneSession
                    1 -> SendMessageToWX.Req.WXSceneTimeline
                    else -> -1
                }
                // -1 is what the when gives for any id other than 0 or 1, so it selects the QQ
                // path.
                if (wxSendType == -1) {
                    if (mTencent == null) {
                        mTencent = Tencent.createInstance(
                            "YOUR_QQ_APP_ID",
                            mContext.applicationContext,
                            "com.hmjy41319.hmjy.FileProvider"
                        )
                    }
                    // Carries the checked letter's link, title and thumbnail URL for shareToQQ.
                    val params = Bundle().apply {
                        putInt("req_type", 1)
                        putString("targetUrl", letter.shareUrl)
                        putString("title", letter.title)
                        putString("imageUrl", letter.thumb)
                    }
                    // The outcome returns through onActivityResult, which routes it to
                    // iUiListener.
                    mTencent?.shareToQQ(activity, params, iUiListener)
                } else {
                    // The thumbnail is whatever bitmap the view model last loaded, taken from the
                    // most recently tapped letter; the description is passed as an empty string.
                    WxUtil.getInstance(mContext).shareWebPage(
                        "YOUR_WECHAT_APP_ID",
                        wxSendType,
                        letter.shareUrl,
                        letter.title,
                        "",
                        viewModel.letterBitmapLiveData.value,
                        object : WxUtil.ShareCallBack {
                            override fun onSendResp(resp: SendMessageToWX.Resp?) {
                                // A null response falls to the else branch, as do codes other than
                                // the four listed.
                                when (resp?.errCode) {
                                    -2 -> toast("分享已取消")
                                    -4 -> toast("分享被拒绝")
                                    -5 -> toast("不支持的错误")
                                    0 -> toast("分享成功")
                                    else -> toast("分享返回")
                                }
                            }
                        })
                }
            } else {
                toast("请选择推广信")
            }
        }
        binding.tvCancel.setOnClickListener {
            dialog?.cancel()
        }
        // A tap makes the tapped letter the only checked one; every item is rewritten, so an
        // earlier check is cleared.
        letterAdapter.setOnItemClickListener { _, _, position ->
            val item = letterAdapter.getItem(position)
            // Runs before the early return, so tapping the already checked letter loads its
            // thumbnail again.
            viewModel.getLetterBitmap(item.thumb)
            if (item.isChecked) return@setOnItemClickListener
            letterAdapter.data.forEach {
                it.isChecked = it.id == item.id
            }
            // A full refresh is needed because the position of the previously checked item is not
            // tracked.
            letterAdapter.notifyDataSetChanged()
        }
        // Only Success replaces the list; other resource states leave the grid unchanged.
        viewModel.letterPicsLiveData.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                letterAdapter.setNewData(it.data.toMutableList())
            }
        }
        viewModel.getLetterPics()
    }

    /**
     * Lazy, so one listener instance serves both shareToQQ and the result routing in
     * onActivityResult.
     */
    private val iUiListener: IUiListener by lazy {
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Lets the QQ SDK match the result to a pending share and report it to iUiListener before
        // the normal handling runs.
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
