/*
 * Sets up the shared list layout for the bought-courses screen. It pads the toolbar for the status
 * bar, switches the status bar mode, sets the back button to close the activity and sets the
 * title. No adapter or data is attached to the list in this code.
 */
package com.lorratec.study.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.lorratec.study.databinding.ActivityListBinding
import com.lorratec.study.vm.BoughtClassViewModel
import com.torlavia.base.utils.StatusBarUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BoughtClassActivity : BaseActivity() {

    private lateinit var binding: ActivityListBinding

    private val viewModel: BoughtClassViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater).apply {
            setContentView(root)

            StatusBarUtils.setPaddingSmart(mContext, toolbar)
            StatusBarUtils.darkMode(this@BoughtClassActivity, true)
            toolbar.setNavigationOnClickListener { finish() }

            tvTitle.text = "已购课程"
        }
    }
}
