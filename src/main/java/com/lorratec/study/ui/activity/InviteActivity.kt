/*
 * Runs the invite-friends screen, which offers three routes: a face-to-face invite screen, a
 * postcard selector dialog and a letter dialog. The background image comes from InviteViewModel
 * through LiveData and is loaded with Glide. The observer is registered before getInviteBg is
 * called, so the result is delivered to it. Activity results are forwarded to every fragment the
 * activity hosts.
 */
package com.lorratec.study.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.lorratec.study.databinding.ActivityInviteBinding
import com.lorratec.study.ui.dialog.InviteLetterDialog
import com.lorratec.study.ui.dialog.InvitePostcardSelector
import com.lorratec.study.vm.InviteViewModel
import com.torlavia.base.BaseActivity
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InviteActivity : BaseActivity() {

    private lateinit var binding: ActivityInviteBinding
    /**
     * Created lazily, then the same dialog instance is shown again on each click.
     */
    private val letterDialog by lazy { InviteLetterDialog() }

    private val viewModel by viewModels<InviteViewModel>()

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, InviteActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setPaddingSmart(mContext, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.tvTitle.text = "邀请好友"
        binding.layoutFace.setOnClickListener {
            InviteFaceActivity.startActivity(mContext)
        }
        binding.layoutPostcard.setOnClickListener {
            InvitePostcardSelector.showDialog(supportFragmentManager)
        }
        binding.layoutLetter.setOnClickListener {
            letterDialog.show(supportFragmentManager, "letter")
        }

        // Only Success is handled, and loading or error states are ignored. The data is cast to
        // String for Glide, so data of any other type throws.
        viewModel.inviteBgLiveData.observe(this) {
            when (it) {
                is Resource.Success -> {
                    Glide.with(mContext).load(it.data as String).into(binding.ivInvite)
                }
            }
        }
        // Starts the request after the observer above is registered.
        viewModel.getInviteBg()
    }

    // Pass results on to the hosted fragments and dialogs.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Holds only the top-level fragments of this manager. Child fragments get the result only
        // if their parent passes it on.
        val fragments = supportFragmentManager.fragments
        fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
