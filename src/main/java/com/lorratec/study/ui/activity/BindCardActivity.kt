/*
 * Collects a bank card number and passes it to BindCardViewModel. The activity is opened through
 * startActivityForResult with the caller's request code. On Success it returns RESULT_OK with no
 * data Intent and closes. On Error it shows the exception message as a toast and stays open so the
 * user can try again.
 */
package com.lorratec.study.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.databinding.ActivityBindCardBinding
import com.lorratec.study.vm.BindCardViewModel
import com.torlavia.base.utils.StatusBarUtils
import com.torlavia.base.vo.Resource
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BindCardActivity : BaseActivity() {

    companion object {
        fun startActivityForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, BindCardActivity::class.java),
                requestCode
            )
        }
    }

    private lateinit var binding: ActivityBindCardBinding

    private val viewModel: BindCardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindCardBinding.inflate(layoutInflater).apply {
            setContentView(root)

            StatusBarUtils.setPaddingSmart(mContext, toolbar)
            toolbar.setNavigationOnClickListener { finish() }

            tvSubmit.setOnClickListener {
                // The entered text is passed through unchanged; no check is made here.
                viewModel.bindCard(etBankCard.text.toString())
            }
        }

        viewModel.resultLiveData.observe(this) {
            // The when has no else branch, so any other Resource state, such as Loading, is
            // ignored.
            when (it) {
                is Resource.Success -> {
                    // The caller receives RESULT_OK in onActivityResult under the request code it
                    // passed to startActivityForResult.
                    setResult(RESULT_OK)
                    finish()
                }
                is Resource.Error -> {
                    toast(it.exception.message)
                }
            }
        }
    }
}
